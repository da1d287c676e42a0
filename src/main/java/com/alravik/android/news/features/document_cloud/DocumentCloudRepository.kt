/*
 * Declares the two lookups behind document previews, each exposed as a Flow that emits a nullable
 * result.
 */
package com.alravik.android.news.features.document_cloud

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow

interface DocumentCloudRepository {
    fun getPdfPreviewImage(pdfUrl: String, width: Int, height: Int): Flow<Bitmap?>
    fun getDocumentCloudPdfPath(documentUrl: String, width: Int, height: Int): Flow<String?>
}
