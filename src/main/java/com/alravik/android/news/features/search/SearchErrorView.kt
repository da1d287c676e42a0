package com.alravik.android.news.features.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alravik.android.news.databinding.SearchErrorViewBinding

/**
 * What the search screen shows instead of results: a failure message with a retry button, or a
 * "no results" title with its description.
 */
class SearchErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SearchErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** A failure: the message and a retry button that calls [retry]. */
    fun setData(message: String?, retry: () -> Unit) {
        binding.titleView.visibility = View.GONE
        binding.description.text = message
        binding.retry.visibility = View.VISIBLE
        binding.retry.setOnClickListener { retry() }
    }

    /** No results: a title and a description, nothing to retry. */
    fun setData(title: String, description: String) {
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = title
        binding.description.text = description
        binding.retry.visibility = View.GONE
        binding.retry.setOnClickListener(null)
    }
}
