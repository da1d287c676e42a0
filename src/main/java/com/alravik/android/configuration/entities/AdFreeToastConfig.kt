/*
 * Serializable contracts for the ad-free toast (session wait, dismissal and view counts, copy),
 * the modal (session wait) and the dialog (title and button copy).
 */
package com.alravik.android.configuration.entities

import java.io.Serializable

interface AdFreeToastConfig : Serializable {
    val sessionsUntilToast: Int
    val toastDismissalCount: Int
    val toastViewLimit: Int
    val toastText: String
    val toastPositiveButtonText: String
}

interface AdFreeModalConfig : Serializable {
    val sessionsUntilModal: Int
}

interface AdFreeDialogConfig : Serializable {
    val dialogTitle: String
    val dialogPositiveButtonText: String
}
