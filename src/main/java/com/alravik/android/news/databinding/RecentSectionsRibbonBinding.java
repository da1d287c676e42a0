/*
 * Binds the recent_sections_ribbon layout: a FrameLayout root holding a RecyclerView, a ribbon
 * LinearLayout and a placeholder LinearLayout. inflate builds the tree, and bind resolves the
 * three children in order, stopping at the first missing one. That miss becomes a
 * NullPointerException naming the id, so a returned binding has every field set. The root is kept
 * privately and returned by getRoot typed as FrameLayout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class RecentSectionsRibbonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recentSectionsRecyclerView;

  @NonNull
  public final LinearLayout recentSectionsRibbonLayout;

  @NonNull
  public final LinearLayout recentsRibbonPlaceholder;

  private RecentSectionsRibbonBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recentSectionsRecyclerView,
      @NonNull LinearLayout recentSectionsRibbonLayout,
      @NonNull LinearLayout recentsRibbonPlaceholder) {
    this.rootView = rootView;
    this.recentSectionsRecyclerView = recentSectionsRecyclerView;
    this.recentSectionsRibbonLayout = recentSectionsRibbonLayout;
    this.recentsRibbonPlaceholder = recentsRibbonPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSectionsRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSectionsRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent just provides layout params; the
    // attachment, when asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_sections_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSectionsRibbonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recent_sections_recycler_view;
      // The recycler view is checked first; if it and the placeholder are both absent, the error
      // names only recent_sections_recycler_view.
      RecyclerView recentSectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentSectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_sections_ribbon_layout;
      LinearLayout recentSectionsRibbonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSectionsRibbonLayout == null) {
        break missingId;
      }

      // The placeholder's id begins with recents, not recent; the lookup uses the id exactly as
      // declared.
      id = R.id.recents_ribbon_placeholder;
      LinearLayout recentsRibbonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (recentsRibbonPlaceholder == null) {
        break missingId;
      }

      // Casting the root only after all lookups means a wrong root type shows as
      // ClassCastException once every child is found.
      return new RecentSectionsRibbonBinding((FrameLayout) rootView, recentSectionsRecyclerView,
          recentSectionsRibbonLayout, recentsRibbonPlaceholder);
    }
    // id keeps the value from the failed step, and getResourceName resolves it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
