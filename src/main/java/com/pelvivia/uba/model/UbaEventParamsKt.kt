/*
 * Turns an exact, case-sensitive type string into its BehaviorType. Any other text gives unknown.
 */
@file:JvmName("UbaEventParamsKt")

package com.pelvivia.uba.model

fun String.toBehaviorType(): BehaviorType {
    return when {
        this == "expose" -> BehaviorType.expose
        this == "click" -> BehaviorType.click
        this == "slide" -> BehaviorType.slide
        this == "trigger" -> BehaviorType.trigger
        else -> BehaviorType.unknown
    }
}
