/*
 * Binds the packaged-content block of a front-page article: four HeroSpikeElement views inside a
 * LinearLayout root that is also exposed as heroSpikeContainer. bind looks up element_0 to
 * element_3 in that order. Each lookup runs only if the one before it succeeded, and the binding
 * is built only when all four are present.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.front.view.HeroSpikeElement;

public final class FrontArticlePackagedContentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final HeroSpikeElement element0;
    @NonNull
    public final HeroSpikeElement element1;
    @NonNull
    public final HeroSpikeElement element2;
    @NonNull
    public final HeroSpikeElement element3;
    @NonNull
    public final LinearLayout heroSpikeContainer;

    private FrontArticlePackagedContentBinding(@NonNull LinearLayout rootView
        , @NonNull HeroSpikeElement element0
        , @NonNull HeroSpikeElement element1
        , @NonNull HeroSpikeElement element2
        , @NonNull HeroSpikeElement element3
        , @NonNull LinearLayout heroSpikeContainer
        ) {
        this.rootView = rootView;
        this.element0 = element0;
        this.element1 = element1;
        this.element2 = element2;
        this.element3 = element3;
        this.heroSpikeContainer = heroSpikeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontArticlePackagedContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FrontArticlePackagedContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater. addView does the attaching, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.front_article_packaged_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FrontArticlePackagedContentBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int id = R.id.element_0;
        // Each lookup searches rootView's descendants and casts the result to HeroSpikeElement, so
        // a view of another type with the same id throws ClassCastException.
        HeroSpikeElement element0 = (HeroSpikeElement) ViewBindings.findChildViewById(rootView, R.id.element_0);
        if (element0 != null) {
            id = R.id.element_1;
            HeroSpikeElement element1 = (HeroSpikeElement) ViewBindings.findChildViewById(rootView, R.id.element_1);
            if (element1 != null) {
                id = R.id.element_2;
                HeroSpikeElement element2 = (HeroSpikeElement) ViewBindings.findChildViewById(rootView, R.id.element_2);
                if (element2 != null) {
                    id = R.id.element_3;
                    HeroSpikeElement element3 = (HeroSpikeElement) ViewBindings.findChildViewById(rootView, R.id.element_3);
                    if (element3 != null) {
                        // The root is cast last, after all four elements were found. The same
                        // object fills both the rootView and the heroSpikeContainer fields.
                        LinearLayout heroSpikeContainer = (LinearLayout) rootView;
                        return new FrontArticlePackagedContentBinding(heroSpikeContainer, element0, element1, element2,
                                element3, heroSpikeContainer);
                    }
                }
            }
        }
        // id holds the element id tried last. Example: with element_0 and element_1 present and
        // element_2 missing, the message names element_2, and element_3 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
