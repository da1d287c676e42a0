/*
 * Binds the bottom strip of a front-page article: a saved-article icon, a second icon and a time
 * text under a LinearLayout root that is also exposed as bottomSection. bind checks the three
 * children in order and reports the first id that is missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class FrontArticleBookmarkShareTimestampBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout bottomSection;
    @NonNull
    public final SavedArticleIcon icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final TextView time2;

    private FrontArticleBookmarkShareTimestampBinding(@NonNull LinearLayout rootView
        , @NonNull LinearLayout bottomSection
        , @NonNull SavedArticleIcon icon1
        , @NonNull ImageView icon2
        , @NonNull TextView time2
        ) {
        this.rootView = rootView;
        this.bottomSection = bottomSection;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.time2 = time2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontArticleBookmarkShareTimestampBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FrontArticleBookmarkShareTimestampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent itself when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.front_article_bookmark_share_timestamp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FrontArticleBookmarkShareTimestampBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing child is reported.
        LinearLayout bottomSection = (LinearLayout) rootView;
        // id of the first required view that is missing
        int id = R.id.icon_1;
        // The view found is cast to SavedArticleIcon, so a view of another type with this id
        // throws ClassCastException instead of the missing-view error.
        SavedArticleIcon icon1 = (SavedArticleIcon) ViewBindings.findChildViewById(rootView, R.id.icon_1);
        if (icon1 != null) {
            id = R.id.icon_2;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_2);
            if (icon2 != null) {
                id = R.id.time2;
                TextView time2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.time2);
                if (time2 != null) {
                    // The same root object is passed as both rootView and bottomSection, so
                    // getRoot and bottomSection return one view.
                    return new FrontArticleBookmarkShareTimestampBinding(bottomSection, bottomSection, icon1, icon2, time2);
                }
            }
        }
        // Example: if icon_1 and icon_2 exist but time2 does not, id is R.id.time2, and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
