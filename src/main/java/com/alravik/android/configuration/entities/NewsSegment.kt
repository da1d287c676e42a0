package com.alravik.android.configuration.entities

import java.io.Serializable

/** A push segment and the hat shown on its notifications. */
interface NewsSegment : Serializable {
    val segment: String
    val display: String
    val notification_hat_enabled: Boolean
}
