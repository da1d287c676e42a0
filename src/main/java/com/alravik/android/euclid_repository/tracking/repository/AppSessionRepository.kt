/*
 * Stores Session records in the default Realm, and each save gives the new record an id one above
 * the highest stored id. The synchronous methods open their own Realm instance and close it in a
 * finally block. The async methods use a Realm and callbacks passed in by the caller, usually from
 * withConnectionAsync, whose callbacks close that Realm once a transaction ends. A
 * RealmFileException, and in withConnectionAsync also a RealmMigrationNeededException, leads to
 * RealmDb.deleteRealm; the other caught exceptions are ignored.
 */
package com.alravik.android.euclid_repository.tracking.repository

import android.util.Log
import com.alravik.android.euclid_repository.tracking.models.Session
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import io.realm.Realm
import io.realm.RealmObject
import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmFileException
import io.realm.exceptions.RealmMigrationNeededException

class AppSessionRepository : SessionRepository {

    /**
     * Runs the block synchronously with this repository as receiver; no Realm is opened here, so
     * each method it calls handles its own.
     */
    override fun withConnection(predicate: SessionRepository.() -> Unit) = predicate(this)

    /**
     * If onSuccessOverride or onErrorOverride are not null they are called before the default realm instance is closed.
     */
    override fun withConnectionAsync(onSuccessOverride: Realm.Transaction.OnSuccess?, onErrorOverride: Realm.Transaction.OnError?, predicate: (db: SessionRepository, onSuccess: Realm.Transaction.OnSuccess, onError: Realm.Transaction.OnError, realm: Realm?) -> Unit) {
        try {
            // The instance is not closed when this method returns; it closes only when the
            // predicate's transaction invokes one of the wrapped callbacks.
            val tempRepository :Realm? = Realm.getDefaultInstance()
            predicate(this,
                    if (onSuccessOverride != null) Realm.Transaction.OnSuccess {onSuccessOverride.onSuccess(); tempRepository?.close()} else  Realm.Transaction.OnSuccess { tempRepository?.close() },
                    if (onErrorOverride != null) Realm.Transaction.OnError { exception: Throwable -> onErrorOverride.onError(exception); tempRepository?.close() } else  Realm.Transaction.OnError { tempRepository?.close() },
                    tempRepository)
        } catch (t: IllegalStateException) {
            //TODO: Log error
        } catch (t: RealmError) {
            //TODO: Log error
        } catch (t: RealmFileException) {
            //TODO: log errors
            RealmDb.deleteRealm()
        } catch (t: RealmMigrationNeededException) {
            RealmDb.deleteRealm()
        }
    }

    override fun getById(id: Long, realm: Realm): Session? = realm.where(Session::class.java)?.equalTo("id", id)?.findFirst()
    /**
     * A null realm gives an empty list rather than an error, so when nothing is stored, save and
     * saveAsync get 0 from the fallback and assign id 1.
     */
    override fun getAll(realm: Realm?): List<Session> = realm?.where(Session::class.java)?.findAll()?.toList()
            ?: listOf()

    /**
     * The new session id is the highest stored session id plus one.
     */
    override fun save(item: Session) {
        var tempRepository :Realm? = null
        try {
            tempRepository = Realm.getDefaultInstance()
            // The id is the highest stored id plus one: with ids 1, 2 and 4 stored, the new one gets id 5.
            val nextId: Long = (getAll(tempRepository).maxOfOrNull { it.id } ?: 0L) + 1
            // The insert runs in a blocking transaction that commits before it returns; the new
            // Session copies start and end from item but ignores item.id.
            tempRepository?.executeTransaction {
                val session = Session()
                session.start = item.start
                session.end = item.end
                session.id = nextId
                it.insert(session)
            }
        } catch (t: IllegalStateException) {
            //TODO: Log error
        } catch (t: RealmFileException) {
            //TODO: log errors
            RealmDb.deleteRealm()
        } finally {
            tempRepository?.close()
        }
    }

    override fun update(item: Map<String, Any?>) {
        var tempRepository: Realm? = null
        try {
            tempRepository = Realm.getDefaultInstance()
            tempRepository?.executeTransaction {
                // item must map id, end and start to Long values, or the casts throw; an id with
                // no stored Session leaves the store unchanged.
                val session = it.where(Session::class.java).equalTo("id", item["id"] as Long).findFirst()
                session?.end = item["end"] as Long
                session?.start = item["start"] as Long
            }
        } catch (t: IllegalStateException) {
            //TODO: Log error
        } catch (t: RealmFileException) {
            //TODO: log errors
            RealmDb.deleteRealm()
        } finally {
            tempRepository?.close()
        }
    }

    override fun getByIdAsync(id: Long, realm: Realm): Session? = realm.where(Session::class.java)?.equalTo("id", id)?.findFirst() as Session?
    override fun getAllAsync(realm: Realm): List<Session> = realm.where(Session::class.java)?.findAll()?.toList()
            ?: listOf()

    override fun saveAsync(session: Session, onSuccess: Realm.Transaction.OnSuccess, onError: Realm.Transaction.OnError, realm: Realm?) {
        // The id is found on the calling thread before the async transaction starts; a null
        // realm skips the write and fires neither callback.
        val nextId: Long = (getAll(realm).maxOfOrNull { it.id } ?: 0L) + 1
        // The block runs on the Realm handed to it, not on the caller's realm; onSuccess or
        // onError then reports the outcome, so withConnectionAsync's callbacks close the caller's
        // realm here.
        realm?.executeTransactionAsync({
            val sessionEntry = Session()
            sessionEntry.start = session.start
            sessionEntry.end = session.end
            sessionEntry.id = nextId
            Log.d("Session", "new session # $nextId")
            it.insert(sessionEntry)
        }, onSuccess, onError)
    }

    override fun updateAsync(item: Map<String, Any?>, onSuccess: Realm.Transaction.OnSuccess, onError: Realm.Transaction.OnError, realm: Realm?) {
        realm?.executeTransactionAsync( {
            // When no Session has the id, nothing changes and the transaction still completes, so
            // onSuccess fires.
            val session = it.where(Session::class.java).equalTo("id", item["id"] as Long).findFirst()
            session?.end = item["end"] as Long
            session?.start = item["start"] as Long
        }, onSuccess, onError)
    }

    override fun delete(item: Session) {
        var tempRepository :Realm? = null
        try {
            // Held in a non-null local so getById can take it, while tempRepository lets the
            // finally block close it.
            val realm = Realm.getDefaultInstance()
            tempRepository = realm
            // run executes only for a found Session, so a missing id opens no transaction; the
            // deleted object is the one read from this realm, not item itself.
            getById(item.id, realm)?.run { realm.executeTransaction { RealmObject.deleteFromRealm(this) } }
        } catch (t: IllegalStateException) {
            //TODO: log error
        } catch (t: RealmFileException) {
            //TODO: Log errors
            RealmDb.deleteRealm()
        } finally {
            tempRepository?.close()
        }
    }
}
