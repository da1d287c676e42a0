/*
 * Shows the onboarding welcome screen and rebuilds its text whenever the sign-in state changes.
 * Construction inflates the layout, binds the child views and calls bindContent once. While the
 * view is attached, loginObserver re-runs bindContent on each value of the shared logged-in
 * LiveData and tells the listener about logins. bindContent picks one of three description texts,
 * and fills the sign-in and create-account links only for signed-out users with the paywall
 * enabled.
 */
package com.alravik.android.news.features.onboarding

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.alravik.android.common.ui.TypefaceSpan
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.subscriptions.SubscriptionManager

class WelcomeView : FrameLayout {

    private lateinit var logo: ImageView
    private lateinit var description: TextView
    private lateinit var createAccountText : UnderlineTagTextView
    private lateinit var signinText : TextView

    private var onLoginListener: AccountView.OnLoginListener? = null

    /**
     * LiveData also delivers its current value when the view becomes active, so content is rebound
     * on attach as well as on each login or logout; onLogin fires only for true.
     */
    private val loginObserver = Observer<Boolean> { loggedIn ->
        bindContent()
        if (loggedIn) {
            onLoginListener?.onLogin()
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.onboarding_welcome_view, this)
        logo = findViewById(R.id.logo)
        description = findViewById(R.id.welcome_text)
        createAccountText = findViewById(R.id.create_account_text)
        signinText = findViewById(R.id.signin_text)

        if (resources.getBoolean(R.bool.isUsat)) {
            logo.setImageResource(R.drawable.ic_logo_compact)
        }
        bindContent()
    }

    /**
     * Clears the link texts, the sign-in movement method and the create-account click handler
     * first, so rebinding after sign-in leaves no stale links behind.
     */
    fun bindContent() {
        createAccountText.text = ""
        signinText.text = ""
        signinText.movementMethod = null
        createAccountText.setOnClickListener(null)

        var descriptionText = SpannableStringBuilder(
          resources.getString(
            R.string.on_boarding_welcome_description
          )
        )
        if (SubscriptionManager.isLoggedIn(context)) {
            descriptionText =
                SpannableStringBuilder("Welcome!\nLet's get you set up for the best news experience. Please take a moment to customize the app to your preferences.")
        }

        val fireFlyConfiguration = ApplicationConfiguration.getAppConfig(context).fireFlyConfig
        // Links need the paywall check, a non-null Firefly config with its flag on, and a
        // signed-out user; otherwise only the description chosen above is shown.
        if (Utils.isAssetPaywallEnabled(fireFlyConfiguration) && fireFlyConfiguration != null &&
            fireFlyConfiguration.isFireflyEnabled) {

            if (!SubscriptionManager.isLoggedIn(context)) {
                descriptionText =
                    SpannableStringBuilder("Welcome!\nPlease take a moment to customize the app to your preferences.")

                if (!SubscriptionManager.isLoggedIn(context)) {
                    val createAccountString =
                        SpannableStringBuilder("Create an account to stay connected and access special features.")

                    val spannableStringBuilder =
                        SpannableStringBuilder("Already a subscriber?\nSign in.")

                    // The range 0 to 17 (end excluded) of the create-account text covers "Create
                    // an account" (6 + 1 + 2 + 1 + 7 chars), the same range that is bolded below.
                    createAccountText.setTextRange(0, 17)
                    createAccountText.setUnderLineColor(ContextCompat.getColor(context,R.color.accent_color))

                    // "Already a subscriber?" takes indices 0 to 20 and the newline takes 21, so
                    // 22 to 29 (end excluded) covers "Sign in" without the period; tapping it
                    // opens the login flow.
                    spannableStringBuilder.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                SubscriptionManager.launchLogin(context)
                            }
                        }, 22, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    signinText.text = spannableStringBuilder
                    signinText.movementMethod = LinkMovementMethod.getInstance()

                    createAccountString.setSpan(
                        TypefaceSpan(context, R.font.unify_sans_bold),
                        0,
                        17,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )


                    createAccountText.setText(createAccountString)
                    createAccountText.setOnClickListener { SubscriptionManager.launchCreateAccount(context) }
                }
            }
        }

        // Bolds the first 8 chars, which are "Welcome!" in both fixed texts; the resource string
        // must also be at least 8 chars long or setSpan throws.
        descriptionText.setSpan(TypefaceSpan(context, R.font.unify_sans_bold), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        description.text = descriptionText
    }

    fun setOnLoginListener(onLoginListener: AccountView.OnLoginListener) {
        this.onLoginListener = onLoginListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Observation starts only if the view tree has a lifecycle owner; without one, login
        // changes are never picked up.
        this.findViewTreeLifecycleOwner()?.let {
            SubscriptionManager.loggedInLiveData.observe(it, loginObserver)
        }
    }

    override fun onDetachedFromWindow() {
        SubscriptionManager.loggedInLiveData.removeObserver(loginObserver)
        super.onDetachedFromWindow()
    }
}
