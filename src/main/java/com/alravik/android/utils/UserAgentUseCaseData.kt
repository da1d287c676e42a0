/*
 * Pairs an app identifier with an app version string.
 */
package com.alravik.android.utils

data class UserAgentUseCaseData(
  val appIdentifier: String,
  val appVersion: String,
)
