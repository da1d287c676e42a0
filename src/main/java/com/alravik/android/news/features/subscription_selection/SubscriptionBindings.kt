/*
 * Data-binding adapters that put offer text into a plain TextView and into the title, price and
 * intro-price views of a SubscriptionRadioButton.
 */
package com.alravik.android.news.features.subscription_selection

import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Binding adapters of the multi-offer subscription screen.
 */
object SubscriptionBindings {

    /**
     * Shows [fallback] when the offer gives no text.
     */
    @JvmStatic
    @BindingAdapter("htmlText", "htmlFallback")
    fun setHtmlText(view: TextView, text: CharSequence?, fallback: String) {
        // An empty string falls back too, so both null and "" show fallback.
        view.text = if (text.isNullOrEmpty()) fallback else text
    }

    @JvmStatic
    @BindingAdapter("introPriceText")
    fun setIntroPriceText(view: SubscriptionRadioButton, text: CharSequence?) {
        // A null value becomes "", which clears any text the view showed before instead of leaving
        // it in place.
        view.binding.introPrice.text = text ?: ""
    }

    @JvmStatic
    @BindingAdapter("priceText")
    fun setPriceText(view: SubscriptionRadioButton, text: CharSequence?) {
        view.binding.price.text = text ?: ""
    }

    @JvmStatic
    @BindingAdapter("titleText")
    fun setTitleText(view: SubscriptionRadioButton, text: CharSequence?) {
        view.binding.title.text = text ?: ""
    }
}
