/*
 * Downloads a URL into a uniquely named file in the app cache directory and returns a file Uri,
 * which remove later deletes. The caller owns the file until it passes the Uri to remove. If the
 * download fails, the partial file is deleted before the error is rethrown. Every request goes
 * through one shared OkHttpClient wrapped by Firebase Performance monitoring.
 */
package com.alravik.android.news.features.document_cloud

import android.content.Context
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class TempDownloadDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
){
    val client = OkHttpClient()
    fun get(uri: Uri): Uri {
        // The URL path becomes the temp file prefix, e.g. /files/a.pdf becomes _files_a.pdf; a
        // prefix under three characters makes createTempFile throw IllegalArgumentException.
        val tmpFilename = produceTmpFilename(uri)
        if(tmpFilename == null) {
            throw IOException("Non-heirarchical URL")
        }
        // createTempFile adds a random part, so repeated downloads of the same URL get separate
        // files.
        val downloadFile = File.createTempFile(tmpFilename, "", context.cacheDir)
        try {
            downloadFile(uri, downloadFile)
        } catch (e: Throwable) {
            downloadFile.delete()
            throw e
        }
        return Uri.fromFile(downloadFile)
    }

    /**
     * Only the Uri path is used; a file that is already gone is ignored, and a Uri without a path
     * does nothing.
     */
    fun remove(uri: Uri) {
        val path = uri.path
        if(path != null) {
            val file = Paths.get(path)
            Files.deleteIfExists(file)
        }
    }

    private fun produceTmpFilename(uri: Uri): String? {
        val components = uri.path
        if(components == null) {
            return null;
        } else {
            return components.replace('/', '_')
        }
    }

    private fun downloadFile(uri: Uri, cacheFile: File) {
        val request = Request.Builder()
            .url(uri.toString())
            .build()

        // Executes synchronously and blocks the calling thread until the response arrives.
        val httpClient = FirebasePerfOkHttpClient.execute(client.newCall(request))

        // Closing the response releases the connection; a non-2xx status throws before any bytes
        // are written, and otherwise the body stream is copied straight into the file.
        httpClient.use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")

            FileOutputStream(cacheFile).use { fileOutputStream ->
                response.body!!.byteStream().use { responseStream ->
                    responseStream.copyTo(fileOutputStream)
                }
            }
        }

    }

}
