/*
 * Turns a nested map into a tree of configurable views and then into Android views. transform
 * reads the type, tap action, analytics key, background color and the type-specific attributes,
 * and builds one new instance for each child in "subviews". build wraps the instance in a list
 * item. Later, onBind fills that item's ViewGroup: it accepts only a "plain" or "image" top level,
 * and buildSubviews turns each child into a view with makeView. transform must run first, because
 * makeView and onBind cast additionalInfo to the attribute class that matches type.
 */
package com.alravik.android.news.features.base.targeting.templates

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.common.ui.view.dpToPx
import com.alravik.android.configuration.targeted_config.Template
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.alravik.android.news.features.base.targeting.TransformUtil
import com.alravik.android.news.features.base.targeting.templates.configurable_attrs.ButtonViewAttributes
import com.alravik.android.news.features.base.targeting.templates.configurable_attrs.ConfigurableViewAttributes
import com.alravik.android.news.features.base.targeting.templates.configurable_attrs.ImageViewAttributes
import com.alravik.android.news.features.base.targeting.templates.configurable_attrs.PaddingViewAttributes
import com.alravik.android.news.features.base.targeting.templates.configurable_attrs.PlainViewAttributes
import com.alravik.android.news.features.base.targeting.templates.configurable_attrs.TextViewAttributes
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.deeplinks.ActivityDeepLink
import com.alravik.android.news.features.local_storage.PreferencesManager
import java.util.Locale

class ConfigurableViewImpl : Template.ConfigurableView {

    /**
     * Picks both the attribute class made in transform and the branch taken in makeView and
     * onBind; it stays null until transform sets it.
     */
    var type: String? = null
    /**
     * Hex color string, applied only when a "plain" view is the top level in onBind.
     */
    var backgroundColor: String? = null

    private var tapAction: String? = null
    private var tapAnalytics: String? = null
    /**
     * Holds the concrete attribute subclass chosen by type. It stays null when the input has no
     * "additionalInfo" key, and the casts in makeView and onBind then throw.
     */
    private var additionalInfo: ConfigurableViewAttributes? = null
    private var subviews: List<Template.ConfigurableView>? = null

    /**
     * Fills this instance in place and returns it, so a parent can map children with
     * ConfigurableViewImpl().transform(...).
     */
    override fun transform(input: Map<String, Any>) : Template.ConfigurableView {
        // The parsing runs inside the lambda that is passed to TransformUtil.transform together
        // with the input and the class's simple name.
        TransformUtil.transform({ data ->
            (data["type"] as String?)?.let { type = it }
            // Each key is assigned only when present, so calling transform again on the same
            // instance keeps earlier values when keys are missing, including type.
            if (type == null) {
                throw IllegalArgumentException("view type is not set")
            }
            (data["tapAction"] as String?)?.let { tapAction = if (it.contains("usat://")) it.substring(it.indexOf("usat://") + 7) else it }
            (data["tapAnalytics"] as String?)?.let { tapAnalytics = it }
            (data["backgroundColor"] as String?)?.let { backgroundColor = it }

            // "text" and "actionText" share TextViewAttributes. Any type outside these six throws
            // here, but only when additionalInfo is present.
            data["additionalInfo"]?.let { details ->
                val attr = when (type) {
                    "image" -> ImageViewAttributes()
                    "text" -> TextViewAttributes()
                    "actionText" -> TextViewAttributes()
                    "padding" -> PaddingViewAttributes()
                    "button" -> ButtonViewAttributes()
                    "plain" -> PlainViewAttributes()
                    else -> throw IllegalArgumentException("view with out a type or type of $type in configurableview")
                }
                // Unchecked cast: a details value that is not a map fails with a
                // ClassCastException.
                additionalInfo = attr.transform(details as Map<String, Any>)
            }
            // Each child element must itself be a map. Children are transformed recursively, so
            // they may carry their own subviews.
            data["subviews"]?.let { childViews ->
                subviews = (childViews as MutableList<*>).map { ConfigurableViewImpl().transform(it as Map<String, Any>) }
            }

        }, input, this.javaClass.simpleName)

        return this
    }

    override fun postProcess() = true

    /**
     * Passes 31 and this instance to the section item. onBind later works from the same instance.
     */
    override fun build(): NewsListViewModel.NewsListItem = SectionNewsListViewModel.ConfigurableViewItem(31, this)

    /**
     * Builds one standalone child view per type and reads no subviews. An unknown type, or
     * "plain", yields an empty View.
     */
    override fun makeView(context: Context) : View {
        when (type) {
            "image" -> {
                val view = FlexGlideImageView(context)
                val attributes = additionalInfo as ImageViewAttributes
                    view.setImageUrl(attributes.imageURL)
                // aspectRatio is "width/height", so "16/9" gives width 16 and height 9. A part
                // that is not numeric becomes 0, and a value with no "/" throws on index 1. Both
                // sides go through dpToPx before they are set as ratios.
                val height = attributes.aspectRatio.split("/")[1].toIntOrNull() ?: 0
                val width = attributes.aspectRatio.split("/")[0].toIntOrNull() ?: 0
                val pxHeight = context.dpToPx(height)
                val pxWidth = context.dpToPx(width)
                view.setHeightRatio(pxHeight)
                view.setWidthRatio(pxWidth)
                view.scaleType = ImageView.ScaleType.CENTER_CROP

                // Builds an explicit ACTION_VIEW intent aimed at ActivityDeepLink. tapAction is
                // read when the click happens, not when the view is built.
                if (tapAction != null) {
                    view.setOnClickListener {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse("usat://*.news.example/${tapAction}"), context,
                                ActivityDeepLink::class.java
                            )
                        )
                    }
                }
                return view
            }
            "padding" -> {
                // A blank spacer that fills the width, with the attribute height converted from dp
                // to px.
                val height = context.dpToPx((additionalInfo as PaddingViewAttributes).height)
                return View(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
            }
            "text" -> {
                val view = TextView(context)
                val attributes = additionalInfo as TextViewAttributes
                view.text = attributes.text

                // Lowercasing with Locale.ROOT lets "Left" or "CENTER" match. Any other value
                // centers the text.
                when (attributes.alignment.lowercase(Locale.ROOT)) {
                    "left" -> view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    "right" -> view.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                    "center" -> view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    else -> view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }

                // textSize is set after the appearance, so 22 or 15 (sp) replaces any size the
                // style defines. Every style other than "title" gets body styling.
                if (attributes.style == "title") {
                    TextViewCompat.setTextAppearance(view, R.style.configurableview_title)
                    view.textSize = 22f
                } else {
                    TextViewCompat.setTextAppearance(view, R.style.configurableview_body)
                    view.textSize = 15f
                }

                if (tapAction != null) {
                    view.setOnClickListener {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("usat://*.news.example/${tapAction}"), context, ActivityDeepLink::class.java)
                        )
                    }
                }

                return view
            }
            "actionText" -> {
                val view = TextView(context)
                val attributes = additionalInfo as TextViewAttributes
                // LinkMovementMethod makes the links in the HTML tappable. This type sets no
                // tapAction handler of its own.
                view.movementMethod = LinkMovementMethod.getInstance()
                view.text = Utils.getTextFromHtml(attributes.text, ContextCompat.getColor(context, R.color.standard_link_color))
                view.setTextColor(ContextCompat.getColor(context, R.color.accent_color))

                when (attributes.alignment.lowercase(Locale.ROOT)) {
                    "left" -> view.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    "right" -> view.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                    "center" -> view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    else -> view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }

                if (attributes.style == "title") {
                    TextViewCompat.setTextAppearance(view, R.style.configurableview_title)
                    view.textSize = 22f
                } else {
                    TextViewCompat.setTextAppearance(view, R.style.configurableview_body)
                    view.textSize = 15f
                }

                return view
            }
            "button" -> {
                val view = Button(context)
                val attributes = additionalInfo as ButtonViewAttributes
                view.text = attributes.text

                // A style other than "confirm" or "regular" leaves the platform's default button
                // background and text appearance.
                if (attributes.style == "confirm") {
                    view.background = ContextCompat.getDrawable(context, R.drawable.configurableview_confirm_button)
                    view.setTextAppearance(R.style.configurableview_confirm_button)
                } else if (attributes.style == "regular") {
                    view.background = ContextCompat.getDrawable(context, R.drawable.configurableview_regular_button)
                    view.setTextAppearance(R.style.configurableview_regular_button)
                }

                if (tapAction != null) {
                    view.setOnClickListener {
                        // Analytics are tracked only for a non-empty key, and before the deep-link
                        // activity starts.
                        if (tapAnalytics?.isNotEmpty() == true) {
                            tapAnalytics?.let {
                                AnalyticsUtility.trackGenericEvent(it, context)
                            }
                        }

                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse("usat://*.news.example/${tapAction}"), context,
                                ActivityDeepLink::class.java
                            )
                        )
                    }
                }

                return view
            }
            else -> {
                return View(context)
            }
        }
    }

    // Accepts #RGB, #RRGGBB or #RRGGBBAA; the last form is reordered to Android's #AARRGGBB
    private fun parseColor(rgbaHex: String): Int {
        // Dispatches on length only. "#11223380" becomes "#80112233", and "#abc" becomes
        // "#aabbcc". Any other length throws, and bad hex digits throw inside Color.parseColor.
        return when (rgbaHex.length) {
            7 -> Color.parseColor(rgbaHex);
            9 -> {
                val alpha = rgbaHex.substring(7)
                val rgb = rgbaHex.substring(1, 7)
                Color.parseColor("#" + alpha + rgb)
            }
            4 -> {
                val digits = rgbaHex.substring(1)
                Color.parseColor("#" + digits.map { "$it$it" }.joinToString(""))
            }
            else -> throw IllegalArgumentException("Unknown color")
        }
    }

    /**
     * Clears the ViewGroup before rebuilding it, so binding the same item view again does not
     * stack children. itemView must be a ViewGroup or the cast throws.
     */
    override fun onBind(itemView: View) {
        itemView?.apply {
            val ctx = context
            val vg = itemView as ViewGroup
            vg.removeAllViews()

            if (type == "plain") {
                // The configured color is set first. In night mode, any configured color is then
                // replaced with standard_background_color; with no color configured, the
                // background is left as it is.
                backgroundColor?.let { setBackgroundColor(parseColor(it)) }

                // if nightMode is enabled
                // AND backgroundColor is not null lets just override it, it might be white
                if (PreferencesManager.getNightModeEnabled(ctx) && backgroundColor != null) {
                    // to override in night mode
                    setBackgroundColor(ContextCompat.getColor(ctx, R.color.standard_background_color))
                }

                // add the subviews below
                buildSubviews(this@ConfigurableViewImpl, vg)

            } else if (type == "image") {
                val attributes = additionalInfo as ImageViewAttributes
                val view = FlexGlideImageView(ctx)
                view.setImageUrl(attributes.imageURL)
                // Only the height ratio is set here, while makeView sets both the width and height
                // ratios.
                val height = attributes.aspectRatio.split("/")[1].toIntOrNull() ?: 0
                val pxHeight = ctx.dpToPx(height)
                view.setHeightRatio(pxHeight)
                view.scaleType = ImageView.ScaleType.CENTER_CROP

                // The image is added first, and the children's container is added after it.
                vg.addView(view)

                // add the subviews below the image
                buildSubviews(this@ConfigurableViewImpl, vg)

            } else {
                // Any top-level type other than "plain" or "image" fails binding.
                throw IllegalArgumentException("Top Level of Configurable View can only be Plain or ImageView")
            }
        }
    }

    /**
     * Does nothing when subviews is null. An empty list still adds an empty container. The padding
     * of 50 on each side is passed as raw pixels, not through dpToPx.
     */
    private fun buildSubviews(cv: ConfigurableViewImpl, vg: ViewGroup) {
        cv.subviews?.let {
            // add these into a linear view
            val parentContainer = LinearLayout(vg.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(50, 0, 50, 0)
            }
            // add this parent container to the view group
            vg.addView(parentContainer)

            // Each child is built with makeView in list order, so the children's own subviews are
            // not expanded.
            for (cv2 in it) {
                // now add all the children for this view group
                parentContainer.addView(cv2.makeView(vg.context))
            }
        }
    }
}
