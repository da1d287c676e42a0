package com.alravik.android.euclid_repository.tracking.repository

import io.realm.Realm

/**
 * Asynchronous access to stored items of type [T] keyed by [ID]; writes report to the [S] success
 * and [E] error callbacks.
 */
interface AsyncRepository<T, ID, S, E> {
    fun getByIdAsync(id: ID, realm: Realm): T?

    fun getAllAsync(realm: Realm): List<T>

    fun saveAsync(session: T, onSuccess: S, onError: E, realm: Realm?)

    fun updateAsync(item: Map<String, Any?>, onSuccess: S, onError: E, realm: Realm?)
}
