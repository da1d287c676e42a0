/*
 * Wraps the media icon layout, a FrameLayout root holding an icon image and a text view, as a
 * binding whose fields are fixed at construction. Inflation always goes through bind. bind
 * requires both children by id, checking the image first, and reports the first missing one by
 * resource name in a NullPointerException.
 */
package com.alravik.android.news.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.core.ui.R;

public final class MediaIconViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final AppCompatTextView textTextView;

    private MediaIconViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImageView,
                                 @NonNull AppCompatTextView textTextView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.textTextView = textTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaIconViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attach false, so the root is inflated without parent layout
        // params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaIconViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_icon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaIconViewBinding bind(@NonNull View rootView) {
        int id;
        // On a missing child, break leaves the block with id still set to that child's id. For
        // example, a missing text view makes the exception carry the resource name of
        // R.id.text_text_view.
        missingId: {
            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.text_text_view;
            AppCompatTextView textTextView = ViewBindings.findChildViewById(rootView, id);
            if (textTextView == null) {
                break missingId;
            }

            // Casts the root to FrameLayout, which the layout's root view must be.
            return new MediaIconViewBinding((FrameLayout) rootView, iconImageView, textTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
