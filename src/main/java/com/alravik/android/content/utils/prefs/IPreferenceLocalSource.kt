/*
 * Suspending, typed preference store; the module binds it for Boolean and List<String>.
 */
package com.alravik.android.content.utils.prefs

interface IPreferenceLocalSource<T> {
    suspend fun get(key: String, defaultValue: T? = null): T?
    suspend fun save(key: String, value: T): Boolean
}
