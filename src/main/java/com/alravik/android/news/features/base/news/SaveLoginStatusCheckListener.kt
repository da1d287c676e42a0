package com.alravik.android.news.features.base.news

import android.view.View
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.subscriptions.SubscriptionManager

/**
 * Saves the article once the sign-in started from the create-account tooltip has completed, if the
 * reader is then signed in.
 */
class SaveLoginStatusCheckListener(
    private val clickListener: SectionNewsListFragment.SectionNewsListClickListener,
    private val content: Content,
    private val view: View,
) : SubscriptionManager.LoginStatusCheckListener {
    override fun onComplete() {
        if (SubscriptionManager.isLoggedIn(view.context)) {
            clickListener.onSaveClicked(content, view)
        }
    }
}
