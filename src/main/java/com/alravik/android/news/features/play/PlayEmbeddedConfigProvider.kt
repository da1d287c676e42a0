/*
 * Supplies the Play feature's configuration from the app config's in-app purchase products and its
 * external-launch host list, with a missing host list mapped to an empty list.
 */
package com.alravik.android.news.features.play

import com.alravik.android.news.features.configuration.AppConfigRepository
import com.prideria.play.config.domain.PlayAppConfiguration
import com.prideria.play.config.domain.PlayConfigProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PlayEmbeddedConfigProvider @Inject constructor(
  private val appConfigRepository: AppConfigRepository
) : PlayConfigProvider {

  private val config = appConfigRepository.current

  /**
   * Built once from the config read at construction; current() reads the repository again on each
   * call, so the two can differ if the repository's value changes.
   */
  override val configuration: StateFlow<PlayAppConfiguration> = MutableStateFlow(
    PlayAppConfiguration(
      inAppPurchaseProducts = config.playInAppPurchaseProducts,
      systemBrowserNavigationUrlPatterns = config.hostsRequiringExternalLaunch ?: emptyList()
    )
  )

  override fun current(): PlayAppConfiguration {
    val config = appConfigRepository.current
    return PlayAppConfiguration(
      inAppPurchaseProducts = config.playInAppPurchaseProducts,
      systemBrowserNavigationUrlPatterns = config.hostsRequiringExternalLaunch ?: emptyList()
    )
  }
}
