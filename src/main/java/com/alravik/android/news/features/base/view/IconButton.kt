/*
 * Implements a compound button that inflates the icon_button layout into this LinearLayout and
 * holds an image view and a title. All constructors chain to the three-argument one, which
 * inflates the layout, binds the children and reads an optional drawable and title from the
 * IconButton styleable. The setData overloads and the image setters then switch each part between
 * VISIBLE and GONE depending on what is supplied.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alravik.android.common.ui.view.GlideImageView
import com.alravik.android.news.R

class IconButton : LinearLayout {
    private var drawable: Drawable? = null
    private var titleString: String? = null

    private lateinit var icon: GlideImageView
    private lateinit var title: TextView
    private lateinit var layout: LinearLayout

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Inflation must come before the findViewById calls, or the lateinit fields would hold nothing
     * to bind to.
     */
    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.icon_button, this)
        icon = (findViewById(R.id.icon) as GlideImageView)
        title = (findViewById(R.id.title) as TextView)
        layout = (findViewById(R.id.layout) as LinearLayout)

        attrs?.run {
            context.obtainStyledAttributes(attrs, R.styleable.IconButton).apply {
                try {
                    // Indices 0 and 1 are the first and second entries of the IconButton
                    // styleable. The typed array is recycled in finally even if a read throws.
                    drawable = getDrawable(0)
                    titleString = getString(1)
                } finally {
                    recycle()
                }
            }
        }

        // Without attrs both values stay null, so both the icon and the title start hidden.
        setData(drawable, titleString)
    }

    /**
     * Sets the data of this button.
     * Note: Pass null for any parameter to hide that part of the button.
     * @param iconSource The drawable to use for the icon of this button
     * @param buttonTitle The title text of this button
     */
    fun setData(iconSource: Drawable?, buttonTitle: String?) {
        // Each part is checked separately, so passing (null, "Save") shows only the title.
        if (buttonTitle == null) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = buttonTitle
        }
        if (iconSource == null) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageDrawable(iconSource)
        }
    }

    /**
     * This overload always shows both parts, because neither argument can be null.
     */
    fun setData(iconSource: Int, buttonTitle: String) {
        title.visibility = View.VISIBLE
        icon.visibility = View.VISIBLE
        icon.setImageResource(iconSource)
        title.text = buttonTitle
    }

    fun setData(buttonTitle: String) {
        icon.visibility = View.GONE
        title.visibility = View.VISIBLE
        title.text = buttonTitle
    }

    /**
     * The icon is loaded through GlideImageView from a URL, and the title is hidden.
     */
    fun setImageUrl(iconURL: String) {
        title.visibility = View.GONE
        icon.visibility = View.VISIBLE
        icon.setImageUrl(iconURL)
    }


    /**
     * The parameter shadows the icon field, so this.icon refers to the image view.
     */
    fun setImageResource(icon: Int) {
        title.visibility = View.GONE
        this.icon.visibility = View.VISIBLE
        this.icon.setImageResource(icon)
    }
}
