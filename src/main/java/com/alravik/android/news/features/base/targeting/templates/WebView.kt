/*
 * Builds a web-content item for a news list from a targeting-template attribute map. transform
 * copies the raw map into the mutable fields and keeps the tap URL as given. postProcess then
 * replaces {key} placeholders in that URL with values from the app configuration's
 * targetingTemplates. build reads the state left by those calls and packs it into an oembed list
 * item. If build runs first, it uses the field defaults.
 */
package com.alravik.android.news.features.base.targeting.templates

import android.content.Context

import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.configuration.targeted_config.Template
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.PhoneSectionNewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.alravik.android.news.features.base.targeting.TransformUtil
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities

class WebView(val id: String, val context: Context): Template.Attributes {
    var padding: Int = MetricsKtx.dpToPx(context, 0)
    var height: Double = 0.0
    private var assetID: String = ""
    var url: String = ""
    private var originalUrl: String = ""
    private var tapDeeplink: String = ""
    private var ratio: Double = 1.0 // height scaling factor applied to the height parameter.
    private var htmlUrl: String = ""
    private var allowHtmlInteraction = false
    private var elevatedBorder = false
    private var customTabEnabled = false
    private var isEdgeToEdge = false

    /**
     * Each key in input overwrites its field, and absent keys leave the current value. Values are
     * cast directly, so a value of the wrong type makes the cast throw inside the block given to
     * TransformUtil.transform.
     */
    override fun transform(input: Map<String, Any>): Template.Attributes {
        TransformUtil.transform({
            it["padding"]?.let {
                // padding arrives in dp and is stored in pixels.
                padding = MetricsKtx.dpToPx(context, it as Int)
            }

            it["height"]?.let {
                height = tryConvertNumber(it)
            }

            it["assetID"]?.let {
                assetID = it as String
            }

            it["tapURL"]?.let {
                url = it as String
            }

            it["htmlUrl"]?.let {
                htmlUrl = it as String
            }

            // This key is checked after htmlUrl, so when both spellings are present htmlURL wins.
            it["htmlURL"]?.let {
                htmlUrl = it as String
            }

            it["tapDeeplink"]?.let {
                tapDeeplink = it as String
            }

            it["ratio"]?.let {
                ratio = tryConvertNumber(it)
            }

            it["allowHtmlUserInteraction"]?.let {
                allowHtmlInteraction = it as Boolean
            }

            it["border"]?.let {
                // Only "elevated", in any letter case, turns the border on, and any other string
                // turns it off.
                elevatedBorder = (it as String).equals("elevated", true)
            }

            it["customTabEnabled"]?.let {
                customTabEnabled = it as Boolean
            }

            it["isEdgeToEdge"]?.let {
                isEdgeToEdge = it as Boolean
            }


            // Keeps the unsubstituted tap URL, so postProcess always rebuilds url from it rather
            // than from an already replaced string.
            originalUrl = url
        }, input, this::class.java.simpleName)

        return this
    }

    /**
     * Returns false when anything in the substitution throws, and true otherwise.
     */
    override fun postProcess(): Boolean {
        try {
            context?.let { it ->
                val configuration = ApplicationConfiguration.getAppConfig(it)
                url = replaceUrl(originalUrl, configuration.targetingTemplates)
            }

            if(context == null && originalUrl.contains("/(\\{.*?\\})/".toRegex())) {
                // If we don't have context to work with and this url still has parameters then this is a noop.
                return false
            }

        } catch (ex: Exception) {
            return false
        }

        return true
    }

    override fun build(): NewsListViewModel.NewsListItem {
        val deepLink: String = if (tapDeeplink.count() > 0) {
            context?.let {
                ApplicationConfiguration.getAppConfig(it).targetingTemplates["brand_folder"] + ":///" + tapDeeplink
            } ?: url
        } else {
            url
        }

        // The item height is height scaled by ratio and truncated, e.g. 200 × 1.5 = 300. The item
        // is marked internal when tapDeeplink is set or the final link is an internal deep link.
        return SectionNewsListViewModel.NewsListOembedItem(
            PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_OEMBED,
            id,
            assetID,
            deepLink,
            (height * ratio).toInt(),
            htmlUrl,
            allowHtmlInteraction,
            padding,
            elevatedBorder,
            customTabEnabled,
            tapDeeplink.count() > 0 || DeepLinkUtilities.isInternalDeepLink(context, deepLink),
            isEdgeToEdge
            )
    }

    /**
     * A Double is returned as is and an Int is widened; any other type throws ClassCastException
     * from the second cast.
     */
    private fun tryConvertNumber(number: Any): Double {
        try {
            return number as Double
        } catch (ex: Exception) {}

        return (number as Int).toDouble()
    }

    private fun replaceUrl(url: String, templateMap: Map<String, String>): String {
        var originalUrl = url
        // One-for-one string substitution of each {key} placeholder.
        templateMap.forEach {
            if(originalUrl.contains("{${it.key}}"))
                originalUrl = originalUrl.replace("{${it.key}}", it.value)
        }

        return originalUrl
    }
}
