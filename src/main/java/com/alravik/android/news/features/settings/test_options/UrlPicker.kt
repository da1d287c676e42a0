package com.alravik.android.news.features.settings.test_options

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/** A header line and one radio button per URL; choosing one hands it to [onPick]. */
internal fun urlPicker(context: Context, header: String, urls: Array<String>, selected: String, onPick: (String) -> Unit): View {
    val group = RadioGroup(context)
    urls.forEach { url ->
        group.addView(RadioButton(context).apply {
            id = View.generateViewId()
            text = url
            isChecked = url == selected
            setOnClickListener { onPick(url) }
        })
    }
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { text = header })
        addView(group)
    }
}
