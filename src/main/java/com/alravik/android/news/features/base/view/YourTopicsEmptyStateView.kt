/*
 * Shows the empty state for the your-topics section and picks its two text lines once, at
 * construction, from the user that SubscriptionManager.getGupUser returns. An authenticated user
 * gets a greeting built from their welcomeName. An unauthenticated user and a null user get the
 * same generic no-content title and message. The create-account button is hidden in every branch,
 * and setData only attaches its click handler.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alravik.android.news.R
import com.alravik.android.news.databinding.YourTopicsEmptyStateViewBinding
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener
import com.alravik.android.subscriptions.SubscriptionManager

class YourTopicsEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding = YourTopicsEmptyStateViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * This is read once when the view is built, so signing in or out later does not change the
     * text until a new view is created.
     */
    private val user = SubscriptionManager.getGupUser(context)

    init {
        user?.let {
            if(user.isAuthenticated){
                binding.content1TextView.text = context.getString(R.string.section_your_topics_empty_state_logged_user_content_1, user.welcomeName)
                binding.content2TextView.text = context.getString(R.string.section_your_topics_empty_state_logged_user_content_2)
                binding.createAccountButton.visibility = View.GONE
            }else{
                binding.content1TextView.text = context.getString(R.string.section_your_topics_no_content_title)
                binding.content2TextView.text = context.getString(R.string.section_your_topics_no_content_message)
                binding.createAccountButton.visibility = View.GONE
            }
        } ?: run {
            binding.content1TextView.text = context.getString(R.string.section_your_topics_no_content_title)
            binding.content2TextView.text = context.getString(R.string.section_your_topics_no_content_message)
            binding.createAccountButton.visibility = View.GONE
        }
    }

    fun setData(
        synchronizationProcessListener: ISynchronizationProcessListener?
    ) {
        // A null listener leaves the click as a no-op.
        binding.createAccountButton.setOnClickListener { synchronizationProcessListener?.launchCreateAccount(context) }
    }

}
