/*
 * Binds the settings_view layout after its views are inflated straight into a container the caller
 * supplies, so that container becomes the binding's root. inflate adds the layout's views to
 * parent, then bind searches below that root for seven required views in a fixed order and keeps
 * them as public final fields. The root is typed as a plain View and is never cast, and inflate
 * has no overload without a parent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.R;
import com.google.android.material.tabs.TabLayout;

public final class SettingsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout preferenceElements;

  @NonNull
  public final RecyclerView preferenceElementsRv;

  @NonNull
  public final LinearLayout preferenceScreen;

  @NonNull
  public final LinearLayout preferenceTabs;

  @NonNull
  public final RecyclerView settingsFrontRv;

  @NonNull
  public final TabLayout topicsTab;

  @NonNull
  public final ViewPager2 topicsViewpager;

  /**
   * rootView is whichever view bind was given; through inflate that is the caller's parent, not a
   * view created from the layout.
   */
  private SettingsViewBinding(@NonNull View rootView, @NonNull LinearLayout preferenceElements,
      @NonNull RecyclerView preferenceElementsRv, @NonNull LinearLayout preferenceScreen,
      @NonNull LinearLayout preferenceTabs, @NonNull RecyclerView settingsFrontRv,
      @NonNull TabLayout topicsTab, @NonNull ViewPager2 topicsViewpager) {
    this.rootView = rootView;
    this.preferenceElements = preferenceElements;
    this.preferenceElementsRv = preferenceElementsRv;
    this.preferenceScreen = preferenceScreen;
    this.preferenceTabs = preferenceTabs;
    this.settingsFrontRv = settingsFrontRv;
    this.topicsTab = topicsTab;
    this.topicsViewpager = topicsViewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull is not enforced at run time; a null parent fails here
    // with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.settings_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. For example, if preference_screen is absent, the two earlier
    // views are found and the error names preference_screen even when later ids are also missing.
    missingId: {
      id = R.id.preference_elements;
      LinearLayout preferenceElements = ViewBindings.findChildViewById(rootView, id);
      if (preferenceElements == null) {
        break missingId;
      }

      id = R.id.preference_elements_rv;
      RecyclerView preferenceElementsRv = ViewBindings.findChildViewById(rootView, id);
      if (preferenceElementsRv == null) {
        break missingId;
      }

      id = R.id.preference_screen;
      LinearLayout preferenceScreen = ViewBindings.findChildViewById(rootView, id);
      if (preferenceScreen == null) {
        break missingId;
      }

      id = R.id.preference_tabs;
      LinearLayout preferenceTabs = ViewBindings.findChildViewById(rootView, id);
      if (preferenceTabs == null) {
        break missingId;
      }

      id = R.id.settings_front_rv;
      RecyclerView settingsFrontRv = ViewBindings.findChildViewById(rootView, id);
      if (settingsFrontRv == null) {
        break missingId;
      }

      id = R.id.topics_tab;
      TabLayout topicsTab = ViewBindings.findChildViewById(rootView, id);
      if (topicsTab == null) {
        break missingId;
      }

      id = R.id.topics_viewpager;
      ViewPager2 topicsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (topicsViewpager == null) {
        break missingId;
      }

      return new SettingsViewBinding(rootView, preferenceElements, preferenceElementsRv,
          preferenceScreen, preferenceTabs, settingsFrontRv, topicsTab, topicsViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
