/*
 * Declares the reply to a newsletter sign-up: a subscription status plus a nested Meta with its
 * own status; Jackson builds NewsletterPublicationResponseImpl.
 */
package com.alravik.android.content.news.articles.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.alravik.android.content.news.articles.impl.NewsletterPublicationResponseImpl;

/** The newsletter service's answer to a sign-up. */
@JsonDeserialize(as = NewsletterPublicationResponseImpl.class)
public interface NewsletterPublicationResponse {

    int getSubscriptionStatus();

    interface Meta {
        int getStatus();
    }
}
