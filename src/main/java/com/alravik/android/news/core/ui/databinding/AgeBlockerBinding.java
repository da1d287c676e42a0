/*
 * Holds typed references to the age blocker layout: a LinearLayout root with two text views and a
 * debug reset button. Both inflate overloads funnel into bind. bind looks up each child by id in a
 * fixed order and stops at the first one absent, turning that id into a resource name for the
 * exception. The fields are set once and never change, so a binding always matches the view tree
 * it was built from.
 */
package com.alravik.android.news.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.core.ui.R;

public final class AgeBlockerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView ageBlockerTextViewExternalLink;

    @NonNull
    public final AppCompatTextView ageBlockerTextViewTerms;

    @NonNull
    public final Button debugResetButton;

    private AgeBlockerBinding(@NonNull LinearLayout rootView,
                              @NonNull AppCompatTextView ageBlockerTextViewExternalLink,
                              @NonNull AppCompatTextView ageBlockerTextViewTerms,
                              @NonNull Button debugResetButton) {
        this.rootView = rootView;
        this.ageBlockerTextViewExternalLink = ageBlockerTextViewExternalLink;
        this.ageBlockerTextViewTerms = ageBlockerTextViewTerms;
        this.debugResetButton = debugResetButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgeBlockerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgeBlockerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is requested, then adds the root by hand.
        // parent must be non-null when attachToParent is true, or the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.age_blocker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgeBlockerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor. id always holds the
        // id of the lookup that failed, since it is reassigned before each search.
        missingId: {
            id = R.id.age_blocker_text_view_external_link;
            AppCompatTextView ageBlockerTextViewExternalLink = ViewBindings.findChildViewById(rootView, id);
            if (ageBlockerTextViewExternalLink == null) {
                break missingId;
            }

            id = R.id.age_blocker_text_view_terms;
            AppCompatTextView ageBlockerTextViewTerms = ViewBindings.findChildViewById(rootView, id);
            if (ageBlockerTextViewTerms == null) {
                break missingId;
            }

            id = R.id.debug_reset_button;
            Button debugResetButton = ViewBindings.findChildViewById(rootView, id);
            if (debugResetButton == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type makes it
            // throw ClassCastException.
            return new AgeBlockerBinding((LinearLayout) rootView, ageBlockerTextViewExternalLink,
                    ageBlockerTextViewTerms, debugResetButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
