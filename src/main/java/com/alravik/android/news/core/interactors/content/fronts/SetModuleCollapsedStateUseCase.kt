/*
 * Stores a module's collapsed flag in preferences under a key built from its name.
 */
package com.alravik.android.news.core.interactors.content.fronts

import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.core.interactors.content.UseCase
import javax.inject.Inject

/**
 * Preserves a module's collapsed state in shared preference storage.
 */
class SetModuleCollapsedStateUseCase @Inject constructor(
    private val preferencesRepository: IPreferencesRepository,
) : UseCase<ModuleData, Unit> {
    /**
     * For moduleName "top", the key is "top_module_collapsed". Only the collapsed field of data is
     * written.
     */
    override fun execute(data: ModuleData) = preferencesRepository.setSectionCollapsibleState("${data.moduleName}_module_collapsed", data.collapsed)
}
