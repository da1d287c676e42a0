/*
 * Builds an onboarding account panel: it inflates its layout into itself, fills the static texts
 * from the module's "default" expression, and sets its two buttons to either the create-account
 * and login flows or a finished state, depending on whether SubscriptionManager reports a login.
 * While the view is attached, it observes the login LiveData. Each emission rebinds the buttons
 * and, when the value is true, calls the listener given to setOnLoginListener.
 */
package com.alravik.android.news.features.onboarding

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.alravik.android.configuration.impl.AtomsModule
import com.alravik.android.news.databinding.OnboardingAccountViewBinding
import com.alravik.android.news.utils.toHtml
import com.alravik.android.subscriptions.SubscriptionManager

class AccountView(context: Context, onboardingAccountModule: AtomsModule) : ConstraintLayout(context) {

    interface OnLoginListener {
        fun onLogin()
    }

    private var onLoginListener: OnLoginListener? = null
    /**
     * Inflated without a parent and then added as the only child, so the layout's root sits inside
     * this ConstraintLayout.
     */
    private val binding = OnboardingAccountViewBinding.inflate(LayoutInflater.from(context)).also {
        addView(it.root)
    }
    /**
     * A missing "default" entry gives null and leaves every text as laid out.
     */
    private val accountExpression = onboardingAccountModule.expressions["default"]

    /**
     * LiveData hands an active observer its latest value, so if that value is already true when
     * observing starts, onLogin fires right away.
     */
    private val loginObserver = Observer<Boolean> { loggedInStatus ->
        bindContent()
        if (loggedInStatus) {
            onLoginListener?.onLogin()
        }
    }

    init {
        accountExpression?.let { expression ->
            binding.header.text = toHtml(expression.header)
            binding.subheader.text = toHtml(expression.subheader)
            binding.body.text = toHtml(expression.body)
            binding.title.text = toHtml(expression.title)
            binding.special.text = toHtml(expression.special)
        }

        bindContent()
    }

    fun bindContent() {
        // Without a default expression, the buttons keep their layout text and get no click
        // listeners here.
        val accountExpression = accountExpression ?: return
        val binding = binding
        // The branch reads SubscriptionManager.isLoggedIn rather than the observed value, so the
        // call from init and each call from the observer decide the same way.
        if (!SubscriptionManager.isLoggedIn(context)) {
            binding.positiveButton.text = toHtml(accountExpression.positiveButton)
            binding.signin.text = toHtml(accountExpression.signin)

            binding.positiveButton.setOnClickListener {
                SubscriptionManager.launchCreateAccount(context)
            }
            binding.signin.setOnClickListener {
                SubscriptionManager.launchLogin(context)
            }
        } else {
            binding.positiveButton.text = "All set!"
            // Clearing the listeners stops taps after login from starting the account or login
            // flows again.
            binding.positiveButton.setOnClickListener(null)
            binding.signin.text = ""
            binding.signin.setOnClickListener(null)
        }
    }

    fun setOnLoginListener(listener: OnLoginListener) {
        onLoginListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.findViewTreeLifecycleOwner()?.let {
            // This observes only when a lifecycle owner is set on the view tree, and only while
            // the view is attached.
            SubscriptionManager.loggedInLiveData.observe(it, loginObserver)
        }
    }

    override fun onDetachedFromWindow() {
        // Pairs with the observe call in onAttachedToWindow, so a detached view stops rebinding
        // and stops notifying the listener.
        SubscriptionManager.loggedInLiveData.removeObserver(loginObserver)
        super.onDetachedFromWindow()
    }

}
