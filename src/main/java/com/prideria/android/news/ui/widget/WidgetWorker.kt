/*
 * Extends the library WidgetWorker, passing context and params straight through and overriding
 * only widgetProviderClass so it points at PrideRiaWidgetProvider.
 */
package com.prideria.android.news.ui.widget

import android.content.Context

import androidx.work.WorkerParameters

class WidgetWorker(context: Context, params: WorkerParameters) :
    com.alravik.android.news.features.widget.WidgetWorker(context, params) {
    override val widgetProviderClass: Class<*> = PrideRiaWidgetProvider::class.java
}
