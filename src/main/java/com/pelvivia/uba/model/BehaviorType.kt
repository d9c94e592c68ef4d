package com.pelvivia.uba.model

/**
 * The kinds of user behaviour an event records; unknown sends no type.
 */
enum class BehaviorType {
    expose, click, slide, trigger, unknown
}
