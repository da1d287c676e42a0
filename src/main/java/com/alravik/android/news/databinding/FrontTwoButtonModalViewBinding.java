/*
 * Holds the views of the front_two_button_modal_view layout: a FrameLayout root containing a
 * background view, a LinearLayout frame, header and description TextViews, and negative and
 * positive RippleButtons. inflate builds the tree and hands it to bind. bind finds all six
 * children by id in a fixed order and constructs the binding only if none is missing; otherwise it
 * throws with the name of the first absent id. Callers reach each part of the modal through the
 * public final fields.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.onboarding.RippleButton;

public final class FrontTwoButtonModalViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View background;

    @NonNull
    public final TextView frontModalDescription;

    @NonNull
    public final LinearLayout frontModalFrame;

    @NonNull
    public final TextView frontModalHeader;

    /**
     * The binding only stores the two buttons; it sets no listeners or text on them.
     */
    @NonNull
    public final RippleButton frontModalNegativeButton;

    @NonNull
    public final RippleButton frontModalPositiveButton;

    private FrontTwoButtonModalViewBinding(@NonNull FrameLayout rootView,
            @NonNull View background, @NonNull TextView frontModalDescription,
            @NonNull LinearLayout frontModalFrame, @NonNull TextView frontModalHeader,
            @NonNull RippleButton frontModalNegativeButton,
            @NonNull RippleButton frontModalPositiveButton) {
        this.rootView = rootView;
        this.background = background;
        this.frontModalDescription = frontModalDescription;
        this.frontModalFrame = frontModalFrame;
        this.frontModalHeader = frontModalHeader;
        this.frontModalNegativeButton = frontModalNegativeButton;
        this.frontModalPositiveButton = frontModalPositiveButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontTwoButtonModalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontTwoButtonModalViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the FrameLayout root, while parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.front_two_button_modal_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontTwoButtonModalViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.front_modal_description;
            // For this and the later typed lookups, a view with the right id but the wrong class
            // fails with ClassCastException at the assignment, not with the missing-id exception
            // below.
            TextView frontModalDescription = ViewBindings.findChildViewById(rootView, id);
            if (frontModalDescription == null) {
                break missingId;
            }

            id = R.id.front_modal_frame;
            LinearLayout frontModalFrame = ViewBindings.findChildViewById(rootView, id);
            if (frontModalFrame == null) {
                break missingId;
            }

            id = R.id.front_modal_header;
            TextView frontModalHeader = ViewBindings.findChildViewById(rootView, id);
            if (frontModalHeader == null) {
                break missingId;
            }

            id = R.id.front_modal_negative_button;
            RippleButton frontModalNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (frontModalNegativeButton == null) {
                break missingId;
            }

            id = R.id.front_modal_positive_button;
            RippleButton frontModalPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (frontModalPositiveButton == null) {
                break missingId;
            }

            // All six lookups succeeded. The cast throws ClassCastException unless the root is a
            // FrameLayout.
            return new FrontTwoButtonModalViewBinding((FrameLayout) rootView, background,
                    frontModalDescription, frontModalFrame, frontModalHeader,
                    frontModalNegativeButton, frontModalPositiveButton);
        }
        // For example, if the header is missing, id still equals R.id.front_modal_header, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
