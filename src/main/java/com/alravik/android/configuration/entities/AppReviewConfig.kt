package com.alravik.android.configuration.entities

import java.io.Serializable

/** When to ask the reader to rate the app: after some uses, or after enough upbeat stories. */
interface AppReviewConfig : Serializable {
    val isEnabled: Boolean
    val isReset: Boolean
    val isCadencePathEnabled: Boolean
    val isHappyUserPathEnabled: Boolean
    val usesUntilPrompt: Int
    val usesUntilRemindAgain: Int
    val positiveStoryThreshold: Int
    val sstsExclusions: List<String>
}
