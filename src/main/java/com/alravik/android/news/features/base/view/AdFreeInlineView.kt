/*
 * Shows an inline ad-free subscription promotion as a list row. It fills the header, description
 * and button from the remote ad-free inline config and reports impressions, taps and targeted view
 * events to analytics. init inflates the layout, wires the button and calls setTextFromConfig. The
 * list adapter then calls onBind on each bind, which records whether the slot is targeted, sends a
 * one-time view event for a targeted slot and calls setTextFromConfig again. The fields viewed,
 * isTargetedContent and analyticsTapString carry state from onBind to a later button tap.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListAdapter
import com.alravik.android.news.features.base.targeting.TargetingConfigModuleImpl
import com.alravik.android.news.features.base.targeting.TargetingConfiguration
import com.alravik.android.news.features.base.targeting.TargetingConfigurationImpl
import com.alravik.android.news.features.base.targeting.module_components.TemplateImpl
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager

class AdFreeInlineView : AdFreeModalView, SectionNewsListAdapter.ViewBinder {

    /**
     * Set on every bind, and decides whether a button tap also sends the targeting tap event.
     */
    private var isTargetedContent = false
    /**
     * Becomes true once the targeted view event has fired, so later binds of this instance skip
     * it.
     */
    private var viewed = false
    /**
     * Built on the first targeted bind and reused for every later tap; it stays empty until then.
     */
    private var analyticsTapString: String = ""

    constructor(context: Context) : super(context)

    override fun init() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.ad_free_inline_view, this, true)

        header = findViewById(R.id.ad_free_modal_header)
        description = findViewById(R.id.ad_free_modal_description)
        positiveButton = findViewById(R.id.ad_free_modal_positive_button)

        positiveButton.setOnClickListener { onFreeTrialPressed() }

        setTextFromConfig()
    }

    /**
     * Starts the subscribe flow, then reports a promotion click for the first product of the
     * ad-free offer, using the same campaign code as the impression. The generic tap event is
     * added only when the last bind was targeted.
     */
    override fun onFreeTrialPressed() {
        startSubscribeFlow("CPNADINLINE")
        val subMessagingHelper = SubscriptionMessagingHelper(context)
        val product = subMessagingHelper.getOffer("adfree",
                SubscriptionManager.hasAccess(context), false).products[0]

        AnalyticsUtility.gaPromotionClick(context, product.subscriptionProductId,
                "adfree", AnalyticsUtility.FROM_ADFREE_INLINE, null,
                "CPNADINLINE")
        if (isTargetedContent) {
            AnalyticsUtility.trackGenericEvent(analyticsTapString, context)
        }
    }

    /**
     * Picks the long texts on tablets and the short ones otherwise, falling back to an empty
     * string when any config level or field is null. Each call also reports a promotion
     * impression, so one is sent from init and another on every bind.
     */
    override fun setTextFromConfig() {
        val modalConfig = ApplicationConfiguration
                .getAppConfig(context)
                .adFreePromptConfig
                ?.adFreeInlineConfig
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val headerText = (if (isTablet) modalConfig?.longTitle else modalConfig?.shortTitle) ?: ""
        val descriptionText = (if (isTablet) modalConfig?.longDescription else modalConfig?.shortDescription) ?: ""
        val positiveButtonText = (if (isTablet) modalConfig?.longButtonText else modalConfig?.shortButtonText) ?: ""

        header.text = headerText
        description.text = descriptionText
        positiveButton.text = positiveButtonText
        val subMessagingHelper = SubscriptionMessagingHelper(context)
        val product = subMessagingHelper.getOffer("adfree",
                SubscriptionManager.hasAccess(context), false).products[0]

        AnalyticsUtility.gaPromotionImpression(context, product.subscriptionProductId,
                "adfree", AnalyticsUtility.FROM_ADFREE_INLINE, null,
                "CPNADINLINE")
    }

    override fun onBind(targetedContent: Boolean, position: Int) {
        isTargetedContent = targetedContent
        if (!viewed && targetedContent) {
            val targetingConfig: TargetingConfigurationImpl = TargetingConfiguration.targetingConfiguration as TargetingConfigurationImpl
            val configModule = targetingConfig.getModuleByFrontPosition(position) as TargetingConfigModuleImpl

            // Both strings share the format type|action|front section|position|module id. For
            // example, type promo, section NEWS, slot 3 and id m1 give promo|tap|front NEWS|3|m1
            // here and promo|view|front NEWS|3|m1 below.
            analyticsTapString =  (configModule.template as TemplateImpl).type + "|tap|front " + ActivityNavigation.getCurrentSection().name +
                "|" + position + "|" + configModule.id


            val analyticsString: String = (configModule.template as TemplateImpl).type + "|view|front " + ActivityNavigation.getCurrentSection().name +
                    "|" + position + "|" + configModule.id

            AnalyticsUtility.trackGenericEvent(analyticsString, context)
            viewed = true
        }
        setTextFromConfig()
    }
}
