package com.alravik.android.utils

import javax.inject.Inject

class UserAgentUseCase @Inject constructor(private val getUserAgentDataUseCase: GetUserAgentDataUseCase):UseCase<Unit, String> {
  private companion object {
    @Deprecated("use the hybrid identifiers")
    const val USER_AGENT = "AlravikNativeWebView"
  }

  override fun execute(data: Unit): String {
    val userAgentData = getUserAgentDataUseCase.execute(Unit)
    // The result starts with a space; version 1.2 and identifier abc give "
    // AlravikNativeWebView/1.2 abc/1.2".
    return " $USER_AGENT/${userAgentData.appVersion} ${userAgentData.appIdentifier}/${userAgentData.appVersion}"
  }
}
