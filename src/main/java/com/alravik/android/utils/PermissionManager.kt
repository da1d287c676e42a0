/*
 * Requests one runtime permission through the Activity Result API and reports the outcome as a
 * PermissionStatus on liveData. Registration happens during construction, so the instance must be
 * created before its caller starts. requestPermission then launches the system prompt, and the
 * result callback posts Granted, ShowRationale or Denied.
 */
package com.alravik.android.utils

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PermissionManager(val permission: String, caller: ActivityResultCaller, activity: ComponentActivity) {

  private val mutableLiveData = MutableLiveData<PermissionStatus>()
  val liveData: LiveData<PermissionStatus> = mutableLiveData

  init {
    register(caller, activity)
  }

  private lateinit var launcher: ActivityResultLauncher<String>

  private fun register(caller: ActivityResultCaller, activity: Activity) {
    launcher = caller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      if (isGranted) {
        // Permission Granted
        mutableLiveData.postValue(PermissionStatus.Granted)
      } else {
        // A refusal for which the system advises a rationale becomes ShowRationale; any other
        // refusal becomes Denied.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
          mutableLiveData.postValue(PermissionStatus.ShowRationale)
        } else {
          // Permission Denied
          mutableLiveData.postValue(PermissionStatus.Denied)
        }
      }
    }
  }

  fun requestPermission() {
    launcher.launch(permission)
  }
}
