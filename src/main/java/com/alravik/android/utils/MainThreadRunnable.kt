/*
 * Runs three optional callbacks in order on the main thread, inline when already on it, and keeps
 * the cancelable callback's result so cancel can stop it.
 */
package com.alravik.android.utils

import android.os.Handler
import android.os.Looper
import com.alravik.android.content.CancelableRequest

class MainThreadRunnable(
  val function: (() -> Unit)? = null,
  val cancelableFunction: (() -> CancelableRequest?)? = null,
  val runnable: Runnable? = null
) : Runnable {

  var cancelableRequest: CancelableRequest? = null

  override fun run() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      function?.invoke()
      cancelableRequest = cancelableFunction?.invoke()
      runnable?.run()
    } else {
      // When posted, cancelableRequest stays unset until the block runs, so an earlier cancel has
      // nothing to stop.
      Handler(Looper.getMainLooper()).post {
        function?.invoke()
        cancelableRequest = cancelableFunction?.invoke()
        runnable?.run()
      }
    }
  }

  fun cancel() {
    cancelableRequest?.let {
      it.cancel()
    }
  }

}
