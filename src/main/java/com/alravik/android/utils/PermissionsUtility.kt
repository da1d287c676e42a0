package com.alravik.android.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Where a runtime permission request stands, as the permission screens show it. */
sealed interface PermissionStatus {
    data object Undecided : PermissionStatus
    data object Request : PermissionStatus
    data object ShowRationale : PermissionStatus
    data object Granted : PermissionStatus
    data object Denied : PermissionStatus
}

object PermissionsUtility {

    enum class PermissionState { ALLOWED, DENIED, BLOCKED }

    private val LOCATION = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /** A permission that came with [sinceSdk] counts as held on older systems, where it is granted at install. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String, sinceSdk: Int): Boolean =
        Build.VERSION.SDK_INT < sinceSdk ||
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasLocationPermissions(context: Context): Boolean =
        LOCATION.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun requestLocationPermission(activity: Activity?, requestCode: Int) {
        activity?.let { ActivityCompat.requestPermissions(it, LOCATION, requestCode) }
    }
}
