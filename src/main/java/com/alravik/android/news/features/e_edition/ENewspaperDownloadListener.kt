/*
 * Starts file downloads through the system DownloadManager. It is triggered either by a WebView
 * reporting a download through onDownloadStart, or by a direct call to download with a known name.
 * Below Android 10 it first requires WRITE_EXTERNAL_STORAGE, and if that is missing it calls
 * noPermission and stops. Otherwise it enqueues a request that saves into the public Downloads
 * folder, shows a completion notification, and then calls the dismiss callback.
 */
package com.alravik.android.news.features.e_edition

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService

class ENewspaperDownloadListener(
    private val context: Context,
    private val dismiss: () -> Unit,
    private val noPermission: () -> Unit
) : DownloadListener {

    fun dismiss() {
        dismiss.invoke()
    }

    /**
     * If name is null, the file name is guessed from the URL, the content disposition and the MIME
     * type.
     */
    fun download(
        url: String,
        name: String?,
        userAgent: String? = null,
        contentDisposition: String? = null,
        mimetype: String? = null
    ) {
        // We only check for WRITE_EXTERNAL_STORAGE, if the device is running on Android 9 or below
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // This returns without calling dismiss, so the caller can ask for the permission and
            // call download again.
            noPermission()
            return
        }

        // For example, a URL ending in /paper.pdf with no content disposition yields paper.pdf.
        val fileName = name ?: URLUtil.guessFileName(url, contentDisposition, mimetype)
        val downloadManager = context.getSystemService<DownloadManager>()

        val request = DownloadManager.Request(
            Uri.parse(url)
        ).setDescription("Downloading File...")
            .setTitle(fileName)
            .setMimeType(mimetype)
            .addRequestHeader("User-Agent", userAgent)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )

        // If the DownloadManager service is unavailable, nothing is enqueued, but dismiss still
        // runs.
        downloadManager?.enqueue(request)
        dismiss()
    }

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // WebView-started downloads always pass a null name, so the guessed file name is used.
        download(url, null, userAgent, contentDisposition, mimetype)
    }
}
