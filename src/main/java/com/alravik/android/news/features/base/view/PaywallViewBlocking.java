/*
 * Wraps a PaywallView as the blocking roadblock over an article, beneath a short preview of the
 * article's first paragraph. The Mapper trims that paragraph and builds the inner PaywallView
 * model. setData binds both models, and updates and button handlers are passed on to the inner
 * view, which init marks as a blocker for analytics.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.news.R;
import com.alravik.android.news.databinding.PaywallViewBlockingBinding;
import com.alravik.android.news.features.base.utils.Utils;

public class PaywallViewBlocking extends FrameLayout {
    public static class ViewModel {
        public static class Mapper {
            public static ViewModel map(String firstParagraphText, FireflyConfig fireflyConfig, boolean isLoggedIn, String analyticsKey, boolean isPremium, Context context, String entryPoint, String contentType) {
                ViewModel viewModel = new ViewModel();
                viewModel.isPremium = isPremium;
                // The HTML is turned into styled text with the standard link color, then cut to
                // PaywallView.MAX_HIDDEN_PARAGRAPH_CHAR_LIMIT characters. For example, a
                // 250-character paragraph keeps characters 0 to 99. SpannableString copies the
                // spans that fall inside that range.
                viewModel.firstParagraphText = Utils.getTextFromHtml(firstParagraphText, ContextCompat.getColor(context, R.color.standard_link_color));
                if (viewModel.firstParagraphText.length() > PaywallView.MAX_HIDDEN_PARAGRAPH_CHAR_LIMIT) {
                    viewModel.firstParagraphText =
                        new SpannableString(viewModel.firstParagraphText.subSequence(0, PaywallView.MAX_HIDDEN_PARAGRAPH_CHAR_LIMIT));
                }

                String contentProtectionState = isPremium ? "premium" : "metered";

                // Passes isAppended false, so the "paywall" Atoms module and modal settings apply,
                // and needRegistration false. Whether free registration views are used up comes
                // from Utils.hasUsedRegistrationViews.
                viewModel.paywallViewModel =
                    PaywallView.ViewModel.Mapper.map(fireflyConfig, isLoggedIn,
                        analyticsKey, false, isPremium, false, Utils.hasUsedRegistrationViews(context),context, entryPoint, contentProtectionState, contentType);
                return viewModel;
            }
        }

        public PaywallView.ViewModel paywallViewModel;
        public Spannable firstParagraphText;
        private boolean isPremium;
    }

    public PaywallViewBlockingBinding binding;

    public PaywallViewBlocking(Context context) {
        super(context);
        init();
    }

    public PaywallViewBlocking(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaywallViewBlocking(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PaywallViewBlocking(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        binding = PaywallViewBlockingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The inner view is marked as a blocker, so its impression logic logs the metered and
        // register roadblock events.
        binding.paywallView.isBlocker = true;
    }

    /**
     * Binds the preview model on this layout first, then hands the inner paywall its own model.
     */
    public void setData(ViewModel data) {
        binding.setPaywallBlockingViewModel(data);
        binding.paywallView.setData(data.paywallViewModel);
    }

    public void updateData(boolean isLoggedIn, boolean isSubscribed) {
        binding.paywallView.updateData(isLoggedIn, isSubscribed);
    }


    public void setInteractionHandler(PaywallView.InteractionHandler interactionHandler) {
        binding.paywallView.setInteractionHandler(interactionHandler);
    }
}
