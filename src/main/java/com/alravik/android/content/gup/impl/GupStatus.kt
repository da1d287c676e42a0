/*
 * Open status holder parsed from meta, error and response; status and subscription_details read
 * through these and yield null when the parent is null.
 */
package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class GupStatus(
    var meta: GupMeta? = null,
    var error: String? = null,
    var response: GupStatusResponse? = null
) {
    val status: Int? get() = meta?.status
    val subscription_details: SubscriptionState? get() = response?.subscription_details
}
