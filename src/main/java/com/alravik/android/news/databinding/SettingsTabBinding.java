/*
 * Wraps the settings_tab layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload creates the view tree and passes it to bind. bind
 * finds description, followed_topics_view and preference_elements_rv below the root, treats the
 * root LinearLayout itself as preferenceElements, and stores them all in one immutable instance. A
 * caller that already has the inflated tree can call bind directly.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.my_topics.FollowedTopicsView;

public final class SettingsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FollowedTopicsView followedTopicsView;

  /**
   * The same object as rootView; bind casts the root rather than searching for a child with this
   * id.
   */
  @NonNull
  public final LinearLayout preferenceElements;

  @NonNull
  public final RecyclerView preferenceElementsRv;

  private SettingsTabBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull FollowedTopicsView followedTopicsView, @NonNull LinearLayout preferenceElements,
      @NonNull RecyclerView preferenceElementsRv) {
    this.rootView = rootView;
    this.description = description;
    this.followedTopicsView = followedTopicsView;
    this.preferenceElements = preferenceElements;
    this.preferenceElementsRv = preferenceElementsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static SettingsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the parent supply layout params while
    // the caller's flag still decides attachment. Calling with attachToParent true and a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.settings_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.followed_topics_view;
      FollowedTopicsView followedTopicsView = ViewBindings.findChildViewById(rootView, id);
      if (followedTopicsView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before
      // preference_elements_rv is checked.
      LinearLayout preferenceElements = (LinearLayout) rootView;

      id = R.id.preference_elements_rv;
      RecyclerView preferenceElementsRv = ViewBindings.findChildViewById(rootView, id);
      if (preferenceElementsRv == null) {
        break missingId;
      }

      return new SettingsTabBinding((LinearLayout) rootView, description, followedTopicsView,
          preferenceElements, preferenceElementsRv);
    }
    // The name comes back as package:type/entry, e.g. com.alravik.android.news:id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
