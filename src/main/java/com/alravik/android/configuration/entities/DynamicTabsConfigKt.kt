@file:JvmName("DynamicTabsConfigKt")

package com.alravik.android.configuration.entities

/** Checks whether [tabId] is enabled at either narrow or wide width in the given configuration. */
fun DynamicTabsConfig?.isTabEnabled(tabId: DynamicTabId): Boolean {
    // A null config or null tab list returns false. With duplicate ids, any one enabled entry is
    // enough.
    this?.tabs?.forEach { tab ->
        if (tab.id == tabId.value && (tab.enabled.narrow || tab.enabled.wide))
            return true
    }
    return false
}

/**
 * True only if PUZZLES is enabled and some PUZZLES tab is also a web tab. These need not be the
 * same entry.
 */
fun DynamicTabsConfig?.isPlayEnabled(): Boolean =
    this?.let {
        if (isTabEnabled(DynamicTabId.PUZZLES))
            it.tabs
                .filterIsInstance<DynamicWebTab>()
                .any { it.id == DynamicTabId.PUZZLES.value }
        else
            false
    } ?: false
