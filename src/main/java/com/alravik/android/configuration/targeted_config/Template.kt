/*
 * Describes a templated view. Template, its Attributes and the ConfigurableView subtype are each a
 * Builder, a map-sourced Transformer and PostProcessable. Types lists two strings for the kind of
 * template. ConfigurableView adds two paths: makeView creates a View from a Context, and onBind
 * receives an existing item view.
 */
package com.alravik.android.configuration.targeted_config

import android.content.Context
import android.view.View

import com.alravik.android.content.PostProcessable
import com.alravik.android.content.Transformer

interface Template: Builder, Transformer<Map<String, Any>, Template>, PostProcessable {

    interface Types {
        companion object {
            const val WEBVIEW = "webview"
            const val CONFIGURABLE = "configurable"
        }
    }

    interface Attributes: Builder, Transformer<Map<String, Any>, Attributes>, PostProcessable {

        companion object {
            const val ASSETID = "assetID"
            const val TAP_URL = "tapURL"
            const val HTML_URL = "htmlUrl"
            /**
             * Differs from HTML_URL only by the case of "URL", so each spelling has its own
             * constant.
             */
            const val HTML_URL2 = "htmlURL"
            const val IS_EDGE_TO_EDGE = "isEdgeToEdge"
            const val TAP_DEEPLINK = "tapDeeplink"
            const val HEIGHT = "height"
            const val PADDING = "padding"
            const val RATIO = "ratio"
            const val BORDER = "border"
            const val CUSTOM_TAB_ENABLED = "customTabEnabled"
            const val ALLOW_HTML_USER_INTERACTION = "allowHtmlUserInteraction"
        }
    }

    /**
     * ConfigurableView inherits the members of Attributes, but companion objects are not
     * inherited. Its own HEIGHT and PADDING therefore repeat the Attributes values as separate
     * declarations.
     */
    interface ConfigurableView: Attributes {
        companion object {
            const val TYPE = "type"
            const val HEIGHT = "height"
            const val BACKGROUND_COLOR = "backgroundColor"
            const val TAP_ANALYTICS = "tapAnalytics"
            const val TAP_ACTION = "tapAction"
            const val SUBVIEWS = "subviews"
            const val REGULAR = "regular"
            const val ALIGNMENT = "alignment"
            const val STYLE = "style"
            const val IMAGE = "image"
            const val IMAGE_URL = "imageURL"
            const val LEFT = "left"
            const val RIGHT = "right"
            const val CENTER = "center"
            const val PADDING = "padding"
            const val TITLE = "title"
            const val BUTTON = "button"
            const val PLAIN = "plain"
            const val CONFIRM = "confirm"
            const val TEXT = "text"
            const val ACTION_TEXT = "actionText"
            const val ADDITIONAL_INFO = "additionalInfo"
            const val ASPECT_RATIO = "aspectRatio"
        }

        fun onBind(itemView: View)

        fun makeView(context: Context): View
    }

    companion object {
       const val ATTRIBUTES = "attributes"
       /**
        * Holds the same string as ConfigurableView.TYPE, but the two are distinct constants.
        */
       const val TYPE = "type"
    }
}
