/*
 * Ties the nativescores_row layout to typed references for its twenty-six named child views plus
 * the root LinearLayout, so callers never look views up by id themselves. Callers either inflate a
 * fresh row through one of the inflate overloads, which both end in bind, or hand an
 * already-inflated row straight to bind. bind resolves each id in a fixed order, stops at the
 * first one that is absent and throws. A binding object therefore exists only when every view was
 * found. All references are final and set once in the private constructor.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;

/**
 * Instances only hold references. All lookup cost is paid once in bind, and later reads are plain
 * field accesses.
 */
public final class NativescoresRowBinding implements ViewBinding {
  /**
   * The layout's top-level view, private so it is reached only through getRoot. bind casts the
   * supplied view to LinearLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomArrow and topArrow lack the ns_ prefix but are resolved and required exactly like the
   * other children.
   */
  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView nsBottomE;

  @NonNull
  public final TextView nsBottomH;

  /**
   * nsBottomIcon and nsTopIcon are typed as the app's GlideImageView rather than a plain
   * ImageView, so callers get that subclass type without casting.
   */
  @NonNull
  public final GlideImageView nsBottomIcon;

  @NonNull
  public final TextView nsBottomName;

  @NonNull
  public final TextView nsBottomOdds;

  @NonNull
  public final TextView nsBottomR;

  @NonNull
  public final TextView nsBottomRank;

  @NonNull
  public final TextView nsBottomScore;

  /**
   * nsBoxRow, nsRhe, nsRightside and nsTitleRow are container views. A View call on one of them,
   * such as a visibility change, applies to everything it contains.
   */
  @NonNull
  public final LinearLayout nsBoxRow;

  @NonNull
  public final TextView nsBoxscore;

  @NonNull
  public final TextView nsGametitle;

  @NonNull
  public final LinearLayout nsRhe;

  @NonNull
  public final TextView nsRibbon;

  @NonNull
  public final RelativeLayout nsRightside;

  @NonNull
  public final TextView nsStatus;

  @NonNull
  public final FrameLayout nsTitleRow;

  @NonNull
  public final TextView nsTopE;

  @NonNull
  public final TextView nsTopH;

  @NonNull
  public final GlideImageView nsTopIcon;

  @NonNull
  public final TextView nsTopName;

  @NonNull
  public final TextView nsTopOdds;

  @NonNull
  public final TextView nsTopR;

  @NonNull
  public final TextView nsTopRank;

  @NonNull
  public final TextView nsTopScore;

  @NonNull
  public final ImageView topArrow;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these arguments is null. Parameters follow the same alphabetical order as the fields.
   */
  private NativescoresRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomArrow,
      @NonNull TextView nsBottomE, @NonNull TextView nsBottomH,
      @NonNull GlideImageView nsBottomIcon, @NonNull TextView nsBottomName,
      @NonNull TextView nsBottomOdds, @NonNull TextView nsBottomR, @NonNull TextView nsBottomRank,
      @NonNull TextView nsBottomScore, @NonNull LinearLayout nsBoxRow, @NonNull TextView nsBoxscore,
      @NonNull TextView nsGametitle, @NonNull LinearLayout nsRhe, @NonNull TextView nsRibbon,
      @NonNull RelativeLayout nsRightside, @NonNull TextView nsStatus,
      @NonNull FrameLayout nsTitleRow, @NonNull TextView nsTopE, @NonNull TextView nsTopH,
      @NonNull GlideImageView nsTopIcon, @NonNull TextView nsTopName, @NonNull TextView nsTopOdds,
      @NonNull TextView nsTopR, @NonNull TextView nsTopRank, @NonNull TextView nsTopScore,
      @NonNull ImageView topArrow) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.nsBottomE = nsBottomE;
    this.nsBottomH = nsBottomH;
    this.nsBottomIcon = nsBottomIcon;
    this.nsBottomName = nsBottomName;
    this.nsBottomOdds = nsBottomOdds;
    this.nsBottomR = nsBottomR;
    this.nsBottomRank = nsBottomRank;
    this.nsBottomScore = nsBottomScore;
    this.nsBoxRow = nsBoxRow;
    this.nsBoxscore = nsBoxscore;
    this.nsGametitle = nsGametitle;
    this.nsRhe = nsRhe;
    this.nsRibbon = nsRibbon;
    this.nsRightside = nsRightside;
    this.nsStatus = nsStatus;
    this.nsTitleRow = nsTitleRow;
    this.nsTopE = nsTopE;
    this.nsTopH = nsTopH;
    this.nsTopIcon = nsTopIcon;
    this.nsTopName = nsTopName;
    this.nsTopOdds = nsTopOdds;
    this.nsTopR = nsTopR;
    this.nsTopRank = nsTopRank;
    this.nsTopScore = nsTopScore;
    this.topArrow = topArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so attaching it to a parent attaches the
    // very views the fields point at.
    return rootView;
  }

  @NonNull
  public static NativescoresRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to build layout
    // parameters from. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativescoresRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters for
    // the root without adding it. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.nativescores_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone checks no ids. bind performs the checks and throws if the layout lacks any
    // required view.
    return bind(root);
  }

  @NonNull
  public static NativescoresRowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id that was
    // just searched and not found; the message below relies on that.
    int id;
    // Each step assigns id, searches, and breaks out on null, so the constructor is reached only
    // when all twenty-six lookups succeed. Example: if ns_box_row is absent, the nine earlier
    // lookups succeed and the tenth breaks with id set to R.id.ns_box_row. The exception then
    // names that view rather than any later one.
    missingId: {
      id = R.id.bottom_arrow;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none carries the id. The result type comes from the assignment.
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.ns_bottom_e;
      TextView nsBottomE = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomE == null) {
        break missingId;
      }

      id = R.id.ns_bottom_h;
      TextView nsBottomH = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomH == null) {
        break missingId;
      }

      id = R.id.ns_bottom_icon;
      GlideImageView nsBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomIcon == null) {
        break missingId;
      }

      id = R.id.ns_bottom_name;
      TextView nsBottomName = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomName == null) {
        break missingId;
      }

      id = R.id.ns_bottom_odds;
      TextView nsBottomOdds = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomOdds == null) {
        break missingId;
      }

      id = R.id.ns_bottom_r;
      TextView nsBottomR = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomR == null) {
        break missingId;
      }

      id = R.id.ns_bottom_rank;
      TextView nsBottomRank = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomRank == null) {
        break missingId;
      }

      id = R.id.ns_bottom_score;
      TextView nsBottomScore = ViewBindings.findChildViewById(rootView, id);
      if (nsBottomScore == null) {
        break missingId;
      }

      id = R.id.ns_box_row;
      LinearLayout nsBoxRow = ViewBindings.findChildViewById(rootView, id);
      if (nsBoxRow == null) {
        break missingId;
      }

      id = R.id.ns_boxscore;
      TextView nsBoxscore = ViewBindings.findChildViewById(rootView, id);
      if (nsBoxscore == null) {
        break missingId;
      }

      id = R.id.ns_gametitle;
      TextView nsGametitle = ViewBindings.findChildViewById(rootView, id);
      if (nsGametitle == null) {
        break missingId;
      }

      id = R.id.ns_rhe;
      LinearLayout nsRhe = ViewBindings.findChildViewById(rootView, id);
      if (nsRhe == null) {
        break missingId;
      }

      id = R.id.ns_ribbon;
      TextView nsRibbon = ViewBindings.findChildViewById(rootView, id);
      if (nsRibbon == null) {
        break missingId;
      }

      id = R.id.ns_rightside;
      RelativeLayout nsRightside = ViewBindings.findChildViewById(rootView, id);
      if (nsRightside == null) {
        break missingId;
      }

      id = R.id.ns_status;
      TextView nsStatus = ViewBindings.findChildViewById(rootView, id);
      if (nsStatus == null) {
        break missingId;
      }

      id = R.id.ns_title_row;
      FrameLayout nsTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (nsTitleRow == null) {
        break missingId;
      }

      id = R.id.ns_top_e;
      TextView nsTopE = ViewBindings.findChildViewById(rootView, id);
      if (nsTopE == null) {
        break missingId;
      }

      id = R.id.ns_top_h;
      TextView nsTopH = ViewBindings.findChildViewById(rootView, id);
      if (nsTopH == null) {
        break missingId;
      }

      id = R.id.ns_top_icon;
      GlideImageView nsTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (nsTopIcon == null) {
        break missingId;
      }

      id = R.id.ns_top_name;
      TextView nsTopName = ViewBindings.findChildViewById(rootView, id);
      if (nsTopName == null) {
        break missingId;
      }

      id = R.id.ns_top_odds;
      TextView nsTopOdds = ViewBindings.findChildViewById(rootView, id);
      if (nsTopOdds == null) {
        break missingId;
      }

      id = R.id.ns_top_r;
      TextView nsTopR = ViewBindings.findChildViewById(rootView, id);
      if (nsTopR == null) {
        break missingId;
      }

      id = R.id.ns_top_rank;
      TextView nsTopRank = ViewBindings.findChildViewById(rootView, id);
      if (nsTopRank == null) {
        break missingId;
      }

      id = R.id.ns_top_score;
      TextView nsTopScore = ViewBindings.findChildViewById(rootView, id);
      if (nsTopScore == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. The views found above are passed in
      // field order.
      return new NativescoresRowBinding((LinearLayout) rootView, bottomArrow, nsBottomE, nsBottomH,
          nsBottomIcon, nsBottomName, nsBottomOdds, nsBottomR, nsBottomRank, nsBottomScore,
          nsBoxRow, nsBoxscore, nsGametitle, nsRhe, nsRibbon, nsRightside, nsStatus, nsTitleRow,
          nsTopE, nsTopH, nsTopIcon, nsTopName, nsTopOdds, nsTopR, nsTopRank, nsTopScore, topArrow);
    }
    // Reached only after a break. getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so the layout and this class must declare the
    // same set of ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
