/*
 * Resolves the web address for the embedded Play tab from the dynamic tabs config, and rewrites it
 * for non-production builds.
 */
package com.alravik.android.news.features.play

import android.content.Context
import android.net.Uri

import com.alravik.android.configuration.entities.DynamicTabId
import com.alravik.android.configuration.entities.DynamicWebTab
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.news.utils.IsGupInProductionUseCase
import com.prideria.play.BottomNavDestination
import com.prideria.play.PlayUrlUseCase

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class PlayEmbeddedUrlUseCase @Inject constructor(
  private val appConfigRepository: AppConfigRepository,
  private val isGupInProductionUseCase: IsGupInProductionUseCase,
  @param:ApplicationContext private val context: Context
) : PlayUrlUseCase {

  /**
   * Any other destination type throws IllegalArgumentException. For this one, the result comes
   * from the first web tab with the puzzles id, or is an empty string when no such tab or URL
   * exists.
   */
  override fun execute(data: BottomNavDestination): String {
    if (data is PlayEmbeddedBottomNavDestination) {
      val config = appConfigRepository.current.dynamicTabsConfig
      val playTab = config?.tabs?.filterIsInstance<DynamicWebTab>()?.find {
        it.id == DynamicTabId.PUZZLES.value
      }

      playTab?.url?.let {
        return if (isGupInProductionUseCase.execute(Unit)) {
          it
        } else {
          val uri = Uri.parse(it)
          val username = context.getString(R.string.stage_username)
          val password = context.getString(R.string.stage_password)

          // Outside production the authority is rebuilt with the staging credentials and prefix,
          // e.g. host example.com becomes user:pass@origin-staging-1-example.com. Path and query
          // are kept, but only uri.host is used, so any port in the original authority is dropped.
          uri.buildUpon()
            .encodedAuthority("$username:$password@$PLAY_URL_STAGING_BASE${uri.host}")
            .build()
            .toString()
        }
      }
    } else {
      throw IllegalArgumentException("Unknown BottomNavDestination: $data")
    }

    return ""
  }

  companion object {
    private const val PLAY_URL_STAGING_BASE = "origin-staging-1-"
  }
}
