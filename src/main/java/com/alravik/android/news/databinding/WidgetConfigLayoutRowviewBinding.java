/*
 * Gives typed access to one widget_config_layout_rowview row: a LinearLayout root with a single
 * text view. inflate creates the row and passes it to bind, which requires that text view and
 * otherwise throws a NullPointerException naming its id.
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

public final class WidgetConfigLayoutRowviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Set only from the null-checked lookup in bind, so it is never null.
     */
    public final TextView widgetConfigTextview;
    
    private WidgetConfigLayoutRowviewBinding(final LinearLayout rootView, final TextView widgetConfigTextview) {
        this.rootView = rootView;
        this.widgetConfigTextview = widgetConfigTextview;
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static WidgetConfigLayoutRowviewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Returns a detached row, with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static WidgetConfigLayoutRowviewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The row root is returned rather than the parent because attachToRoot is false. viewGroup
        // must be non-null when attachToParent is true.
        final View inflate = layoutInflater.inflate(R.layout.widget_config_layout_rowview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * With only one child, the missing id is known in advance, so the error message below names it
     * directly.
     */
    @NonNull
    public static WidgetConfigLayoutRowviewBinding bind(@NonNull final View view) {
        final TextView textView = ViewBindings.findChildViewById(view, R.id.widget_config_textview);
        if (textView != null) {
            // A root that is not a LinearLayout fails at this cast, after the text view has been
            // found.
            return new WidgetConfigLayoutRowviewBinding((LinearLayout)view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.widget_config_textview)));
    }
}
