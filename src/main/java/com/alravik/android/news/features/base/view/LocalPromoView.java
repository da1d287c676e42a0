/*
 * Builds the local-publications promo from its view binding and fills the body with the
 * chosen-publications limit while it is being built. The limit comes from
 * GetLocalPublicationsLimitUseCase over the injected configuration repository, and the
 * UNLIMITED_PUBLICATIONS value selects a separate text. Clicks on the choose and close buttons go
 * to one LocalPromoViewClickListener set after construction.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.news.R;
import com.alravik.android.news.databinding.LocalPromoViewBinding;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCaseKt;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Invites the reader to choose local publications, telling how many may be chosen.
 */
@AndroidEntryPoint
public class LocalPromoView extends Hilt_LocalPromoView {
    public interface LocalPromoViewClickListener {
        void onChoosePublicationsClicked(View v);

        void onCloseButtonClicked(View v);
    }

    @Inject
    IConfigurationRepository configurationRepository;

    private final LocalPromoViewBinding binding;

    public LocalPromoView(Context context) {
        this(context, null);
    }

    public LocalPromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LocalPromoViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.txtLocalPromoViewHeader.setText(R.string.add_local_news_publications);
        // With no repository the limit counts as UNLIMITED_PUBLICATIONS, so the body shows the
        // unlimited text. Otherwise a number such as 5 fills the format argument of the body
        // string.
        int limit = configurationRepository == null ? GetLocalPublicationsLimitUseCaseKt.UNLIMITED_PUBLICATIONS
                : new GetLocalPublicationsLimitUseCase(configurationRepository).invoke();
        binding.txtLocalPromoViewBody.setText(limit == GetLocalPublicationsLimitUseCaseKt.UNLIMITED_PUBLICATIONS
                ? context.getString(R.string.local_promo_view_body_unlimited)
                : context.getString(R.string.local_promo_view_body, limit));
    }

    public void hideCloseButton() {
        binding.closeButton.setVisibility(GONE);
    }

    /**
     * The listener must not be null, because the method reference dereferences it at once. The
     * choose callback gets the clicked button, while the close callback gets this promo view
     * rather than the button.
     */
    public void setLocalPromoViewClickListener(LocalPromoViewClickListener listener) {
        binding.choosePublication.setOnClickListener(listener::onChoosePublicationsClicked);
        binding.closeButton.setOnClickListener(v -> listener.onCloseButtonClicked(this));
    }
}
