/*
 * Contract for finding local properties by app id, site code or numeric id, and for mapping a site
 * code to an app id. Lookups return nullable results.
 */
package com.alravik.android.configuration

import android.content.Context
import com.alravik.android.configuration.entities.LocalProperty

interface ILocalPropertiesConfiguration {
    val localProperties: List<LocalProperty>
    fun getLocalPropertyByAppId(appId: String?): LocalProperty?
    fun getAppIdForLegacySiteCode(siteCode: String?): String?
    fun getLocalPropertyBySiteCode(siteCode: String?): LocalProperty?
    fun getLocalPropertyById(id: Int): LocalProperty?
    fun getAllLocalProperties(context: Context): List<LocalProperty>
}
