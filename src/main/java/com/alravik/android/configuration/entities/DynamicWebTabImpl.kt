/*
 * Web tab built by DynamicTabDeserializer; unlike DynamicTabImpl, no property has a default.
 */
package com.alravik.android.configuration.entities

data class DynamicWebTabImpl(
    override val id: String,
    override val title: String,
    override val enabled: DynamicTabEnabled,
    override val url: String
) : DynamicWebTab
