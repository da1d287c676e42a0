package com.alravik.android.news.features.base

import android.content.Context
import com.alravik.android.configuration.IStoreData

/** The app's store listing: its name and the store links of this app and the weather app. */
class StoreData private constructor() : IStoreData {

    override fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    override fun getAppUrl(context: Context): String = MARKET + context.packageName

    override fun getAccuweatherAppUrl(context: Context): String = MARKET + ACCUWEATHER_PACKAGE

    companion object {
        private const val MARKET = "market://details?id="
        private const val ACCUWEATHER_PACKAGE = "com.accuweather.android"
        private val instance = StoreData()

        @JvmStatic
        fun getStoreData(context: Context): StoreData = instance
    }
}
