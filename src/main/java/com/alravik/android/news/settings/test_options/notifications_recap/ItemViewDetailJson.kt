/*
 * Shows a block of text with a button that copies that text to the system clipboard, with a toast
 * on success or when no clipboard service is returned. The view inflates its layout and finds both
 * children in init, so attach works any time after construction. Each attach call sets the text
 * and replaces the button's click listener.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alravik.android.news.settings.R

class ItemViewDetailJson(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {
    private lateinit var json: TextView
    private lateinit var copy: Button

    /**
     * Both shorter constructors chain to the three-argument one, so init runs once whichever is
     * used.
     */
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    init {
        inflate(context, R.layout.item_view_notifications_json, this)
        json = findViewById(R.id.detail_json)
        copy = findViewById(R.id.detail_copy)
    }

    fun attach(data: String, label: String) {
        json.text = data
        copy.setOnClickListener {
            // The as? cast gives null when no ClipboardManager comes back, which leads to the
            // failure toast.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboard != null) {
                val clip = ClipData.newPlainText(label, data)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context,"Data Copied!!",Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(context,"Clipboard Service Not found",Toast.LENGTH_LONG).show()
            }
        }
    }
}
