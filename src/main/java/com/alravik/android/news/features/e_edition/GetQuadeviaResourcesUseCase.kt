/*
 * Builds a new QuadeviaResources on each call from string and boolean resources, the default
 * locale's language and this package's version, id and label. Nothing is cached, so a changed
 * default locale shows up on the next call.
 */
package com.alravik.android.news.features.e_edition

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.alravik.android.news.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * The reader's publication setup from resources, and this app's identity from the package.
 */
class GetQuadeviaResourcesUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    operator fun invoke(): QuadeviaResources {
        val res = context.resources
        // Package info of this app itself, asked for with no extra flags.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // The version code is the long form with the major code in the high bits, so major 0 with
        // code 1234 gives "1234"; a missing versionName becomes an empty string, and the locale
        // keeps only the language, such as "en" for en_US.
        return QuadeviaResources(
            psetup = res.getString(R.string.quadevia_psetup),
            machine = res.getString(R.string.quadevia_machine),
            locale = Locale.getDefault().language,
            isAddOn = res.getBoolean(R.bool.quadevia_is_add_on),
            lockedOrientation = res.getString(R.string.quadevia_locked_orientation),
            lockedOrientationDevice = res.getString(R.string.quadevia_locked_orientation_device),
            appVersionCode = PackageInfoCompat.getLongVersionCode(info).toString(),
            appVersionName = info.versionName ?: "",
            androidAppId = context.packageName,
            appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
            apiKey = res.getString(R.string.quadevia_api_key),
        )
    }
}

/**
 * Plain values for the reader; every field is a string except isAddOn.
 */
data class QuadeviaResources(
    val psetup: String,
    val machine: String,
    val locale: String,
    val isAddOn: Boolean,
    val lockedOrientation: String,
    val lockedOrientationDevice: String,
    val appVersionCode: String,
    val appVersionName: String,
    val androidAppId: String,
    val appName: String,
    val apiKey: String,
)
