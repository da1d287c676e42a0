/*
 * Declares the typed view fields of the story highlights layout for the data-binding framework,
 * leaving the binding logic to a subclass. Every inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.story_highlights_view, and every bind overload to
 * ViewDataBinding.bind with the same layout id. The non-deprecated overloads supply
 * DataBindingUtil's default component. The concrete instance the framework creates passes the
 * located views into the protected constructor, which fills these final fields.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class StoryHighlightsViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutAiSectionDetailed;

  @NonNull
  public final ShapeableImageView imageViewAiCloseIcon;

  @NonNull
  public final ShapeableImageView imageViewAiMoreInfo;

  @NonNull
  public final ShapeableImageView imageViewDetailedNarrowIndicator;

  @NonNull
  public final LinearLayout linearLayoutTopics;

  @NonNull
  public final MaterialTextView textViewAiDetailed;

  @NonNull
  public final MaterialTextView textViewAiTitle;

  @NonNull
  public final MaterialTextView textViewHighlightsTitle;

  @NonNull
  public final View viewHighlightsBottomDivider;

  @NonNull
  public final View viewHighlightsDivider;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The ten view
   * arguments are matched by position rather than by name, so a subclass must pass them in exactly
   * this order; several share a type, so a swap would still compile.
   */
  protected StoryHighlightsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutAiSectionDetailed,
      ShapeableImageView imageViewAiCloseIcon, ShapeableImageView imageViewAiMoreInfo,
      ShapeableImageView imageViewDetailedNarrowIndicator, LinearLayout linearLayoutTopics,
      MaterialTextView textViewAiDetailed, MaterialTextView textViewAiTitle,
      MaterialTextView textViewHighlightsTitle, View viewHighlightsBottomDivider,
      View viewHighlightsDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutAiSectionDetailed = constraintLayoutAiSectionDetailed;
    this.imageViewAiCloseIcon = imageViewAiCloseIcon;
    this.imageViewAiMoreInfo = imageViewAiMoreInfo;
    this.imageViewDetailedNarrowIndicator = imageViewDetailedNarrowIndicator;
    this.linearLayoutTopics = linearLayoutTopics;
    this.textViewAiDetailed = textViewAiDetailed;
    this.textViewAiTitle = textViewAiTitle;
    this.textViewHighlightsTitle = textViewHighlightsTitle;
    this.viewHighlightsBottomDivider = viewHighlightsBottomDivider;
    this.viewHighlightsDivider = viewHighlightsDivider;
  }

  @NonNull
  public static StoryHighlightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set through DataBindingUtil, which is null when none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoryHighlightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is forwarded to the framework, which hands it to the binding it
    // builds for this layout.
    return ViewDataBinding.<StoryHighlightsViewBinding>inflateInternal(inflater, R.layout.story_highlights_view, root, attachToRoot, component);
  }

  @NonNull
  public static StoryHighlightsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoryHighlightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return ViewDataBinding.<StoryHighlightsViewBinding>inflateInternal(inflater, R.layout.story_highlights_view, null, false, component);
  }

  @NonNull
  public static StoryHighlightsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoryHighlightsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from story_highlights_view, since that layout
    // id selects which binding class the framework creates.
    return (StoryHighlightsViewBinding)bind(component, view, R.layout.story_highlights_view);
  }
}
