/*
 * Offers account creation or sign-in after a purchase, using texts from the onboarding-account
 * module's post-purchase expression. PostPurchaseHandler runs once a purchase completes: a user
 * who is not logged in gets this fragment added over the activity's content, while a logged-in
 * user outside ActivityNavigation has the activity finished. Each button launches its flow through
 * SubscriptionManager, then dismissDialog removes the fragment or finishes the host, depending on
 * whether the host is ActivityNavigation.
 */
package com.alravik.android.news.features.subscription_selection

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.alravik.android.configuration.entities.AtomsConfig
import com.alravik.android.news.databinding.OnboardingAccountViewBinding
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.utils.toHtml
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionPostPurchaseHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PostPurchaseDialogFragment: Hilt_PostPurchaseDialogFragment() {

    private var _binding: OnboardingAccountViewBinding? = null

    /**
     * Non-null accessor; reading it before onCreateView sets _binding throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var atomsConfig: AtomsConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so container plays no part in the root's layout params.
        _binding = OnboardingAccountViewBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // When the module or expression is missing the block is skipped: texts stay as in the
        // layout and no button gets a listener.
        atomsConfig.modules["onboarding-account"]?.expressions?.get("post-purchase")?.run {
            binding.header.text = toHtml(header)
            binding.subheader.text = toHtml(subheader)
            binding.body.text = toHtml(body)
            binding.positiveButton.text = toHtml(positiveButton)
            binding.signin.text = toHtml(signin)
            binding.title.text = toHtml(title)
            binding.special.text = toHtml(special)
            binding.negativeButton.text = toHtml(negativeButton)

            binding.positiveButton.setOnClickListener {
                SubscriptionManager.launchCreateAccount(requireContext())
                dismissDialog()
            }

            binding.signin.setOnClickListener {
                SubscriptionManager.launchLogin(requireContext())
                dismissDialog()
            }

            // The negative button is made visible only inside this config block.
            binding.negativeButton.visibility = View.VISIBLE

            binding.negativeButton.setOnClickListener {
                dismissDialog()
            }

        }

    }

    /**
     * In ActivityNavigation only this fragment is removed; any other host activity is finished,
     * taking the fragment with it.
     */
    private fun dismissDialog() {
        if (activity is ActivityNavigation) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    object PostPurchaseHandler : SubscriptionPostPurchaseHandler {

        override fun postPurchaseAction(activity: Activity) {
            if (!SubscriptionManager.isLoggedIn(activity)) {
                (activity as AppCompatActivity).supportFragmentManager.also {
                    // A commit after state is saved throws IllegalStateException, so the fragment
                    // is skipped when the manager is destroyed or has saved its state.
                    if (!it.isDestroyed && !it.isStateSaved) {
                        // Added by transaction into android.R.id.content with the open transition,
                        // not through show().
                        it.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .add(android.R.id.content, PostPurchaseDialogFragment())
                            .commit()
                    }
                }
            } else if (activity !is ActivityNavigation) {
                activity.finish()
            }
        }

    }

    companion object {

        const val TAG = "PostPurchaseDialogFragment"

        const val POST_PURCHASE = "post-purchase"

    }
}
