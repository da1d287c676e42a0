/*
 * Contract for an app's store name and URLs, read through a Context.
 */
package com.alravik.android.configuration

import android.content.Context

interface IStoreData {
    fun getAppName(context: Context): String
    fun getAppUrl(context: Context): String
    fun getAccuweatherAppUrl(context: Context): String
}
