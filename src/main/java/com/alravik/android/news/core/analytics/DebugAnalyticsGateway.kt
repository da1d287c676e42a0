/*
 * Event parameters are merged over the stored defaults before either output is written. The logger
 * call runs synchronously, while the file append runs later on the IO dispatcher and any failure
 * goes to the error handler.
 */
package com.alravik.android.news.core.analytics

import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File

/**
 * The analytics gateway of this build: every event goes to the in-memory [GaAnalyticsEventLogger]
 * (read back by the analytics logger screen) and is appended to a log file in the app's files.
 */
class DebugAnalyticsGateway(
    context: Context,
    private val scope: CoroutineScope,
    private val logger: GaAnalyticsEventLogger
) : AnalyticsGateway {

    val destinationFile: File = File(context.filesDir, FILE_NAME)
    private val appender = FileAppender(this)
    private val errorHandler = FileWriteErrorHandler()
    private val userProperties = HashMap<String, String?>()
    private var defaults = Bundle()

    override fun logEvent(name: String, params: Bundle) {
        // A caller's key wins over a default: defaults {a=1} and params {a=2, b=3} are logged as
        // {a=2, b=3}.
        val all = Bundle(defaults).apply { putAll(params) }
        logger.logEvent(name, all)
        // Keys are sorted and joined with a comma and a space, so that example writes a line such
        // as 1000 open a=2, b=3.
        val line = "${System.currentTimeMillis()} $name ${all.keySet().sorted().joinToString { "$it=${all.get(it)}" }}\n"
        scope.launch(Dispatchers.IO) {
            runCatching { appender.append(line) }.onFailure(errorHandler::handle)
        }
    }

    override fun setUserProperty(name: String, value: String?) {
        Timber.tag(TAG).d("user property %s=%s", name, value)
        // Names longer than the key limit are cut to it, so two names that share that prefix share
        // one entry.
        synchronized(userProperties) { userProperties[name.take(AnalyticsGateway.GA_USER_PROPERTY_MAX_KEY_LENGTH)] = value }
    }

    override fun setDefaultEventParameters(params: Bundle?) {
        defaults = params ?: Bundle()
    }

    companion object {
        const val TAG = "DebugAnalyticsGateway"
        const val FILE_NAME = "analytics_events.log"
    }
}
