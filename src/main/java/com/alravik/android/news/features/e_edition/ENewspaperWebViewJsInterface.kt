package com.alravik.android.news.features.e_edition

import android.webkit.JavascriptInterface

/**
 * The "TaWebView" bridge of the e-edition popup: the page asks for a file download or to close.
 */
class ENewspaperWebViewJsInterface(private val downloadListener: ENewspaperDownloadListener) {
    @JavascriptInterface
    fun download(url: String, name: String?) = downloadListener.download(url, name)

    @JavascriptInterface
    fun dismiss() = downloadListener.dismiss()
}
