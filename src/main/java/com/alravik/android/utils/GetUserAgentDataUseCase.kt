/*
 * Declares a use case that takes no input and produces UserAgentUseCaseData.
 */
package com.alravik.android.utils

interface GetUserAgentDataUseCase: UseCase<Unit, UserAgentUseCaseData>
