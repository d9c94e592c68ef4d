/*
 * Pairs an event with a flag marking it as immediate.
 */
package com.pelvivia.uba.model

internal data class EventInfoWrapper(val eventInfo: EventInfo, val immediate: Boolean)
