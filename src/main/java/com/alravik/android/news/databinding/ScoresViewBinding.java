/*
 * Binds the scores_view layout, a FrameLayout root that holds matching away and home team sections
 * plus header, time and link views. Both inflate overloads end in bind, which runs 25 required
 * lookups in a fixed order and breaks out to a single throw on the first that fails. It then does
 * one optional lookup whose result may be null. The root also serves as the scoresView field, so
 * getRoot() and scoresView return the same object. After a successful bind, every field except
 * verticalSeparatorTop is non-null.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;

public final class ScoresViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allScores;

  /**
   * Each away field has a home counterpart of the same type further down, looked up by the
   * matching home ID.
   */
  @NonNull
  public final LinearLayout awayTeamLabel;

  @NonNull
  public final FlexGlideImageView awayTeamLogo;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView awayTeamRecord;

  @NonNull
  public final TextView awayTeamScore;

  @NonNull
  public final LinearLayout awayTeamSection;

  @NonNull
  public final ImageView awayWinnerArrow;

  @NonNull
  public final TextView boxScore;

  /**
   * Typed as plain View, so any view class in the layout satisfies the binding, but only View
   * methods are available without a cast; verticalSeparator works the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView finalScoreText;

  @NonNull
  public final LinearLayout homeTeamLabel;

  @NonNull
  public final FlexGlideImageView homeTeamLogo;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView homeTeamRecord;

  @NonNull
  public final TextView homeTeamScore;

  @NonNull
  public final LinearLayout homeTeamSection;

  @NonNull
  public final ImageView homeWinnerArrow;

  @NonNull
  public final TextView largeTime;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout scoresLinks;

  /**
   * Not a child: bind sets it to the root itself, so it is the same view that getRoot() returns.
   */
  @NonNull
  public final FrameLayout scoresView;

  @NonNull
  public final TextView sportName;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final LinearLayout topInfo;

  @NonNull
  public final View verticalSeparator;

  /**
   * The only nullable field: bind stores the lookup result without a check, so it is null whenever
   * the inflated tree has no view with that ID, and every use must test for null first.
   */
  @Nullable
  public final View verticalSeparatorTop;

  /**
   * Private, so bind is the only caller. Argument order follows field order and must stay in step
   * with the call in bind, because many arguments share a type and a swap would still compile.
   */
  private ScoresViewBinding(@NonNull FrameLayout rootView, @NonNull TextView allScores,
      @NonNull LinearLayout awayTeamLabel, @NonNull FlexGlideImageView awayTeamLogo,
      @NonNull TextView awayTeamName, @NonNull TextView awayTeamRecord,
      @NonNull TextView awayTeamScore, @NonNull LinearLayout awayTeamSection,
      @NonNull ImageView awayWinnerArrow, @NonNull TextView boxScore, @NonNull View divider,
      @NonNull TextView finalScoreText, @NonNull LinearLayout homeTeamLabel,
      @NonNull FlexGlideImageView homeTeamLogo, @NonNull TextView homeTeamName,
      @NonNull TextView homeTeamRecord, @NonNull TextView homeTeamScore,
      @NonNull LinearLayout homeTeamSection, @NonNull ImageView homeWinnerArrow,
      @NonNull TextView largeTime, @NonNull ImageView menu, @NonNull LinearLayout scoresLinks,
      @NonNull FrameLayout scoresView, @NonNull TextView sportName, @NonNull TextView timeLeft,
      @NonNull LinearLayout topInfo, @NonNull View verticalSeparator,
      @Nullable View verticalSeparatorTop) {
    this.rootView = rootView;
    this.allScores = allScores;
    this.awayTeamLabel = awayTeamLabel;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamName = awayTeamName;
    this.awayTeamRecord = awayTeamRecord;
    this.awayTeamScore = awayTeamScore;
    this.awayTeamSection = awayTeamSection;
    this.awayWinnerArrow = awayWinnerArrow;
    this.boxScore = boxScore;
    this.divider = divider;
    this.finalScoreText = finalScoreText;
    this.homeTeamLabel = homeTeamLabel;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamName = homeTeamName;
    this.homeTeamRecord = homeTeamRecord;
    this.homeTeamScore = homeTeamScore;
    this.homeTeamSection = homeTeamSection;
    this.homeWinnerArrow = homeWinnerArrow;
    this.largeTime = largeTime;
    this.menu = menu;
    this.scoresLinks = scoresLinks;
    this.scoresView = scoresView;
    this.sportName = sportName;
    this.timeLeft = timeLeft;
    this.topInfo = topInfo;
    this.verticalSeparator = verticalSeparator;
    this.verticalSeparatorTop = verticalSeparatorTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the layout root gets LayoutParams for that parent without
    // attaching; attaching here would make inflate return the parent instead. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.scores_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each required lookup sets id before searching, so a break leaves id naming the view that
    // failed. Order decides the message: if both allScores and menu are missing, allScores is
    // checked first and is the one reported.
    missingId: {
      id = R.id.allScores;
      TextView allScores = ViewBindings.findChildViewById(rootView, id);
      if (allScores == null) {
        break missingId;
      }

      id = R.id.awayTeamLabel;
      LinearLayout awayTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLabel == null) {
        break missingId;
      }

      id = R.id.awayTeamLogo;
      FlexGlideImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.awayTeamRecord;
      TextView awayTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamRecord == null) {
        break missingId;
      }

      id = R.id.awayTeamScore;
      TextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.awayTeamSection;
      LinearLayout awayTeamSection = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamSection == null) {
        break missingId;
      }

      id = R.id.awayWinnerArrow;
      ImageView awayWinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (awayWinnerArrow == null) {
        break missingId;
      }

      id = R.id.boxScore;
      TextView boxScore = ViewBindings.findChildViewById(rootView, id);
      if (boxScore == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.finalScoreText;
      TextView finalScoreText = ViewBindings.findChildViewById(rootView, id);
      if (finalScoreText == null) {
        break missingId;
      }

      // The home lookups mirror the away lookups above in the same order: label, logo, name,
      // record, score, section, winner arrow.
      id = R.id.homeTeamLabel;
      LinearLayout homeTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLabel == null) {
        break missingId;
      }

      id = R.id.homeTeamLogo;
      FlexGlideImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.homeTeamRecord;
      TextView homeTeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamRecord == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      TextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.homeTeamSection;
      LinearLayout homeTeamSection = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamSection == null) {
        break missingId;
      }

      id = R.id.homeWinnerArrow;
      ImageView homeWinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeWinnerArrow == null) {
        break missingId;
      }

      // This ID and top_info use underscores, unlike the camelCase IDs around them; the field
      // names are camelCase either way.
      id = R.id.large_time;
      TextView largeTime = ViewBindings.findChildViewById(rootView, id);
      if (largeTime == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.scoresLinks;
      LinearLayout scoresLinks = ViewBindings.findChildViewById(rootView, id);
      if (scoresLinks == null) {
        break missingId;
      }

      // No lookup for the root: the child search only looks below rootView, so the root is taken
      // by cast and can never be the missing view.
      FrameLayout scoresView = (FrameLayout) rootView;

      id = R.id.sportName;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // SavedModuleViewBinding binds the same top_info ID as a FrontArticleTopInfoView. R.id
      // values are shared across the app, so only the inflated layout decides which class is
      // found, and here it must be a LinearLayout.
      id = R.id.top_info;
      LinearLayout topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.verticalSeparator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      View verticalSeparatorTop = ViewBindings.findChildViewById(rootView, R.id.verticalSeparatorTop);

      // All 25 required views were found and the optional one may be null; the FrameLayout cast
      // throws ClassCastException if the root is another type.
      return new ScoresViewBinding((FrameLayout) rootView, allScores, awayTeamLabel, awayTeamLogo,
          awayTeamName, awayTeamRecord, awayTeamScore, awayTeamSection, awayWinnerArrow, boxScore,
          divider, finalScoreText, homeTeamLabel, homeTeamLogo, homeTeamName, homeTeamRecord,
          homeTeamScore, homeTeamSection, homeWinnerArrow, largeTime, menu, scoresLinks, scoresView,
          sportName, timeLeft, topInfo, verticalSeparator, verticalSeparatorTop);
    }
    // Reached only by a break; getResourceName turns the failed id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
