/*
 * Shows a wrap-content paywall modal built from the app configuration's fireFlyConfig. The
 * fragment registers itself as the InteractionHandler of the embedded PaywallBlockerModal. Each
 * click is passed on to the target fragment only if it implements the same interface, and the
 * dialog then dismisses either way. The subscribe label is read from the bound view model once the
 * data is set.
 */
package com.alravik.android.news.features.base.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alravik.android.news.R
import com.alravik.android.news.features.base.view.PaywallBlockerModal
import com.alravik.android.news.features.base.view.PaywallView
import com.alravik.android.news.features.configuration.ApplicationConfiguration

class PaywallBlockerDialogFragment : DialogFragment(), PaywallView.InteractionHandler {

    /**
     * Stays empty until onCreateView runs, then holds the subscribe label.
     */
    var buttonText: String = ""

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

   override fun onCreateView(
       inflater: LayoutInflater,
       container: ViewGroup?,
       savedInstanceState: Bundle?
   ): View? {
        val view: View = inflater.inflate(R.layout.paywall_blocker_dialog, container, false)
        // The cast throws if the view with this id is not a PaywallBlockerModal.
        val paywallBlockerModal =
            view.findViewById<View>(R.id.paywall_blocker_modal) as PaywallBlockerModal
        // Registering this fragment routes the modal's clicks through the methods below.
        paywallBlockerModal.setInteractionHandler(this)
        paywallBlockerModal.setData(
            PaywallBlockerModal.ViewModel.Mapper.map(
                ApplicationConfiguration.getAppConfig(context)
                    .fireFlyConfig,
                true,
                false,
                true, view.context, null
            )
        )
        // This read happens after setData, so the binding already holds the mapped view model.
        val paywallViewModel = paywallBlockerModal.paywallView.binding.paywallViewModel
        // If the view model or its subscribe value is null, this cast throws.
        buttonText = paywallViewModel?.subscribe as String

        return view
    }

    override fun onSubscribeClicked(
        analyticsKey: String?,
        isPopupNeeded: Boolean,
        screenName: String,
        roadblockName: String,
        entryPoint: String,
        buttonLabel: CharSequence
    ) {
        // This is null when there is no target fragment or it lacks the interface; then nothing is
        // forwarded.
        val handler = targetFragment as? PaywallView.InteractionHandler

        // All arguments pass through except roadblockName, which is replaced with an empty string.
        handler?.onSubscribeClicked(
            analyticsKey,
            isPopupNeeded,
            screenName,
            "",
            entryPoint,
            buttonLabel
        )

        // The dismiss runs after forwarding, whether or not a handler existed.
        dismiss()
    }

    override fun onSignInClicked(analyticsKey: String?, screenName: String) {
        // Same forwarding pattern as subscribe, with the arguments passed unchanged.
        val handler = targetFragment as? PaywallView.InteractionHandler
        handler?.onSignInClicked(analyticsKey, screenName)
        dismiss()
    }

    override fun onCreateAccountClicked(
        analyticsKey: String?,
        trackingQsps: String?,
        screenName: String
    ) {
        val handler = targetFragment as? PaywallView.InteractionHandler
        handler?.onCreateAccountClicked(analyticsKey, trackingQsps, screenName)
        dismiss()
    }
}
