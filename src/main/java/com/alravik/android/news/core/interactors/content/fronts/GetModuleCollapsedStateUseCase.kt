/*
 * Reads whether a module is collapsed from preferences, using a key built from the module's name.
 */
package com.alravik.android.news.core.interactors.content.fronts

import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.core.interactors.content.UseCase
import javax.inject.Inject

/**
 * Reads a module's collapsed state from shared preference storage.
 */
class GetModuleCollapsedStateUseCase @Inject constructor(
    private val preferencesRepository: IPreferencesRepository,
) : UseCase<ModuleData, Boolean> {
    /**
     * The key is moduleName plus "_module_collapsed". SetModuleCollapsedStateUseCase writes the
     * same key, so both must build it the same way.
     */
    override fun execute(data: ModuleData): Boolean = preferencesRepository.getSectionCollapsibleState("${data.moduleName}_module_collapsed")
}
