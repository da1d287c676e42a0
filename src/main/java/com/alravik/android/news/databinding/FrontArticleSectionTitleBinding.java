/*
 * Binds the title area of a front-page article section: a ComposeView for asset labels and a
 * headline text view, under a LinearLayout root that is also exposed as topSection. bind requires
 * both children and checks them in that order.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;

public final class FrontArticleSectionTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    /**
     * A ComposeView hosts Jetpack Compose content inside this view-based layout.
     */
    @NonNull
    public final ComposeView assetLabelsView;
    @NonNull
    public final FrontArticleHeadlineTextView mainText;
    @NonNull
    public final LinearLayout topSection;

    private FrontArticleSectionTitleBinding(@NonNull LinearLayout rootView
        , @NonNull ComposeView assetLabelsView
        , @NonNull FrontArticleHeadlineTextView mainText
        , @NonNull LinearLayout topSection
        ) {
        this.rootView = rootView;
        this.assetLabelsView = assetLabelsView;
        this.mainText = mainText;
        this.topSection = topSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontArticleSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FrontArticleSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root to parent only when attachToParent is true;
        // otherwise the parent only supplies layout params.
        View root = inflater.inflate(R.layout.front_article_section_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FrontArticleSectionTitleBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int id = R.id.asset_labels_view;
        // The asset labels view is looked up first, so if both children are missing the message
        // names asset_labels_view.
        ComposeView assetLabelsView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.asset_labels_view);
        if (assetLabelsView != null) {
            id = R.id.main_text;
            FrontArticleHeadlineTextView mainText = (FrontArticleHeadlineTextView) ViewBindings.findChildViewById(rootView,
                    R.id.main_text);
            if (mainText != null) {
                // The root cast happens only after both children were found, and the same
                // LinearLayout is passed as rootView and as topSection.
                LinearLayout topSection = (LinearLayout) rootView;
                return new FrontArticleSectionTitleBinding(topSection, assetLabelsView, mainText, topSection);
            }
        }
        // Reached when either lookup returns null; id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
