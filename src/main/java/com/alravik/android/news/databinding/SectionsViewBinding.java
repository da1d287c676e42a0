/*
 * Binds the sections_view layout, exposing seven required views below a LinearLayout root as final
 * typed fields. inflate creates the tree, optionally attaches it to a parent, then calls bind.
 * bind resolves each id in a fixed order, keeping the current id in a local, and either constructs
 * the binding once all seven are found or throws a NullPointerException naming the first id that
 * was absent. The root is cast rather than looked up and is reached through getRoot.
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
import com.alravik.android.news.features.sections.RecentSectionsRibbon;

public final class SectionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView marketplaceHeaderTextview;

  @NonNull
  public final View marketplaceHorizontalDivider;

  @NonNull
  public final RecyclerView marketplaceRecyclerView;

  /**
   * Found by id below the root. It is a LinearLayout separate from the root, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout marketplaceSection;

  @NonNull
  public final RecentSectionsRibbon recentSectionsRibbon;

  @NonNull
  public final View sectionsHorizontalDivider;

  @NonNull
  public final RecyclerView sectionsRecyclerView;

  /**
   * Private, so instances come only from bind, which passes non-null views in every slot.
   */
  private SectionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView marketplaceHeaderTextview, @NonNull View marketplaceHorizontalDivider,
      @NonNull RecyclerView marketplaceRecyclerView, @NonNull LinearLayout marketplaceSection,
      @NonNull RecentSectionsRibbon recentSectionsRibbon, @NonNull View sectionsHorizontalDivider,
      @NonNull RecyclerView sectionsRecyclerView) {
    this.rootView = rootView;
    this.marketplaceHeaderTextview = marketplaceHeaderTextview;
    this.marketplaceHorizontalDivider = marketplaceHorizontalDivider;
    this.marketplaceRecyclerView = marketplaceRecyclerView;
    this.marketplaceSection = marketplaceSection;
    this.recentSectionsRibbon = recentSectionsRibbon;
    this.sectionsHorizontalDivider = sectionsHorizontalDivider;
    this.sectionsRecyclerView = sectionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes give no params and the caller must
    // set them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.sections_view, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    // id always holds the lookup in progress, so a break names the one that failed. For example,
    // with recent_sections_ribbon absent, the four marketplace lookups succeed first and the
    // message names recent_sections_ribbon.
    missingId: {
      id = R.id.marketplace_header_textview;
      TextView marketplaceHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceHeaderTextview == null) {
        break missingId;
      }

      id = R.id.marketplace_horizontal_divider;
      View marketplaceHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.marketplace_recycler_view;
      RecyclerView marketplaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceRecyclerView == null) {
        break missingId;
      }

      id = R.id.marketplace_section;
      LinearLayout marketplaceSection = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceSection == null) {
        break missingId;
      }

      id = R.id.recent_sections_ribbon;
      // Assigning to this typed local means a view with this id but another class throws
      // ClassCastException instead of being reported missing.
      RecentSectionsRibbon recentSectionsRibbon = ViewBindings.findChildViewById(rootView, id);
      if (recentSectionsRibbon == null) {
        break missingId;
      }

      id = R.id.sections_horizontal_divider;
      View sectionsHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionsHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.sections_recycler_view;
      RecyclerView sectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new SectionsViewBinding((LinearLayout) rootView, marketplaceHeaderTextview,
          marketplaceHorizontalDivider, marketplaceRecyclerView, marketplaceSection,
          recentSectionsRibbon, sectionsHorizontalDivider, sectionsRecyclerView);
    }
    // getResourceName converts the id into its package, type and entry name, which the
    // NullPointerException then carries as its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
