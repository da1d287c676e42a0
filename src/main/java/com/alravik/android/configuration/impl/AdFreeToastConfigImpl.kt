/*
 * Jackson-bound values for the ad-free prompts: a toast, a modal, a dialog, an inline unit and the
 * hide-ad dialog. Each class ignores unknown JSON keys and gives every property a default, so a
 * missing key yields 0, false or an empty string instead of failing. The first three classes
 * implement interfaces from the entities package. The inline and hide-ad classes are standalone
 * Serializable data classes.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.AdFreeDialogConfig
import com.alravik.android.configuration.entities.AdFreeModalConfig
import com.alravik.android.configuration.entities.AdFreeToastConfig
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdFreeToastConfigImpl(
    override val sessionsUntilToast: Int = 0,
    override val toastDismissalCount: Int = 0,
    override val toastViewLimit: Int = 0,
    override val toastText: String = "",
    override val toastPositiveButtonText: String = ""
) : AdFreeToastConfig

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdFreeModalConfigImpl(override val sessionsUntilModal: Int = 0) : AdFreeModalConfig

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdFreeDialogConfigImpl(
    override val dialogTitle: String = "",
    override val dialogPositiveButtonText: String = ""
) : AdFreeDialogConfig

/**
 * Carries long and short forms of the title, description and button text; nothing in this class
 * chooses between them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AdFreeInlineConfig(
    val enabled: Boolean = false,
    val longTitle: String = "",
    val shortTitle: String = "",
    val longDescription: String = "",
    val shortDescription: String = "",
    val longButtonText: String = "",
    val shortButtonText: String = ""
) : Serializable

/** Copy of the dialog offered when a reader hides an ad. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HideAdDialogConfigImpl(
    val dialogTitle: String = "",
    val dialogDescription: String = "",
    val dialogBullets: String = "",
    val priceOverrideText: String = "",
    val dialogPositiveButtonText: String = "",
    val dialogSubText: String = ""
) : Serializable
