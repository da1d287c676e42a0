package com.alravik.android.euclid_repository.tracking.repository

import io.realm.Realm

/**
 * Blocking access to stored items of type [T] keyed by [ID]. An update names the fields to write
 * by key.
 */
interface Synchronus<T, ID> {
    fun getById(id: ID, realm: Realm): T?

    fun getAll(realm: Realm?): List<T>

    fun save(item: T)

    fun update(item: Map<String, Any?>)

    fun delete(item: T)
}
