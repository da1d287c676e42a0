/*
 * Declares the session store contract, combining async and synchronous repository operations with
 * two scoped entry points: one runs a block on the repository, the other also supplies callbacks
 * and a Realm.
 */
package com.alravik.android.euclid_repository.tracking.repository

import com.alravik.android.euclid_repository.tracking.models.Session
import io.realm.Realm

interface SessionRepository : AsyncRepository<Session, Long, Realm.Transaction.OnSuccess, Realm.Transaction.OnError>,
        Synchronus<Session, Long> {
    fun withConnection(predicate: SessionRepository.() -> Unit)
    fun withConnectionAsync(onSuccess: Realm.Transaction.OnSuccess? = null, onError: Realm.Transaction.OnError? = null,
                            predicate: (db: SessionRepository, onSuccess: Realm.Transaction.OnSuccess, onError: Realm.Transaction.OnError, realm: Realm?) -> Unit)
}
