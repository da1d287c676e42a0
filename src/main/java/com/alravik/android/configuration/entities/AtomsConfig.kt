package com.alravik.android.configuration.entities

import com.alravik.android.configuration.impl.AtomsModule

/** The ATOMS (subscription offers and prompts) config: modules by name. */
interface AtomsConfig {
    val modules: Map<String, AtomsModule>
}
