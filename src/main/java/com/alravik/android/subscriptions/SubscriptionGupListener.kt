/*
 * Turns login results into updates of the subscription store and its trackers. Authentication
 * saves the session keys, then runs the callback. Success stores the user, refreshes access,
 * resends the latest purchase when no guid was stored before, and tells trackers about account
 * creation and sign-in. An error clears login data, refreshes access and reports a failure
 * according to the action type.
 */
package com.alravik.android.subscriptions

import com.alravik.android.content.gup.entities.GupUser

internal class SubscriptionGupListener(
  private val subscriptionManager: SubscriptionManager,
  val trackers: ArrayList<SubscriptionTracker>,
  val type: ActionType,
  val featureName: String?,
  val onAuthenticated: () -> Unit
) : GupListener {
  override fun onCancel() {

  }

  private val subscriptionStore = subscriptionManager.subscriptionStore

  override fun onAuthenticated(
    llSessionKey: String?,
    sessionKey: String?
  ) {
    subscriptionStore.saveUserLoginData(llSessionKey, sessionKey)
    onAuthenticated()
  }

  override fun onSuccess(
    user: GupUser,
    jsonUser: String,
    featureName: String?
  ) {
    // Read before saveUserData so the check reflects the state prior to this login.
    val shouldSyncAccess = subscriptionStore.getUserData(featureName)?.guid == null

    subscriptionManager.saveUserData(user, jsonUser, featureName)
    subscriptionStore.updateSubscriptionAccess()

    // When no user guid was stored before, resend the most recent purchase for this user.
    if (shouldSyncAccess) {
      subscriptionStore.getMostRecentPurchase(featureName)?.let { recentPurchase ->
        subscriptionManager.syncAccessSubscription(
            user,
            recentPurchase,
            GupUserUpdateListener(
                subscriptionManager,
                recentPurchase,
                featureName
            )
        )
      }
    }

    // Account-created events fire only for a user the server reports as newly created during a
    // CREATE_ACCOUNT action; trackers get an empty string when the firefly id is null.
    if (user.isNewlyCreated && type == ActionType.CREATE_ACCOUNT) {
      subscriptionStore.getUserData()?.guid?.let {
        Gup.postAccountCreatedEvent(it)
      }

      val featureUaid = subscriptionManager.featureUaid?.get(featureName)
      for (subscriptionTracker in trackers) {
        subscriptionTracker.onAccountCreated(
            user.fireflyUserIdString.orEmpty(),
            subscriptionManager.applicationContext,
            featureUaid
        )
      }
    }

    // Sign-in success reaches trackers for every action type, but only when a firefly id is
    // present.
    user.fireflyUserIdString?.let { firefly ->
      val featureUaid = subscriptionManager.featureUaid?.get(featureName)

      for (tracker in trackers) {
        tracker.onSignInSuccess(
            firefly,
            subscriptionManager.applicationContext,
            featureUaid
        )
      }
    }
  }

  override fun onError(
    failOpen: Boolean,
    isNetworkError: Boolean
  ) {
    // Login data is deleted on every error; fail-open only adds the class-level gupFailOpen call
    // first.
    if (failOpen) {
      SubscriptionStore.gupFailOpen()
    }
    subscriptionManager.deleteUserLoginData()
    subscriptionStore.updateSubscriptionAccess()

    // ACTIVATE_ACCESS errors reach no tracker; REQUEST_USER and LOGIN count as sign-in failures,
    // CREATE_ACCOUNT as an account-creation failure.
    if (type == ActionType.REQUEST_USER || type == ActionType.LOGIN) {
      for (subscriptionTracker in trackers) {
        subscriptionTracker.onSignInFailed(
            subscriptionManager.applicationContext,
            isNetworkError,
            failOpen
        )
      }
    }

    if (type == ActionType.CREATE_ACCOUNT) {
      for (subscriptionTracker in trackers) {
        subscriptionTracker.onCreateAccountFailed(
            subscriptionManager.applicationContext,
            failOpen
        )
      }
    }
  }

  enum class ActionType {
    ACTIVATE_ACCESS, CREATE_ACCOUNT, LOGIN, REQUEST_USER
  }
}
