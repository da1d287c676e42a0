/*
 * Wraps the search toolbar layout and turns its clicks and keyboard actions into calls on a
 * SearchViewListener set by the host. The query field submits on the keyboard's search action or
 * on an Enter key press, trimming the text and skipping blank queries. The clear button empties
 * the field, brings back the cursor and keyboard, and asks the listener to show recent searches. A
 * text watcher keeps that button visible only while the field has text. The host can also set the
 * text, the cursor and the keyboard directly.
 */
package com.alravik.android.news.features.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.alravik.android.news.databinding.SearchToolbarSearchviewBinding

/**
 * The search bar of the search screen: a back button, the query field, a clear button and a voice
 * button. What the user does here goes to the [SearchViewListener].
 */
class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface SearchViewListener {
        fun onUpNavigationClicked()
        fun onSubmitSearchQuery(searchQuery: String?)
        fun showRecentSearches()
        fun onVoiceClicked()
    }

    private val binding = SearchToolbarSearchviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setSearchViewListener is called, so each action before that is ignored.
     */
    private var listener: SearchViewListener? = null

    /** The query as typed. */
    val text: Editable
        get() = binding.editTextSearch.text

    init {
        binding.imageSearchBack.setOnClickListener { listener?.onUpNavigationClicked() }
        binding.voiceSarch.setOnClickListener { listener?.onVoiceClicked() }
        binding.clearSearch.setOnClickListener {
            // Emptying the text also hides the clear button, through the text watcher below.
            setText("")
            setCursorVisibility(true)
            showKeyboard()
            listener?.showRecentSearches()
        }
        binding.editTextSearch.setOnClickListener { setCursorVisibility(true) }
        binding.editTextSearch.setOnEditorActionListener { _, actionId, event ->
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                val query = text.toString().trim()
                if (query.isNotEmpty()) {
                    listener?.onSubmitSearchQuery(query)
                }
                // The action is consumed even when the query is blank, so "   " submits nothing
                // and the editor's default handling does not run.
                true
            } else {
                false
            }
        }
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while there is something to clear.
                binding.clearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        // Starts hidden because the watcher runs only after the first change in text.
        binding.clearSearch.visibility = View.GONE
    }

    fun setSearchViewListener(listener: SearchViewListener?) {
        this.listener = listener
    }

    fun setText(query: String?) {
        binding.editTextSearch.setText(query ?: "")
        // Puts the cursor after the last character; for example, "news" leaves it at index 4.
        binding.editTextSearch.setSelection(binding.editTextSearch.text.length)
    }

    fun setCursorVisibility(visible: Boolean) {
        binding.editTextSearch.isCursorVisible = visible
    }

    fun showKeyboard() {
        binding.editTextSearch.requestFocus()
        // If the service is null or not an InputMethodManager, the focus is still taken but no
        // keyboard is requested.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.editTextSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.editTextSearch.windowToken, 0)
        // The keyboard is hidden with the field's window token before the field loses focus.
        binding.editTextSearch.clearFocus()
    }
}
