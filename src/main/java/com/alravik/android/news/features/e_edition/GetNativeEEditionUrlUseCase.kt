package com.alravik.android.news.features.e_edition

import android.net.Uri
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.subscriptions.SubscriptionRepository
import java.net.URL
import javax.inject.Inject

/**
 * The e-edition URL of [GetEEditionUrlUseCase] signed with the user's lls key, which the native
 * reader exchanges for its access token.
 */
class GetNativeEEditionUrlUseCase @Inject constructor(
    private val appConfigRepository: AppConfigRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val preferencesRepository: IPreferencesRepository
) {
    operator fun invoke(): URL {
        val url = GetEEditionUrlUseCase(appConfigRepository, preferencesRepository)().toString()
        val llsKey = subscriptionRepository.llsKey.value ?: return URL(url)
        return URL(Uri.parse(url).buildUpon().appendQueryParameter("lls-key", llsKey).build().toString())
    }
}
