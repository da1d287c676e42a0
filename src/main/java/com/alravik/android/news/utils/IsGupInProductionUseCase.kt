/*
 * Reports whether the GUP environment counts as production: true when debug settings are off,
 * otherwise only when the stored tag equals PRODUCTION ignoring case, so a null tag gives false.
 */
package com.alravik.android.news.utils

import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.utils.UseCase
import javax.inject.Inject

class IsGupInProductionUseCase @Inject constructor(
    private val preferencesRepository: IPreferencesRepository,
) : UseCase<Unit, Boolean> {

    // Without debug settings the environment is always production
    override fun execute(data: Unit): Boolean {
        return !preferencesRepository.getDebugSettingsEnabled() ||
                preferencesRepository.getGupEnvironmentTag()?.equals("PRODUCTION", true) == true
    }
}
