/*
 * Reads a newsletter subscription response in which only meta.status is used;
 * getSubscriptionStatus returns -1 when the meta object is missing.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.NewsletterPublicationResponse;
import com.alravik.android.exceptions.InvalidEntityException;

/**
 * See {@link NewsletterPublicationResponse}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsletterPublicationResponseImpl implements NewsletterPublicationResponse, Transformable {

    private MetaImpl meta;

    @JsonProperty("meta")
    public void setMeta(MetaImpl meta) {
        this.meta = meta;
    }

    @Override
    public int getSubscriptionStatus() {
        // -1 keeps a missing meta apart from a meta that omits status, whose int field then stays
        // at 0.
        return meta == null ? -1 : meta.getStatus();
    }

    @Override
    public void transform() throws InvalidEntityException {
        // no-op
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MetaImpl implements NewsletterPublicationResponse.Meta {

        private int status;

        @Override
        public int getStatus() {
            return status;
        }

        @JsonProperty("status")
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
