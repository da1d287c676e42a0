/*
 * Finds the PDF link on a document page and turns a PDF into a preview bitmap, each as a cold Flow
 * that emits one value. Preview rendering is handed to PdfImageDataSource. The link lookup
 * downloads the page through GeneralService and scans its HTML with a regex. Both paths turn any
 * exception into a null emission, so collectors see null rather than an error.
 */
package com.alravik.android.news.features.document_cloud

import android.graphics.Bitmap
import com.alravik.android.core_networking.ContentRetriever
import java.io.IOException
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class EuclidDocumentCloudRepository @Inject constructor(
    private val pdfImageDataSource: PdfImageDataSource,
    private val generalService: ContentRetriever.GeneralService,
) : DocumentCloudRepository {
    val documentCloudPdfUrlPattern: Pattern = Pattern.compile("href=[\"|']([^'\"]+\\.pdf)[\"|']")
    override fun getPdfPreviewImage(pdfUrl: String, width: Int, height: Int): Flow<Bitmap?> = flow {
        val bitmap = try {
            pdfImageDataSource.get(pdfUrl, width, height)
        } catch (e: Exception) {
            null
        }
        emit(bitmap)
    }

    /**
     * Width and height are not read here; the emitted value is the PDF link found on the page at
     * documentUrl.
     */
    override fun getDocumentCloudPdfPath(documentUrl: String, width: Int, height: Int): Flow<String?> =
        flow {
            val url = try {
                val page = getDocumentCloudPage(documentUrl)
                getPdfUrl(page)
            } catch (e: Exception) {
                null
            }
            emit(url)
    }

    @Throws(IOException::class)
    private suspend fun getDocumentCloudPage(url: String): String {
        // Fetched with an empty header map; a non-2xx status or a missing body becomes an
        // IOException, which getDocumentCloudPdfPath turns into null.
        val response = generalService.loadRawDirect(url, mapOf())
        if (!response.isSuccessful) {
            throw IOException("Failed to load documentcloud page")
        }
        val ret = response.body()?.string()
        if (ret == null) {
            throw IOException("Failed to load documentcloud page")
        }
        return ret
    }

    @Throws(IOException::class)
    private fun getPdfUrl(documentCloudPage: String): String {
        val matcher = documentCloudPdfUrlPattern.matcher(documentCloudPage)
        if (!matcher.find()) {
            throw IOException("PDF url not found in document")
        }

        // Group 1 is not optional in the pattern, so once find succeeds it always has a value.
        return matcher.group(1) ?: throw IOException("PDF url not found in document")
    }
}
