/*
 * Serializable map keyed by chromed URL; a missing field decodes as empty.
 */
package com.prideria.play.config.data

import kotlinx.serialization.Serializable

@Serializable
data class ArkadiumDto(
    val chromelessURLsByChromedURL: Map<String, String> = emptyMap()
)
