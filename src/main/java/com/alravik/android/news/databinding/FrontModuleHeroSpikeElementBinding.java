/*
 * Binds the LinearLayout root of the front_module_hero_spike_element layout to typed references
 * for an IconButton and a title TextView. Either inflate overload inflates the layout and passes
 * its root to bind. bind also accepts an existing root and returns a binding only if both children
 * are found, otherwise it throws naming the missing id.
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
import com.alravik.android.news.features.base.view.IconButton;

public final class FrontModuleHeroSpikeElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as IconButton; if the view with this id is another type, bind fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final IconButton heroSpikeElementIcon;

  @NonNull
  public final TextView heroSpikeElementTitle;

  private FrontModuleHeroSpikeElementBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton heroSpikeElementIcon, @NonNull TextView heroSpikeElementTitle) {
    this.rootView = rootView;
    this.heroSpikeElementIcon = heroSpikeElementIcon;
    this.heroSpikeElementTitle = heroSpikeElementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontModuleHeroSpikeElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params, so the caller must add it to a
    // container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontModuleHeroSpikeElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params because attachToRoot is false; attachment
    // happens below, and only when asked for.
    View root = inflater.inflate(R.layout.front_module_hero_spike_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontModuleHeroSpikeElementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The icon is checked before the title, so with both absent the error names
      // hero_spike_element_icon.
      id = R.id.hero_spike_element_icon;
      IconButton heroSpikeElementIcon = ViewBindings.findChildViewById(rootView, id);
      if (heroSpikeElementIcon == null) {
        break missingId;
      }

      id = R.id.hero_spike_element_title;
      TextView heroSpikeElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroSpikeElementTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type fails with a
      // ClassCastException.
      return new FrontModuleHeroSpikeElementBinding((LinearLayout) rootView, heroSpikeElementIcon,
          heroSpikeElementTitle);
    }
    // Reached only after a failed lookup; id then names whichever of the two children was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
