/*
 * Sealed pair of singleton results, so an exhaustive when needs no else branch.
 */
package com.prideria.play

sealed class AlertPrefResult {
    object Success : AlertPrefResult()
    object NeedsNotificationPermission : AlertPrefResult()
}
