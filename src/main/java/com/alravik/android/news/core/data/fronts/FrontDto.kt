package com.alravik.android.news.core.data.fronts

import com.alravik.android.news.core.entities.content.fronts.Front
import com.alravik.android.news.core.entities.content.fronts.modules.Module
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A front as the configuration holds it: its modules, each named by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontDto(
    val modules: List<ModuleDto>? = null,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ModuleDto(
        val id: String,
    )

    /**
     * Maps to the [Front] named [id]; a module id outside [Module.KnownId] is kept as [Module.UnknownId].
     */
    fun toEntity(id: String): Front =
        Front(
            id = id,
            modules = modules.orEmpty().map { module ->
                Module(Module.KnownId.entries.firstOrNull { it.value == module.id } ?: Module.UnknownId(module.id))
            },
        )
}
