/*
 * Gives typed access to the widget_config_layout screen: a root LinearLayout holding a text view,
 * a ListView and a Spinner. inflate creates the tree and passes it to bind, which finds the three
 * children in order and throws on the first one missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class WidgetConfigLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView textView1;
    public final ListView widgetSectionsListView;
    public final Spinner widgetUpdateSpinner;
    
    private WidgetConfigLayoutBinding(final LinearLayout rootView, final TextView textView1, final ListView widgetSectionsListView, final Spinner widgetUpdateSpinner) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.widgetSectionsListView = widgetSectionsListView;
        this.widgetUpdateSpinner = widgetUpdateSpinner;
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static WidgetConfigLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Leaves the root detached, because no parent is given and attachToParent is false.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static WidgetConfigLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is false so that the inflated root is returned. When attachToParent is
        // true, viewGroup must be non-null.
        final View inflate = layoutInflater.inflate(R.layout.widget_config_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Checks textView1, widgetSectionsListView, then widgetUpdateSpinner. If, say, the list view
     * is missing, the spinner is never looked up and the message names the list view.
     */
    @NonNull
    public static WidgetConfigLayoutBinding bind(@NonNull final View view) {
        // Holds the id of the view currently being looked up, for the error message.
        int missingId = R.id.textView1;
        final TextView textView = ViewBindings.findChildViewById(view, R.id.textView1);
        if (textView != null) {
            missingId = R.id.widgetSectionsListView;
            final ListView listView = ViewBindings.findChildViewById(view, R.id.widgetSectionsListView);
            if (listView != null) {
                missingId = R.id.widgetUpdateSpinner;
                final Spinner spinner = ViewBindings.findChildViewById(view, R.id.widgetUpdateSpinner);
                if (spinner != null) {
                    // Reached only with all three children found. The root must be a LinearLayout
                    // for this cast to succeed.
                    return new WidgetConfigLayoutBinding((LinearLayout)view, textView, listView, spinner);
                }
            }
        }
        // For example, the message ends "com.alravik.android.news:id/widgetUpdateSpinner" when
        // only the spinner is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
