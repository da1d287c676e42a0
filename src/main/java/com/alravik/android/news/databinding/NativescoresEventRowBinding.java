/*
 * Binds one score row of the native scores list. inflate builds R.layout.nativescores_event_row
 * and passes its root to bind, which resolves 27 required child views by ID and wraps them,
 * together with the ConstraintLayout root, in 28 public final fields. The away and home sides each
 * have the same seven views: icon, name, pick checkbox, rank text, record, score and
 * score-prediction picker. These are followed by box-score, location, share, status and progress
 * views. bind either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.news.R;

public final class NativescoresEventRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * nsAwayIcon through nsAwayScorePrediction hold the away side. nsHomeIcon through
   * nsHomeScorePrediction repeat the same seven view types in the same order for the home side, so
   * each away field has a home counterpart.
   */
  @NonNull
  public final GlideImageView nsAwayIcon;

  @NonNull
  public final TextView nsAwayName;

  @NonNull
  public final CheckBox nsAwayPick;

  @NonNull
  public final TextView nsAwayRankText;

  @NonNull
  public final TextView nsAwayRecord;

  @NonNull
  public final TextView nsAwayScore;

  /**
   * A NumberPicker rather than a text field, so the away prediction is an int value kept within
   * the picker's minimum and maximum.
   */
  @NonNull
  public final NumberPicker nsAwayScorePrediction;

  @NonNull
  public final LinearLayout nsBoxRow;

  @NonNull
  public final TextView nsBoxscore;

  @NonNull
  public final GlideImageView nsHomeIcon;

  @NonNull
  public final TextView nsHomeName;

  @NonNull
  public final CheckBox nsHomePick;

  @NonNull
  public final TextView nsHomeRankText;

  @NonNull
  public final TextView nsHomeRecord;

  @NonNull
  public final TextView nsHomeScore;

  /**
   * Home counterpart of nsAwayScorePrediction, with the same int-valued picker.
   */
  @NonNull
  public final NumberPicker nsHomeScorePrediction;

  /**
   * Not a child lookup: bind fills this with the root view itself, so nsLayout and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout nsLayout;

  @NonNull
  public final TextView nsLocation;

  @NonNull
  public final ImageView nsOptions;

  @NonNull
  public final TextView nsPickSpread;

  @NonNull
  public final TextView nsPicks;

  @NonNull
  public final TextView nsPredictScore;

  @NonNull
  public final TextView nsRibbon;

  @NonNull
  public final TextView nsShareEvent;

  @NonNull
  public final LinearLayout nsShareRow;

  @NonNull
  public final TextView nsShareTitle;

  @NonNull
  public final TextView nsStatus;

  @NonNull
  public final ProgressBar nsTagProgressBar;

  /**
   * Private, and called only from bind after every null check has passed. The arguments are purely
   * positional, and many share the type TextView, so swapping two of them here or in bind would
   * still compile but would bind the wrong views to the fields.
   */
  private NativescoresEventRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView nsAwayIcon, @NonNull TextView nsAwayName,
      @NonNull CheckBox nsAwayPick, @NonNull TextView nsAwayRankText,
      @NonNull TextView nsAwayRecord, @NonNull TextView nsAwayScore,
      @NonNull NumberPicker nsAwayScorePrediction, @NonNull LinearLayout nsBoxRow,
      @NonNull TextView nsBoxscore, @NonNull GlideImageView nsHomeIcon,
      @NonNull TextView nsHomeName, @NonNull CheckBox nsHomePick,
      @NonNull TextView nsHomeRankText, @NonNull TextView nsHomeRecord,
      @NonNull TextView nsHomeScore, @NonNull NumberPicker nsHomeScorePrediction,
      @NonNull ConstraintLayout nsLayout, @NonNull TextView nsLocation,
      @NonNull ImageView nsOptions, @NonNull TextView nsPickSpread, @NonNull TextView nsPicks,
      @NonNull TextView nsPredictScore, @NonNull TextView nsRibbon,
      @NonNull TextView nsShareEvent, @NonNull LinearLayout nsShareRow,
      @NonNull TextView nsShareTitle, @NonNull TextView nsStatus,
      @NonNull ProgressBar nsTagProgressBar) {
    this.rootView = rootView;
    this.nsAwayIcon = nsAwayIcon;
    this.nsAwayName = nsAwayName;
    this.nsAwayPick = nsAwayPick;
    this.nsAwayRankText = nsAwayRankText;
    this.nsAwayRecord = nsAwayRecord;
    this.nsAwayScore = nsAwayScore;
    this.nsAwayScorePrediction = nsAwayScorePrediction;
    this.nsBoxRow = nsBoxRow;
    this.nsBoxscore = nsBoxscore;
    this.nsHomeIcon = nsHomeIcon;
    this.nsHomeName = nsHomeName;
    this.nsHomePick = nsHomePick;
    this.nsHomeRankText = nsHomeRankText;
    this.nsHomeRecord = nsHomeRecord;
    this.nsHomeScore = nsHomeScore;
    this.nsHomeScorePrediction = nsHomeScorePrediction;
    this.nsLayout = nsLayout;
    this.nsLocation = nsLocation;
    this.nsOptions = nsOptions;
    this.nsPickSpread = nsPickSpread;
    this.nsPicks = nsPicks;
    this.nsPredictScore = nsPredictScore;
    this.nsRibbon = nsRibbon;
    this.nsShareEvent = nsShareEvent;
    this.nsShareRow = nsShareRow;
    this.nsShareTitle = nsShareTitle;
    this.nsStatus = nsStatus;
    this.nsTagProgressBar = nsTagProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativescoresEventRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativescoresEventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row's own root rather than parent. When
    // attachToParent is set, the row is added to parent afterwards, which keeps the view passed to
    // bind a ConstraintLayout.
    View root = inflater.inflate(R.layout.nativescores_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static NativescoresEventRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // The checks stop at the first gap: with both ns_ribbon and ns_status absent, only ns_ribbon
    // is reported.
    missingId: {
      id = R.id.ns_away_icon;
      GlideImageView nsAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (nsAwayIcon == null) {
        break missingId;
      }

      id = R.id.ns_away_name;
      TextView nsAwayName = ViewBindings.findChildViewById(rootView, id);
      if (nsAwayName == null) {
        break missingId;
      }

      id = R.id.ns_away_pick;
      CheckBox nsAwayPick = ViewBindings.findChildViewById(rootView, id);
      if (nsAwayPick == null) {
        break missingId;
      }

      id = R.id.ns_away_rank_text;
      TextView nsAwayRankText = ViewBindings.findChildViewById(rootView, id);
      if (nsAwayRankText == null) {
        break missingId;
      }

      id = R.id.ns_away_record;
      TextView nsAwayRecord = ViewBindings.findChildViewById(rootView, id);
      if (nsAwayRecord == null) {
        break missingId;
      }

      id = R.id.ns_away_score;
      TextView nsAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (nsAwayScore == null) {
        break missingId;
      }

      id = R.id.ns_away_score_prediction;
      NumberPicker nsAwayScorePrediction = ViewBindings.findChildViewById(rootView, id);
      if (nsAwayScorePrediction == null) {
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

      id = R.id.ns_home_icon;
      GlideImageView nsHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nsHomeIcon == null) {
        break missingId;
      }

      id = R.id.ns_home_name;
      TextView nsHomeName = ViewBindings.findChildViewById(rootView, id);
      if (nsHomeName == null) {
        break missingId;
      }

      id = R.id.ns_home_pick;
      CheckBox nsHomePick = ViewBindings.findChildViewById(rootView, id);
      if (nsHomePick == null) {
        break missingId;
      }

      id = R.id.ns_home_rank_text;
      TextView nsHomeRankText = ViewBindings.findChildViewById(rootView, id);
      if (nsHomeRankText == null) {
        break missingId;
      }

      id = R.id.ns_home_record;
      TextView nsHomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (nsHomeRecord == null) {
        break missingId;
      }

      id = R.id.ns_home_score;
      TextView nsHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (nsHomeScore == null) {
        break missingId;
      }

      id = R.id.ns_home_score_prediction;
      NumberPicker nsHomeScorePrediction = ViewBindings.findChildViewById(rootView, id);
      if (nsHomeScorePrediction == null) {
        break missingId;
      }

      // The root becomes nsLayout without a lookup and without updating id. A root of another type
      // throws ClassCastException here, before the ten remaining lookups run, so a wrong root type
      // is reported instead of any later missing view.
      ConstraintLayout nsLayout = (ConstraintLayout) rootView;

      id = R.id.ns_location;
      TextView nsLocation = ViewBindings.findChildViewById(rootView, id);
      if (nsLocation == null) {
        break missingId;
      }

      id = R.id.ns_options;
      ImageView nsOptions = ViewBindings.findChildViewById(rootView, id);
      if (nsOptions == null) {
        break missingId;
      }

      id = R.id.ns_pick_spread;
      TextView nsPickSpread = ViewBindings.findChildViewById(rootView, id);
      if (nsPickSpread == null) {
        break missingId;
      }

      id = R.id.ns_picks;
      TextView nsPicks = ViewBindings.findChildViewById(rootView, id);
      if (nsPicks == null) {
        break missingId;
      }

      id = R.id.ns_predict_score;
      TextView nsPredictScore = ViewBindings.findChildViewById(rootView, id);
      if (nsPredictScore == null) {
        break missingId;
      }

      id = R.id.ns_ribbon;
      TextView nsRibbon = ViewBindings.findChildViewById(rootView, id);
      if (nsRibbon == null) {
        break missingId;
      }

      id = R.id.ns_share_event;
      TextView nsShareEvent = ViewBindings.findChildViewById(rootView, id);
      if (nsShareEvent == null) {
        break missingId;
      }

      id = R.id.ns_share_row;
      LinearLayout nsShareRow = ViewBindings.findChildViewById(rootView, id);
      if (nsShareRow == null) {
        break missingId;
      }

      id = R.id.ns_share_title;
      TextView nsShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (nsShareTitle == null) {
        break missingId;
      }

      id = R.id.ns_status;
      TextView nsStatus = ViewBindings.findChildViewById(rootView, id);
      if (nsStatus == null) {
        break missingId;
      }

      id = R.id.ns_tag_progressBar;
      ProgressBar nsTagProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nsTagProgressBar == null) {
        break missingId;
      }

      // This is the same cast as the one for nsLayout, so the private rootView and the public
      // nsLayout field hold one object.
      return new NativescoresEventRowBinding((ConstraintLayout) rootView, nsAwayIcon, nsAwayName,
          nsAwayPick, nsAwayRankText, nsAwayRecord, nsAwayScore, nsAwayScorePrediction, nsBoxRow,
          nsBoxscore, nsHomeIcon, nsHomeName, nsHomePick, nsHomeRankText, nsHomeRecord, nsHomeScore,
          nsHomeScorePrediction, nsLayout, nsLocation, nsOptions, nsPickSpread, nsPicks,
          nsPredictScore, nsRibbon, nsShareEvent, nsShareRow, nsShareTitle, nsStatus,
          nsTagProgressBar);
    }
    // Builds the error from the resource name of the last ID assigned. For example, if
    // ns_away_pick was the first view not found, the message ends with that checkbox's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
