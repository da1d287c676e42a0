/*
 * A ribbon model for a publication. It passes the property's publication name as both name
 * arguments to RibbonModel.
 */
package com.alravik.android.news.features.base.view

import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.content.nav.entities.NavModule

class PublicationRibbonModel(module: NavModule, property: LocalProperty, highlightColor: Int)
    : RibbonModel(module, property, highlightColor, property.publicationName, property.publicationName)
