/*
 * Binds the big-story header layout, which holds one required section-title TextView under a
 * LinearLayout root. bind looks the title up and, if it is absent, fails with that view's resource
 * name.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class FrontBigStoryHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView headerSectionTitle;

    private FrontBigStoryHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerSectionTitle) {
        this.rootView = rootView;
        this.headerSectionTitle = headerSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontBigStoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FrontBigStoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches the root through addView only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.front_big_story_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FrontBigStoryHeaderBinding bind(@NonNull View rootView) {
        // The lookup searches rootView's descendants. With only one required view there is no
        // running id, so the error always names header_section_title.
        TextView headerSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_section_title);
        if (headerSectionTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.header_section_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the title is found; a root that is not a LinearLayout throws
        // ClassCastException here.
        return new FrontBigStoryHeaderBinding((LinearLayout) rootView, headerSectionTitle);
    }
}
