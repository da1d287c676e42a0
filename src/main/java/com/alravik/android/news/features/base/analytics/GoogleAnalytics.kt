package com.alravik.android.news.features.base.analytics

/**
 * Each string is the exact name analytics records, not the Kotlin name. Changing a value starts a
 * new event or column and leaves past data under the old one. As const vals, the values are
 * inlined where used, so callers must be rebuilt to pick up a change.
 */
object GoogleAnalytics {

    /**
     * Each value must stay distinct, or two entry points become impossible to tell apart in
     * reports. The camelCase names differ from the other objects, but only the string matters
     * outside the app.
     */
    object GPSSource {
        // full app options
        const val airship: String = "CPNAIRSHIP" // CPN push notifications
        const val topBar: String = "CPNTOPNAVBAR" // click on the cards in the top nav

        // ad-free only options
        const val adFreeDialog: String = "CPNADDIALOG"
        const val adFreeInline: String = "CPNADINLINE"
        const val adFreeModal: String = "CPNADMODAL"
        const val adFreeToast: String = "CPNADTOAST"
        const val adFreeTrialModal: String = "CPNTRIALMODAL"
        const val adFreeWebview: String = "CPNADWEBVIEW"

        // full app only options
        const val cartAbandonment: String = "CPNCARTABANDON"
        const val eNewspaperRoadblock: String = "CPNEEDITION" // subscribers can get the digital edition on last day of trial
        const val inline: String = "CPNINLINE" // an unlock on an appNativeArticle
        const val meterLastToast: String = "CPNLMETERTOAST" // meter toast that appears when the user is within a meter or 2 of hitting the paywall
        const val meterRoadblock: String = "CPNMETERRB"
        const val meterToast: String = "CPNMETERTOAST"
        const val nonArticleToast: String = "CPNTOAST" // non-article toast
        const val premiumInlineRoadblock: String = "CPNINLROADBLOCK"
        const val registrationRequiredRoadblock: String = "CPNREGROADBLOCK"
        const val settings: String = "CPNSETTINGS"
        const val winback: String = "CPNWINBACK"
    }

    object Event {

        /**
         * These four match the recommended Google Analytics event names that its built-in
         * promotion and item reports expect, so keep the spelling exact.
         */
        const val SELECT_PROMOTION: String = "select_promotion"
        const val VIEW_PROMOTION: String = "view_promotion"
        const val SELECT_ITEM: String = "select_item"
        const val VIEW_ITEM: String = "view_item"

        // Custom Event
        const val ACCOUNT_ACTIVATION_CLICK: String = "account_activation_click"
        const val LIVE_COVERAGE_PUBLISHED_UPDATE: String = "live_coverage_published_update"
        /**
         * The recorded name is "live_coverage_click", which does not echo the constant name, so
         * search reports by the string.
         */
        const val LIVE_COVERAGE_READ_MORE_LESS_CLICK: String = "live_coverage_click"
        /**
         * This is recorded as "live_coverage" alone. Reports show that shorter string, not the
         * pill wording.
         */
        const val LIVE_COVERAGE_UPDATE_PILL_CLICK: String = "live_coverage"
        const val LOGIN_CLICK: String = "login_click"
        const val MODULE_ARTICLE_TAP: String = "module_article_tap"
        const val MODULE_IMPRESSION: String = "module_impression"
        const val NAVIGATION_SECTION: String = "navigation_section"
        const val NAVIGATION_TAB: String = "navigation_tab"
        const val OUTBOUND_LINK: String = "outbound_link"
        const val SUBSCRIBE_CLICK: String = "subscribe_click"
        const val SUBSCRIBE_PROMO_CLICK: String = "subscribe_promo_click"
        const val SUBSCRIBE_SUBSCRIPTION_IMPRESSION: String = "subscribe_subscription_impression"
        const val SUBSCRIBE_PROMO_CLOSE: String = "subscribe_promo_close"
        const val SUBSCRIBE_PROMO_IMPRESSION: String = "subscribe_promo_impression"
        const val SUBSCRIBE_ROADBLOCK_CLICK: String = "subscribe_roadblock_click"
        const val SUBSCRIBE_ROADBLOCK_IMPRESSION: String = "subscribe_roadblock_impression"
        const val SUBSCRIBE_TERMS: String = "subscribe_terms"
    }

    /**
     * These keys are for user-level properties and are kept apart from the per-event keys in
     * Param. EXPERIMENT_3 here and EXPERIMENT in Param are separate keys.
     */
    object UserProperty {
        const val EXPERIMENT_3: String = "d197_experiment3"

        const val NOTIFICATION_PUSH_SEGMENTS: String = "d019_notification_push_segments"
    }

    /**
     * These are mostly keys. Each *_LEGACY key names the same data as its unsuffixed sibling under
     * a second key, so a value put under only one of them is absent from the other.
     */
    object Param {
        const val ADJUST_CAMPAIGN: String = "d157_adjust_campaign" // Param that contains the campaign name from the adjust provider (marketing team)
        const val ADJUST_CAMPAIGN_LEGACY: String = "adjust_campaign" // Param that contains the campaign name from the adjust provider (marketing team)
        const val ANONYMOUS_ID: String = "d049_user_anonymous_id" // Anonymous ID, If user not logged in this param needs to set at the same time with other w_ and d_ parameters.
        const val APPLICATION: String = "d136_application"
        const val CLIENT_TIME_ZONE_OFFSET: String = "client_time_zone_offset" // Param that contains the logged-in users time zone offset
        const val CONTENT_BYLINE: String = "d092_content_byline" // The byline value from the content object.
        const val CONTENT_BYLINE_LEGACY: String = "content_byline" // The byline value from the content object.
        const val CONTENT_CST: String = "d099_content_cst" // site code
        const val CONTENT_DATE_PUBLISHED: String = "d090_content_date_published" // The publication date value from the content object.
        const val CONTENT_DATE_PUBLISHED_LEGACY: String = "content_date_published" // The publication date value from the content object.
        const val CONTENT_HEADLINE: String = "d104_content_headline" // The page title of the content.
        const val CONTENT_HEADLINE_LEGACY: String = "content_headline" // The page title of the content.
        const val CONTENT_ID: String = "d089_content_id" // The gnm_params valued shared in the content object.
        const val CONTENT_ID_LEGACY: String = "content_id" // The gnm_params valued shared in the content object.
        const val CONTENT_ORIGINATING_SECTION: String = "d016_content_originating_section" // The content originatingSection value front the content object.
        const val CONTENT_PHOTO_GALLERY_INDEX: String = "d109_content_photo_gallery_index" // ex. screen_name_g = "photo gallery swipe" and the index has changed
        const val CONTENT_PHOTO_GALLERY_NAME: String = "d111_content_photo_gallery_name" // ex. screen_name_g = "photo gallery swipe" and the index has changed
        const val CONTENT_PHOTO_GALLERY_TYPE: String = "d110_content_photo_gallery_type" // ex. screen_name_g = "photo gallery swipe" and the index has changed
        const val CONTENT_PLAYLIST_NAME: String = "d182_content_playlist_name" // The parsed name for an ENP playlist ID associated with the video or audio.
        const val CONTENT_PLAYLIST_NUMBER: String = "d183_content_playlist_number" // The index/position of the video or audio content being played in the Viafoura video playlist.
        const val CONTENT_PROTECTION_STATE: String = "d093_content_protection_state" // Some articles are protected behind a paywall or are exclusive to subcribers
        const val CONTENT_PROTECTION_STATE_LEGACY: String = "content_protection_state" // Some articles are protected behind a paywall or are exclusive to subcribers
        /**
         * setContentSource fills this by joining source names with ";": sources named A and B give
         * "A;B", and a single source gives just its name. A name that itself holds ";" cannot be
         * split back out.
         */
        const val CONTENT_SOURCE_ORG: String = "d154_source_organization" // A semicolon-delimited list of organizations that are currently providing source content for the current content item.
        const val CONTENT_SSTS_SECTION: String = "d095_content_ssts_section" // The SSTS section of the content being viewed.
        const val CONTENT_SSTS_SUBSECTION: String = "d096_content_ssts_subsection" // The SSTS subsection of the content being viewed.
        const val CONTENT_SSTS_SUBTOPIC: String = "d098_content_ssts_subtopic" // The SSTS subtopic of the content being viewed, if applicable.
        const val CONTENT_SSTS_TOPIC: String = "d097_content_ssts_topic" // The SSTS topic of the content being viewed.
        const val CONTENT_TEMPLATE: String = "d125_e_content_template" // content template
        /**
         * The next three are values for the CONTENT_TEMPLATE key, not keys themselves. The "+" in
         * "Article+" is part of the value.
         */
        const val CONTENT_TEMPLATE_ARTICLE_PLUS: String = "Article+" // content template
        const val CONTENT_TEMPLATE_LIVE: String = "Live" // content template
        const val CONTENT_TEMPLATE_STANDARD: String = "Standard" // content template
        const val CONTENT_TIME_PUBLISHED: String = "d091_content_time_published" // The publication time value from the content object.
        const val CONTENT_TIME_PUBLISHED_LEGACY: String = "content_time_published" // The publication time value from the content object.
        const val CONTENT_TYPE: String = "d134_content_type" // The type of content being viewed by the user - primarily for pages with multiple content elements.
        const val CONTENT_TYPE_LEGACY: String = "content_type" // The type of content being viewed by the user - primarily for pages with multiple content elements.
        const val CONTENT_VIDEO_AD_NAME: String = "d174_content_video_ad_name" // The name of the advertisement that has played.
        const val CONTENT_VIDEO_DURATION: String = "d171_content_video_duration" // The duration of the video, as provided by the player in seconds.
        const val CONTENT_VIDEO_NAME: String = "d107_content_video_name" // The Headline value from the PAGE content object.
        const val CONTENT_VIDEO_PLAYER_NAME: String = "d177_content_video_player_name" // The name given to the player instance.
        const val CONTENT_VIDEO_PLAYER_TYPE: String = "d172_content_video_player_type" // The type of player.
        const val CONTENT_VIDEO_PLAY_STATUS: String = "d173_content_video_play_status" // The action(s) performed on the media, one or more of: Play button, Mid-roll button, Post-roll button, Play Complete, or Pause.
        const val CONTENT_VIDEO_PROVIDER: String = "d176_content_video_provider" // The mapped name of the provider of the media.
        const val CONTENT_VIDEO_PUBLICATION_NAME: String = "d175_content_video_publication_name" // The name of the publication associated with the video.
        const val CONTENT_VIDEO_SIZE: String = "d178_content_video_size" // The size of the player frame, one of: inline, anchored, or interstital.
        const val CONTENT_VIEW: String = "d108_content_view"
        const val EXPERIMENT: String = "d195_experiment"
        const val GENERAL_DATA: String = "d200_general_data"
        const val INDEX: String = "index"
        /**
         * These are standard Google Analytics item parameters. ITEMS carries a list of item
         * entries rather than a single string, and each entry is keyed by the ITEM_* names, PRICE,
         * QUANTITY and INDEX.
         */
        const val ITEMS: String = "items" // Items in the cart or the tray
        const val ITEM_BRAND: String = "item_brand"
        const val ITEM_CATEGORY: String = "item_category" // ex. Subscription or ENP
        const val ITEM_ID: String = "item_id" // This will be either a name or a code depending on what the item is. Subscription will be code ex. AT01HOMEBASED ENP will be a name ex. Digital Viewer
        const val ITEM_NAME: String = "item_name" // The name of the item ex. the subscription code
        const val ITEM_VARIANT: String = "item_variant"
        const val LABEL: String = "label"
        const val LOCATION: String = "location" // A way to bucket the regions of the page. ex. top, middle, bottom
        const val MODULE: String = "module"
        const val MODULE_TYPE: String = "d046_event_module_type"
        const val NAVIGATION_SECTION: String = "d145_navigation_section"
        const val PAGE_COMPONENTS: String = "d167_page_components"
        const val PAGE_ID: String = "d202_page_id" // unique identifier to help with API querying ex. 2305829649
        const val PAGE_GPS_SOURCE: String = "d067_page_gps_source"
        const val PAGE_IS_INITIAL_VIEW: String = "d146_page_is_initial_view"
        const val PAGE_LAST_CONTENT_SECTION: String = "d119_page_last_content_section"
        const val PAGE_LAST_CONTENT_SUBSECTION: String = "d120_page_last_content_subsection"
        const val PAGE_SITE_CODE: String = "d031_website_id"
        const val PAGE_SITE_CODE_LEGACY: String = "page_site_code"
        const val PRICE: String = "price" // Price of the item
        const val PROMO: String = "promo"
        const val PROMO_GPS_SOURCE: String = "d207_e_promo_gps_source"
        const val QUANTITY: String = "quantity" // Quantity of the item. ex. number of weeks of ENP
        const val SCREEN_NAME: String = "screen_name"
        const val TOPICS_FOLLOWED: String = "d126_topics_followed"
        const val USER_INSIGHTS: String = "d071_user_insights"

        /**
         * These are standard promotion parameters that go with SELECT_PROMOTION and
         * VIEW_PROMOTION. Keep the strings unchanged so promotion reports still pick them up.
         */
        const val CREATIVE_NAME: String = "creative_name" // SuperOffers name
        const val CREATIVE_SLOT: String = "creative_slot" // Super Offers screen location
        const val CREDIT_STATUS_LEGACY: String = "credit_status"
        const val CURRENCY: String = "currency" // Currency of the item. ex. USD (US dollar)
        const val DEBUG: String = "debug"
        const val ENTRY_POINT: String = "entry_point" // The origin for a user to view of content ex. resume_play = auto play video resume
        const val EVENT_ALERT_TAG: String = "d035_alert_tag" // The name of the tag for a fired alert.
        const val EVENT_BILLING_SYSTEM: String = "d042_event_billing_system" // The billing system that will be used from an event.
        const val EVENT_DATA: String = "d026_event_data"
        const val EVENT_DETAIL: String = "d027_event_detail"
        const val EVENT_MODULE_INDEX: String = "d043_e_event_module_index" // The module index from the listview item.
        const val EVENT_MODULE_NAME: String = "d020_event_module_name"
        const val EVENT_MODULE_NAME_LEGACY: String = "event_module_name" // The event module name
        const val EVENT_OFFER_ID: String = "d037_event_offer_id"
        const val EVENT_PAYWALL_STATE: String = "d164_event_paywall_state" // The paywall state for the given event. Should contain one of the following values in order of priority: Premium, Super premium, Premium, Meter, None
        const val EVENT_PAYWALL_TYPE: String = "d169_event_paywall_type" // The type of subscription required to access the content.
        const val EVENT_PURCHASE_CONTENT_ID: String = "d028_event_purchase_content_id" // The identifier used to identify the protected content.
        const val EVENT_PURCHASE_CONTENT_ID_LEGACY: String = "event_purchase_content_id" // The identifier used to identify the protected content.
        const val EVENT_PURCHASE_CONTENT_PROTECTION_STATE: String = "d029_event_purchase_content_prot_state" // The paywall state for the content
        const val EVENT_PURCHASE_CONTENT_PROTECTION_STATE_LEGACY: String = "event_purchase_content_protection_state" // The paywall state for the content
        /**
         * Unlike most keys, these use dots, hyphens and mixed case. Match them character for
         * character wherever they are read, since "gnt.ItemNumber" and "gnt.itemnumber" are
         * different keys.
         */
        const val GNT_ITEM_NUMBER: String = "gnt.ItemNumber" // Position of the current page or graphic within the larger playlist or collection.
        const val GNT_PLAYLIST_SLOT: String = "gnt.PlaylistSlot" // The index/position assigned to the current collection on the page.
        const val GNT_PLAYLIST_TOTAL_COUNT: String = "gnt.PlaylistTotalCount" // The total count of collections on the page.
        const val GNT_PUBLICATION: String = "gnt.Publication" // Name of the originating publication
        const val GNT_SEARCH_RESULT: String = "gnt.searchresults" // The total number of search results that the user has returned. Ex. Returned with "Airpods " 21 results
        const val GNT_SEARCH_TERM: String = "gnt.searchterm" // The value of the text the user has entered in the search text field before hitting enter. Ex. "airpods "
        const val GNT_U_PID: String = "gnt-u-pid" // named publication identifier
        const val NEW_LETTER_NAME: String = "newslettername" // Newsletter name
        /**
         * Unlike the d-prefixed keys, this one starts with m. Copy the prefix as it stands rather
         * than following the d pattern.
         */
        const val PAYWALL_ENCOUNTERED: String = "m011_paywall_encountered" // User encountered a paywall in their session (i.e., visited a protected article). Value is either 0 (no paywall encountered) or 1 (paywall encountered)
        const val PLATFORM: String = "d005_platform" // android
        const val PUBLICATION: String = "publication" // The publication of the promotion(s) that is being viewed/selected.
        const val PUBLICATION_NAME: String = "d014_publication_name" // The name of the publication associated with the content.
        const val PUBLICATION_NAME_LEGACY: String = "publication_name" // The name of the publication associated with the content.
        /**
         * The value is "screen_view_g", so look it up by that string, not by the constant's
         * wording.
         */
        const val SCREEN_NAME_G: String = "screen_view_g"
        const val SECTION_SELECTION_LEGACY: String = "section_selection"
        const val TIME_OF_DAY: String = "d051_client_time_of_day" // The local time of the user.
        /**
         * Google Analytics uses this to drop repeated purchases that share an id, so each purchase
         * needs its own value.
         */
        const val TRANSACTION_ID: String = "transaction_id" // The unique id code for the item that was purchased.
        const val USER_BILLING_SYSTEM: String = "d081_user_billing_system"
        const val USER_METER_STATE: String = "d055_user_meter_state" // The stored state of the meter view state , based on response from the user meter service.
        const val USER_STATUS: String = "d052_user_status" // The mapped state value based on the user's salesforce status.
        const val VIDEO_MILESTONE: String = "video_milestone" // The specific percentage milestone reached to start at Video Start and every 25% milestone reached during video play of visible articles. ex. 25%, 50%, etc.
        const val VIDEO_MUTE_ACTION: String = "video_mute_action" // Muting or unmuting of a video.
        const val VIDEO_SECONDS_WATCHED: String = "m007_video_seconds_watched" // Number of seconds of video that has been watched. The customized number that gets tracked when a video is minimized or closed.
        const val WEB_VIEW_CARD: String = "webview-card"

        // Custom Event
        const val ACTION: String = "action"
        const val CATEGORY: String = "category"
        const val CLICK_URL_LEGACY: String = "click_url"
        const val MODULE_NAME: String = "modulename" // PTS unique module name
        const val NOTIFICATIONS_MESSAGE_TEXT: String = "notifications_message_text"
        const val NOTIFICATIONS_TOPIC_INTERACTION: String = "notifications_topic_interaction"
        const val NIGHT_MODE_INTERACTION: String = "night_mode_interaction"
        const val OFFLINE_READING_INTERACTION: String = "offline_reading_interaction"
        const val TOPIC_CATEGORY: String = "topic_category"
    }
}
