package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.alravik.android.content.news.articles.impl.LocalPublicationsImpl
import java.io.Serializable

/**
 * Jackson builds instances of this interface as LocalPublicationsImpl, so JSON for it must match
 * that class. Being Serializable, implementations need serializable fields, such as the rewrite
 * map.
 */
@JsonDeserialize(`as` = LocalPublicationsImpl::class)
interface LocalPublications: Serializable {

    /**
     * The configured content protection state rewrites.
     */
    val contentProtectionStateRewrites: Map<String, String>


    /**
     * Returns the rewrite value for [currentState].
     */
    fun getContentProtectionStateRewrites(currentState: String?): String


    /**
     * Returns true if [currentArticleContentProtection] denotes free content.
     */
    fun isFreeContent(currentArticleContentProtection: String?): Boolean


    /**
     * Returns true if [currentArticleContentProtection] requires registration.
     */
    fun isRegistrationRequired(currentArticleContentProtection: String?): Boolean


    /**
     * Returns true if [currentArticleContentProtection] denotes metered content.
     */
    fun isMeteredContent(currentArticleContentProtection: String?): Boolean


    /**
     * Returns true if [currentArticleContentProtection] denotes premium content.
     */
    fun isPremiumContent(currentArticleContentProtection: String?): Boolean

}
