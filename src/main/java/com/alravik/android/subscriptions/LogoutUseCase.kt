/*
 * Injectable use case whose invocation delegates to SubscriptionManager.logout().
 */
package com.alravik.android.subscriptions

import javax.inject.Inject

class LogoutUseCase @Inject constructor() {
  operator fun invoke() {
    SubscriptionManager.logout()
  }
}
