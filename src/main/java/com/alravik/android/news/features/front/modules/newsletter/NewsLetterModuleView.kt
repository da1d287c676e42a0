/*
 * Shows a newsletter signup card that follows a view model. It draws one of four UI states
 * (skeleton, hidden, signup form, thank-you) and shows a toast for one-shot subscription errors.
 * When the view is attached, two coroutines start collecting the view model's uiState and
 * singleEvents while the view-tree lifecycle is at least STARTED, and detaching cancels them. So
 * bindViewModel has to be called before collection begins, or nothing is collected. The sign-up
 * button checks the typed email, switches to a loading look and calls subscribe; the next state or
 * error event ends the loading. Closing the card, or a HideComponent state, collapses the view and
 * runs the onClose callback.
 */
package com.alravik.android.news.features.front.modules.newsletter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alravik.android.configuration.impl.NewsLetterConfig
import com.alravik.android.news.R
import com.alravik.android.news.databinding.NewsletterModuleViewBinding
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins
import com.alravik.android.news.settings.ActivityProfile
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.GeneralUtilities
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * JvmOverloads creates the one-, two- and three-argument constructors, so the view can be built in
 * code or inflated from XML.
 */
class NewsLetterModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent set to true adds the layout's children directly under this
     * FrameLayout.
     */
    private val binding: NewsletterModuleViewBinding = NewsletterModuleViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by bindViewModel. It runs on every call to onHideComponent, so a close click followed by
     * a HideComponent state would run it twice.
     */
    private var onClose: (() -> Unit)? = null

    private var viewModel: NewsLetterModuleViewModel? = null

    /**
     * These jobs are kept so that detaching can cancel them. They are set back to null so that a
     * later attach starts new collectors.
     */
    private var uiStateJob: Job? = null
    private var singleEventsJob: Job? = null

    init {
        // Full width and content height. onHideComponent later sets height 0 on whatever params
        // the view holds at that time.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindViewModel(viewModel: NewsLetterModuleViewModel, onClose: () -> Unit) {
        this.viewModel = viewModel
        this.onClose = onClose

        // Only modules that are not adaptive get the wide-screen horizontal margins on the card.
        if (!viewModel.isModuleAdaptive()) {
            binding.cardViewContainer.setWideScreenHorizontalMargins()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If no lifecycle owner is found, both jobs stay null and no state or event is ever shown.
        val viewTreeLifecycleOwner = this.findViewTreeLifecycleOwner()

        uiStateJob = viewTreeLifecycleOwner?.lifecycleScope?.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and starts again when
            // it returns to STARTED. The view therefore does not update while the host is stopped.
            viewTreeLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model is read each time the block starts. If it is still null, the
                // block ends at once and nothing is collected until the next start.
                viewModel?.uiState?.collect {
                    updateUi(it)
                }
            }
        }

        singleEventsJob = viewTreeLifecycleOwner?.lifecycleScope?.launch {
            viewTreeLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel?.singleEvents?.collect {
                    handleSingleEvent(it)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Both jobs are cancelled before the superclass detaches, so no flow value reaches the
        // view after it leaves the window.
        uiStateJob?.cancel()
        uiStateJob = null
        singleEventsJob?.cancel()
        singleEventsJob = null
        super.onDetachedFromWindow()
    }

    internal fun updateUi(state: NewsLetterModuleViewModel.UiState) {
        when (state) {
            is NewsLetterModuleViewModel.UiState.ShowSkeleton -> {
                onShowSkeleton()
            }
            is NewsLetterModuleViewModel.UiState.HideComponent -> {
                onHideComponent()
            }
            is NewsLetterModuleViewModel.UiState.LoadNewsLetter -> {
                onLoadNewsLetter(state.newsLetterConfig, state.justSubscribed, state.email)
            }
            is NewsLetterModuleViewModel.UiState.ThankYou -> {
                onThankYou()
            }
        }
    }

    internal fun handleSingleEvent(event: NewsLetterModuleViewModel.UiEvent) {
        when(event) {
            is NewsLetterModuleViewModel.UiEvent.SubscriptionError -> {
                onSubscriptionError(event.failureReason)
            }
        }
    }

    private fun onShowSkeleton() {
        // The poster, progress bar, close button and thank-you container are not changed here, so
        // they keep their earlier visibility.
        binding.skeleton.visibility = View.VISIBLE

        // make invisible all other views
        binding.titleTextView.visibility = View.GONE
        binding.subtitleTextView.visibility = View.GONE
        binding.titleSpace.visibility = View.GONE
        binding.headlineTextView.visibility = View.GONE
        binding.subheadingTextView.visibility = View.GONE
        binding.emailEditText.visibility = View.GONE
        binding.signUpButton.visibility = View.GONE
        binding.seeAllTextView.visibility = View.GONE
    }

    private fun onHideComponent() {
        // Hiding the view alone would not free its space in every parent. Setting height 0 and
        // calling requestLayout makes the parent measure it again.
        visibility = View.GONE
        layoutParams = layoutParams.apply {
            height = 0
        }
        requestLayout()
        onClose?.invoke()
    }

    private fun onThankYou() {
        viewModel?.apply {
            // Code "4" marks the final thank-you state before the success event is sent.
            setFullAnalyticsName(ANALYTICS_STATE_THANK_YOU_FINAL)
            trackEventNewsletterSignup(context, "success", null)
        }

        binding.thankYouContainer.visibility = View.VISIBLE

        // In this state the close button is shown whatever the config's closeButton says, unlike
        // in the signup form.
        binding.closeImageView.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                viewModel?.apply {
                    trackEventModuleDismiss(binding.closeImageView.context)
                    incrementUserClosedNewsletterModuleCounter()
                }
                onHideComponent()
            }
        }

        // make invisible all other views
        binding.titleTextView.visibility = View.GONE
        binding.subtitleTextView.visibility = View.GONE
        binding.titleSpace.visibility = View.GONE
        // INVISIBLE keeps these views' layout space, while the title row above is set to GONE.
        binding.headlineTextView.visibility = View.INVISIBLE
        binding.subheadingTextView.visibility = View.INVISIBLE
        binding.posterImageView.visibility = View.INVISIBLE
        binding.loadingProgressBar.visibility = View.INVISIBLE
        binding.emailEditText.visibility = View.INVISIBLE
        binding.signUpButton.visibility = View.INVISIBLE
        binding.seeAllTextView.visibility = View.INVISIBLE

        binding.seeAllThankYouTextView.setOnClickListener {
            onSeeAll()
        }
    }

    private fun onLoadNewsLetter(newsLetterConfig: NewsLetterConfig, justSubscribed: Boolean, email: String?) {
        // Called first, so a form shown again after a subscribe attempt has its input enabled and
        // no progress bar.
        stopLoading()
        if (justSubscribed) {
            viewModel?.apply {
                setFullAnalyticsName(ANALYTICS_STATE_THANK_YOU_NEXT)
                trackEventNewsletterSignup(context, "success", null)
            }

            // make visible header and title
            binding.titleTextView.apply {
                visibility = View.VISIBLE
                text = context.getString(R.string.section_newsletter_signed_up_title)
            }
            binding.subtitleTextView.apply {
                visibility = View.VISIBLE
                text = context.getString(R.string.section_newsletter_signed_up_subtitle)
            }

            binding.titleSpace.visibility = View.VISIBLE

            binding.emailEditText.apply {
                // The field is hidden but still filled, because the sign-up click reads its text.
                // Tapping the button then subscribes this stored address.
                setText(email)
                visibility = View.GONE
            }
        } else {
            if (email != null) { // Some email is known
                viewModel?.setFullAnalyticsName(ANALYTICS_STATE_KNOWN_EMAIL)

                // make visible header and title
                binding.titleTextView.apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.section_newsletter_title)
                }
                binding.subtitleTextView.visibility = View.GONE

                binding.titleSpace.visibility = View.VISIBLE

                binding.emailEditText.apply {
                    setText(email)
                    visibility = View.GONE
                }
            } else {
                viewModel?.setFullAnalyticsName(ANALYTICS_STATE_INITIAL)

                binding.titleTextView.visibility = View.GONE
                binding.subtitleTextView.visibility = View.GONE
                binding.titleSpace.visibility = View.GONE
                binding.emailEditText.visibility = View.VISIBLE
            }
        }

        binding.skeleton.visibility = View.GONE
        binding.thankYouContainer.visibility = View.GONE
        binding.loadingProgressBar.visibility = View.GONE
        binding.signUpButton.visibility = View.VISIBLE
        binding.seeAllTextView.visibility = View.VISIBLE

        binding.headlineTextView.apply {
            visibility = View.VISIBLE
            text = newsLetterConfig.title
        }

        binding.subheadingTextView.apply {
            visibility = View.VISIBLE
            text = newsLetterConfig.description
        }

        binding.posterImageView.apply {
            visibility = VISIBLE
            setImageUrl(newsLetterConfig.imageUrl)
            clipToOutline = true
        }

        binding.closeImageView.apply {
            // Compared with true, so a null closeButton hides the close button.
            if (newsLetterConfig.closeButton == true) {
                visibility = VISIBLE
                setOnClickListener {
                    viewModel?.apply {
                        trackEventModuleDismiss(binding.closeImageView.context)
                        incrementUserClosedNewsletterModuleCounter()
                    }
                    onHideComponent()
                }
            } else {
                visibility = GONE
            }
        }

        // The button's background is wrapped and then tinted with the config colour.
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any other string.
        val drawable: Drawable = DrawableCompat.wrap(binding.signUpButton.background)
        DrawableCompat.setTint(drawable, Color.parseColor(newsLetterConfig.color))

        // Setup button click listener
        binding.signUpButton.setOnClickListener {
            val email = binding.emailEditText.text.toString()
            if (GeneralUtilities.isValidEmail(email)) {
                startLoading()
                viewModel?.subscribe(email)
            } else {
                binding.emailEditText.error = it.context.getString(R.string.section_newsletter_invalid_email)
            }
        }

        // Setup text changed listener
        binding.emailEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val email = binding.emailEditText.text.toString()
                // The text is read from the field rather than from s. Both hold the same text
                // during this callback.
                binding.signUpButton.isEnabled = email.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {
                // Do nothing
            }
        })

        binding.seeAllTextView.setOnClickListener {
            onSeeAll()
        }
    }

    /**
     * INVISIBLE keeps the space of the button and link, so the card does not change size while it
     * is loading.
     */
    private fun startLoading() {
        binding.loadingProgressBar.visibility = View.VISIBLE
        binding.signUpButton.visibility = View.INVISIBLE
        binding.seeAllTextView.visibility = View.INVISIBLE
        binding.emailEditText.isEnabled = false
    }

    private fun stopLoading() {
        binding.loadingProgressBar.visibility = View.GONE
        binding.signUpButton.visibility = View.VISIBLE
        binding.seeAllTextView.visibility = View.VISIBLE
        binding.emailEditText.isEnabled = true
    }

    private fun onSeeAll() {
        // The full URL is used only for analytics. The profile screen receives just the route.
        val pageRoute = NEWSLETTERS_MANAGE
        val url = SubscriptionManager.profileBaseUrl + pageRoute
        viewModel?.trackNewsletterSeeMore(context, url)
        context.startActivity(ActivityProfile.getProfileLaunchIntent(context, pageRoute))
    }

    private fun onSubscriptionError(failureReason: String?) {
        stopLoading()
        // The failure reason is passed as given and may be null.
        viewModel?.trackEventNewsletterSignup(context, "fail", failureReason)
        // stopLoading has already brought the form back, so the user can try again after the
        // toast.
        Toast.makeText(context, SOMETHING_WENT_WRONG, Toast.LENGTH_LONG).show()
    }

    private companion object {
        const val SOMETHING_WENT_WRONG = "Something Went Wrong"
        const val NEWSLETTERS_MANAGE = "/newsletters/manage/"

        /**
         * Codes given to setFullAnalyticsName: "1" is the empty form, "2" the known-email form,
         * "3" the form after subscribing, and "4" the thank-you state.
         */
        const val ANALYTICS_STATE_INITIAL = "1"
        const val ANALYTICS_STATE_KNOWN_EMAIL = "2"
        const val ANALYTICS_STATE_THANK_YOU_NEXT = "3"
        const val ANALYTICS_STATE_THANK_YOU_FINAL = "4"
    }

}
