/*
 * Shows a subscription offer screen and turns the user's choice into a store purchase. The
 * showPreview overloads all funnel into one that packs their arguments into intent extras and
 * starts the activity; onCreate reads those extras, fetches the offer from
 * SubscriptionMessagingHelper, and uses the radio layout for more than two products or the button
 * layout otherwise. The view model emits subscribe, sign-in and cancel events that onCreate
 * observes, and subscribe hands a sku and its product index to SubscriptionManager. finish is
 * overridden so viewModel.onClose runs on every close through it.
 */
package com.alravik.android.news.features.subscription_selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.alravik.android.news.databinding.MultiSubscriptionSelectionViewBinding
import com.alravik.android.news.databinding.SubscriptionSelectionViewBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.SubscriptionPreviewHandler
import com.alravik.android.utils.WindowInsetsListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Keys of the intent extras that the main showPreview writes; onCreate and subscribe read most of
 * them back under the same names.
 */
private const val BLOCKER_TAG = "BLOCKER_TAG"

private const val UPSELL_TAG = "UPSELL_TAG"

private const val FEATURE_TAG = "FEATURE_TAG"

private const val ENTRY_POINT = "ENTRY_POINT"

private const val CONTENT_TYPE = "CONTENT_TYPE"

/**
 * Prepended to an offer code to form the entry point, so code ABC becomes entry point
 * deeplink_ABC.
 */
private const val DEEPLINK_PREFIX = "deeplink_"

private const val GPS_SOURCE = "GPS_SOURCE"

/**
 * The subscription offers for an entry point, read from the atoms config: one or two offers with
 * their own buttons, or the four-plan radio form. Subscribing goes to the store through
 * [SubscriptionManager]; the screen closes when the purchase starts or the user cancels.
 */
@AndroidEntryPoint
class ActivitySubscriptionSelection : Hilt_ActivitySubscriptionSelection() {

    @Inject
    lateinit var windowInsetsListener: WindowInsetsListener

    /**
     * Obtained through viewModels(), so it lives in the activity's ViewModelStore and survives
     * configuration changes.
     */
    private val viewModel: SubscriptionSelectionViewmodel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = SubscriptionMessagingHelper(this)
        val entryPoint = SubscriptionMessagingHelper.resolveEntryPoint(intent.getStringExtra(ENTRY_POINT))
        // isBlocker and isUpsell are set before getOffer, which receives isUpsell.
        viewModel.isBlocker = intent.getBooleanExtra(BLOCKER_TAG, false)
        viewModel.isUpsell = intent.getBooleanExtra(UPSELL_TAG, false)
        val offer = helper.getOffer(entryPoint, viewModel.isUpsell, false)
        // No products means nothing to show: the activity closes before any layout is set, and the
        // overridden finish still calls viewModel.onClose.
        if (offer.products.isEmpty()) {
            finish()
            return
        }
        viewModel.setupOffer(offer)
        AnalyticsUtility.setRoadblockName(intent.getStringExtra(GPS_SOURCE))

        if (offer.products.size > 2) {
            val binding = MultiSubscriptionSelectionViewBinding.inflate(layoutInflater)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            val radios = listOf(binding.premiumMonthly, binding.premiumAnnual, binding.premiumPlusMonthly, binding.premiumPlusAnnual)
            // zip pairs radios and products in order and stops at the shorter list; with three
            // products the fourth radio keeps the sku from its layout attribute, and a fifth
            // product gets no radio.
            radios.zip(offer.products).forEach { (radio, product) -> radio.sku = product.subscriptionProductId }
            val group = SubscriptionRadioGroup(radios, viewModel)
            // The multi-plan event buys whichever radio the group reports as checked; with none
            // checked or a null sku nothing is bought.
            viewModel.multiSubscribeAction.observe(this) { event ->
                event.getContentIfNotHandled()?.let { group.getCheckedButton()?.sku?.let(::subscribe) }
            }
            setContentView(binding.root)
        } else {
            val binding = SubscriptionSelectionViewBinding.inflate(layoutInflater)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            binding.module = helper
            setContentView(binding.root)
        }
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, windowInsetsListener)

        // Observed after either layout is set, so direct subscribe events work in both forms.
        viewModel.subscribeAction.observe(this) { event -> event.getContentIfNotHandled()?.let(::subscribe) }
        viewModel.signInAction.observe(this) { event ->
            event.getContentIfNotHandled()?.let { SubscriptionManager.launchLogin(this) }
        }
        viewModel.cancelAction.observe(this) { event -> event.getContentIfNotHandled()?.let { finish() } }
    }

    /**
     * The product index is the sku's position in the offer, or -1 when no product carries that
     * sku.
     */
    private fun subscribe(sku: String) {
        val index = viewModel.offer.products.indexOfFirst { it.subscriptionProductId == sku }
        SubscriptionManager.subscribeSingle(this, sku, intent.getStringExtra(CONTENT_TYPE), intent.getStringExtra(GPS_SOURCE), index)
    }

    /**
     * onClose runs before the activity ends, including on the empty-offer and cancel paths.
     */
    override fun finish() {
        viewModel.onClose()
        super.finish()
    }

    /**
     * The app-wide [SubscriptionPreviewHandler].
     */
    object PreviewHandler : SubscriptionPreviewHandler {
        /**
         * Forwards every argument to the companion's main showPreview, so callers through the
         * interface get the same checks and extras.
         */
        override fun showPreview(
            activity: Activity?,
            featureName: String?,
            isUpsell: Boolean,
            entryPoint: String?,
            isBlocker: Boolean,
            contentType: String?,
            gpsSource: String?
        ) = Companion.showPreview(activity, featureName, isUpsell, entryPoint, isBlocker, contentType, gpsSource)
    }

    companion object {
        /**
         * Opens the offers for [entryPoint]; nothing opens for a user who already has access.
         */
        @JvmStatic
        @JvmOverloads
        fun showPreview(
            activity: Activity?,
            featureName: String? = null,
            isUpsell: Boolean = false,
            entryPoint: String? = null,
            isBlocker: Boolean = false,
            contentType: String? = null,
            gpsSource: String? = null
        ) {
            // An upsell opens even for a user with access; otherwise access stops the launch.
            if (activity == null || (!isUpsell && SubscriptionManager.hasAccess(activity))) return
            activity.startActivity(
                Intent(activity, ActivitySubscriptionSelection::class.java)
                    .putExtra(FEATURE_TAG, featureName)
                    .putExtra(UPSELL_TAG, isUpsell)
                    .putExtra(ENTRY_POINT, entryPoint)
                    .putExtra(BLOCKER_TAG, isBlocker)
                    .putExtra(CONTENT_TYPE, contentType)
                    .putExtra(GPS_SOURCE, gpsSource)
            )
        }

        /**
         * Same as the main overload with isBlocker false, as a fixed six-argument signature
         * callable from Java.
         */
        @JvmStatic
        fun showPreview(activity: Activity?, featureName: String?, isUpsell: Boolean, entryPoint: String?, contentType: String?, gpsSource: String?) =
            showPreview(activity, featureName, isUpsell, entryPoint, false, contentType, gpsSource)

        /**
         * A non-null [offerCode] opens the deeplink offer of that code.
         */
        @JvmStatic
        fun showPreview(activity: Activity?, entryPoint: String?, offerCode: String?, gpsSource: String?) =
            showPreview(activity, entryPoint = offerCode?.let { DEEPLINK_PREFIX + it } ?: entryPoint, gpsSource = gpsSource)

        /**
         * Opens the offers from [source] (the entry point), tracked under [roadblockName] (the gps source).
         */
        @JvmStatic
        fun showPreview(activity: Activity?, source: String?, roadblockName: String?) =
            showPreview(activity, entryPoint = source, gpsSource = roadblockName)
    }
}
