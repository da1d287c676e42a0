/*
 * Reads the current value of the qa_remote_config_filename developer setting and does not use it;
 * invoke returns null on every call.
 */
package com.prideria.play.settings

import com.prideria.play.DeveloperSettingsRepository
import javax.inject.Inject

class GetTestConfigFilenameUseCase
    @Inject
    constructor(
        private val developerSettingsRepository: DeveloperSettingsRepository,
    ) {
        operator fun invoke(): List<String>? {
            developerSettingsRepository.getStringSetting("qa_remote_config_filename").value
            return null
        }
    }
