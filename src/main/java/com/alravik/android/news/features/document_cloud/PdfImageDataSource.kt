/*
 * Renders the first page of a remote PDF into a bitmap of the requested size and keeps recent
 * results in memory. A cache miss downloads the PDF to a temporary file through
 * TempDownloadDataSource and renders it with the platform PdfRenderer. The file is then deleted
 * whether rendering succeeded or not.
 */
package com.alravik.android.news.features.document_cloud

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.collection.LruCache
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PdfImageDataSource @Inject constructor(
    private val pdfDataSource: TempDownloadDataSource,
    @ApplicationContext private val context: Context,
) {

    // TODO: Make the cache size configurable
    private val cache = LruCache<ImageCacheKey, Bitmap>(5)

    /**
     * The cache holds at most five bitmaps, counted per entry because no size function is given; a
     * failed render throws and caches nothing.
     */
    fun get(url: String, width: Int, height: Int): Bitmap {
        val cacheKey = ImageCacheKey(url, width, height)
        return cache.get(cacheKey) ?: createPdfImage(url, width, height).also {
            cache.put(cacheKey, it)
        }
    }

    private fun createPdfImage(url: String, width: Int, height: Int): Bitmap {
        // Stays null until the download succeeds, so the finally block only deletes a file that
        // exists; a failed download removes its own file.
        var pdf: Uri?= null

        try {
            pdf = pdfDataSource.get(Uri.parse(url))
            val fd = context.contentResolver.openFileDescriptor(pdf, "r")
                ?: throw FileNotFoundException()
            fd.use {
                PdfRenderer(fd).use { renderer ->
                    renderer.openPage(0).use { page ->
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // With no clip or transform, the page is scaled to fill the whole bitmap
                        // and stretched if the aspect ratios differ.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                        // Returning here closes the page, the renderer and the descriptor in that
                        // order, before the finally block deletes the file.
                        return bitmap
                    }
                }
            }
        } finally {
            if (pdf != null) {
                pdfDataSource.remove(pdf)
            }
        }
    }
}
