/*
 * Declares the data-binding type for the disclaimer_paragraph layout, holding its LinearLayout
 * container and paragraph view. Every inflate and bind entry point funnels into ViewDataBinding's
 * shared inflateInternal or bind helpers keyed by R.layout.disclaimer_paragraph, and those helpers
 * create the concrete subclass. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView;

public abstract class DisclaimerParagraphBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout disclaimerLayout;

    @NonNull
    public final ArticleBodyParagraphView disclaimerTextView;

    /**
     * Subclasses pass in the already resolved child views; _localFieldCount tells the base class
     * how many observable fields to track.
     */
    protected DisclaimerParagraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout disclaimerLayout, ArticleBodyParagraphView disclaimerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disclaimerLayout = disclaimerLayout;
        this.disclaimerTextView = disclaimerTextView;
    }

    @NonNull
    public static DisclaimerParagraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil, so callers that never
        // supply one still get a binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DisclaimerParagraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DisclaimerParagraphBinding>inflateInternal(inflater, R.layout.disclaimer_paragraph, root, attachToRoot, component);
    }

    @NonNull
    public static DisclaimerParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DisclaimerParagraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DisclaimerParagraphBinding>inflateInternal(inflater, R.layout.disclaimer_paragraph, null, false, component);
    }

    public static DisclaimerParagraphBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisclaimerParagraphBinding bind(@NonNull View view, @Nullable Object component) {
        // The base helper is given the layout id and returns the binding for view; the cast
        // narrows it to this type.
        return (DisclaimerParagraphBinding)bind(component, view, R.layout.disclaimer_paragraph);
    }
}
