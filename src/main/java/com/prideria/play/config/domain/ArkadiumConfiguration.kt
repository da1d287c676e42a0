/*
 * Maps each chromed URL to its chromeless URL; empty by default.
 */
package com.prideria.play.config.domain

data class ArkadiumConfiguration(
    val chromelessURLsByChromedURL: Map<String, String> = emptyMap()
)
