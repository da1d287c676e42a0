/*
 * Gives typed access to every view in the main puzzle screen layout, whose root is a FrameLayout.
 * The layout exists in several variants, so views that some variants lack are nullable fields,
 * while the rest are required. Both inflate overloads pass the root to bind, which does all
 * lookups in one pass. It then either hands every result, null or not, to the private constructor
 * or throws for the first required view that is absent. The fields are final, so each inflated
 * root needs its own binding.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.inputmethodservice.KeyboardView;

public final class CrosswordPuzzleViewBinding implements ViewBinding {
  /**
   * This is kept private and exposed only through getRoot, which narrows the ViewBinding return
   * type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is null whenever the inflated variant has no view with this id. The same holds for every
   * field marked Nullable in this class, so callers must check before use.
   */
  @Nullable
  public final LinearLayout across;

  @Nullable
  public final RecyclerView acrossClues;

  @Nullable
  public final RecyclerView acrossCluesPortrait;

  @Nullable
  public final LinearLayout acrossPortrait;

  /**
   * This is required in every variant: bind throws instead of building a binding without this
   * KeyboardView.
   */
  @NonNull
  public final KeyboardView crossKeyboard;

  /**
   * bind requires none of the three grid lists, so all three can be null at once. Callers must
   * choose whichever one is present.
   */
  @Nullable
  public final RecyclerView crossPuzzle;

  @Nullable
  public final RecyclerView crossPuzzleLandscape;

  @Nullable
  public final RecyclerView crossPuzzlePortrait;

  @Nullable
  public final LinearLayout down;

  @Nullable
  public final RecyclerView downClues;

  @Nullable
  public final RecyclerView downCluesPortrait;

  @Nullable
  public final LinearLayout downPortrait;

  @Nullable
  public final LinearLayout landscapeView;

  /**
   * This is required, like every field marked NonNull in this class. A variant that lacks it
   * cannot be bound at all.
   */
  @NonNull
  public final TextView meterMessage;

  @Nullable
  public final TextView moves;

  @Nullable
  public final TextView movesLandscape;

  @Nullable
  public final TextView movesPortrait;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final FrameLayout muteFame;

  @NonNull
  public final TextView paused;

  @NonNull
  public final LinearLayout pausedOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout playerViewContainer;

  @Nullable
  public final LinearLayout portraitView;

  @NonNull
  public final LinearLayout puzzleFrame;

  /**
   * Both of these Space views are optional, unlike space through space4, which bind requires.
   */
  @Nullable
  public final Space qcspace1;

  @Nullable
  public final Space qcspace2;

  @NonNull
  public final TextView ready;

  @NonNull
  public final Button resume;

  /**
   * These plain Space views are still checked as required. A variant that drops any one of space,
   * space2, space3 or space4 makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Button start;

  @NonNull
  public final LinearLayout startOverlay;

  /**
   * Only bind calls this constructor, and it stores the references without checking them. The
   * nullability annotations on its parameters therefore mirror which lookups in bind are
   * null-checked.
   */
  private CrosswordPuzzleViewBinding(@NonNull FrameLayout rootView, @Nullable LinearLayout across,
      @Nullable RecyclerView acrossClues, @Nullable RecyclerView acrossCluesPortrait,
      @Nullable LinearLayout acrossPortrait, @NonNull KeyboardView crossKeyboard,
      @Nullable RecyclerView crossPuzzle, @Nullable RecyclerView crossPuzzleLandscape,
      @Nullable RecyclerView crossPuzzlePortrait, @Nullable LinearLayout down,
      @Nullable RecyclerView downClues, @Nullable RecyclerView downCluesPortrait,
      @Nullable LinearLayout downPortrait, @Nullable LinearLayout landscapeView,
      @NonNull TextView meterMessage, @Nullable TextView moves,
      @Nullable TextView movesLandscape, @Nullable TextView movesPortrait, @NonNull ImageView mute,
      @NonNull FrameLayout muteFame, @NonNull TextView paused,
      @NonNull LinearLayout pausedOverlay, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout playerViewContainer, @Nullable LinearLayout portraitView,
      @NonNull LinearLayout puzzleFrame, @Nullable Space qcspace1, @Nullable Space qcspace2,
      @NonNull TextView ready, @NonNull Button resume, @NonNull Space space,
      @NonNull Space space2, @NonNull Space space3, @NonNull Space space4, @NonNull Button start,
      @NonNull LinearLayout startOverlay) {
    this.rootView = rootView;
    this.across = across;
    this.acrossClues = acrossClues;
    this.acrossCluesPortrait = acrossCluesPortrait;
    this.acrossPortrait = acrossPortrait;
    this.crossKeyboard = crossKeyboard;
    this.crossPuzzle = crossPuzzle;
    this.crossPuzzleLandscape = crossPuzzleLandscape;
    this.crossPuzzlePortrait = crossPuzzlePortrait;
    this.down = down;
    this.downClues = downClues;
    this.downCluesPortrait = downCluesPortrait;
    this.downPortrait = downPortrait;
    this.landscapeView = landscapeView;
    this.meterMessage = meterMessage;
    this.moves = moves;
    this.movesLandscape = movesLandscape;
    this.movesPortrait = movesPortrait;
    this.mute = mute;
    this.muteFame = muteFame;
    this.paused = paused;
    this.pausedOverlay = pausedOverlay;
    this.playerView = playerView;
    this.playerViewContainer = playerViewContainer;
    this.portraitView = portraitView;
    this.puzzleFrame = puzzleFrame;
    this.qcspace1 = qcspace1;
    this.qcspace2 = qcspace2;
    this.ready = ready;
    this.resume = resume;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.start = start;
    this.startOverlay = startOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This passes no parent, so the inflater cannot turn the root's layout attributes into layout
   * params. Those are only settled when the view is later added to a parent.
   */
  @NonNull
  public static CrosswordPuzzleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because addView is then called on
   * it before bind runs.
   */
  @NonNull
  public static CrosswordPuzzleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching the view.
    // Attaching is done once, explicitly, below.
    View root = inflater.inflate(R.layout.crossword_puzzle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordPuzzleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Views present only in some layout variants are optional and may be null.
    int id;
    // Every failed required check breaks out of this block to the throw, with id still set to the
    // lookup that failed. The return at the end of the block is the only normal exit.
    missingId: {
      // Optional lookups also overwrite id, but a required lookup always sets id right before its
      // own break. The id reported in the message is therefore always that of a required view.
      id = R.id.across;
      LinearLayout across = ViewBindings.findChildViewById(rootView, id);

      id = R.id.across_clues;
      RecyclerView acrossClues = ViewBindings.findChildViewById(rootView, id);

      id = R.id.across_clues_portrait;
      RecyclerView acrossCluesPortrait = ViewBindings.findChildViewById(rootView, id);

      id = R.id.across_portrait;
      LinearLayout acrossPortrait = ViewBindings.findChildViewById(rootView, id);

      // Required checks run in field order, so only the first missing view is reported. For
      // example, if both mute and start are absent, the message names mute and never reaches
      // start.
      id = R.id.cross_keyboard;
      KeyboardView crossKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (crossKeyboard == null) {
        break missingId;
      }

      id = R.id.cross_puzzle;
      RecyclerView crossPuzzle = ViewBindings.findChildViewById(rootView, id);

      // The landscape and portrait lookups differ only in their ids, and any of them may come back
      // null without stopping bind.
      id = R.id.cross_puzzle_landscape;
      RecyclerView crossPuzzleLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cross_puzzle_portrait;
      RecyclerView crossPuzzlePortrait = ViewBindings.findChildViewById(rootView, id);

      id = R.id.down;
      LinearLayout down = ViewBindings.findChildViewById(rootView, id);

      id = R.id.down_clues;
      RecyclerView downClues = ViewBindings.findChildViewById(rootView, id);

      id = R.id.down_clues_portrait;
      RecyclerView downCluesPortrait = ViewBindings.findChildViewById(rootView, id);

      id = R.id.down_portrait;
      LinearLayout downPortrait = ViewBindings.findChildViewById(rootView, id);

      id = R.id.landscape_view;
      LinearLayout landscapeView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.meter_message;
      TextView meterMessage = ViewBindings.findChildViewById(rootView, id);
      if (meterMessage == null) {
        break missingId;
      }

      id = R.id.moves;
      TextView moves = ViewBindings.findChildViewById(rootView, id);

      id = R.id.moves_landscape;
      TextView movesLandscape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.moves_portrait;
      TextView movesPortrait = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.mute_fame;
      FrameLayout muteFame = ViewBindings.findChildViewById(rootView, id);
      if (muteFame == null) {
        break missingId;
      }

      id = R.id.paused;
      TextView paused = ViewBindings.findChildViewById(rootView, id);
      if (paused == null) {
        break missingId;
      }

      id = R.id.paused_overlay;
      LinearLayout pausedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pausedOverlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_view_container;
      ConstraintLayout playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
        break missingId;
      }

      // Like landscapeView, this container is optional, so bind succeeds whether the variant has
      // one of them, both or neither.
      id = R.id.portrait_view;
      LinearLayout portraitView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.puzzle_frame;
      LinearLayout puzzleFrame = ViewBindings.findChildViewById(rootView, id);
      if (puzzleFrame == null) {
        break missingId;
      }

      id = R.id.qcspace1;
      Space qcspace1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.qcspace2;
      Space qcspace2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ready;
      TextView ready = ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      id = R.id.resume;
      Button resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_overlay;
      LinearLayout startOverlay = ViewBindings.findChildViewById(rootView, id);
      if (startOverlay == null) {
        break missingId;
      }

      // bind expects a FrameLayout root. Any other root type fails this cast with
      // ClassCastException, even when every required child was found.
      return new CrosswordPuzzleViewBinding((FrameLayout) rootView, across, acrossClues,
          acrossCluesPortrait, acrossPortrait, crossKeyboard, crossPuzzle, crossPuzzleLandscape,
          crossPuzzlePortrait, down, downClues, downCluesPortrait, downPortrait, landscapeView,
          meterMessage, moves, movesLandscape, movesPortrait, mute, muteFame, paused,
          pausedOverlay, playerView, playerViewContainer, portraitView, puzzleFrame, qcspace1,
          qcspace2, ready, resume, space, space2, space3, space4, start, startOverlay);
    }
    // For example, if cross_keyboard is missing, id is R.id.cross_keyboard here. The message then
    // reads "Missing required view with ID: " followed by the package-qualified name
    // id/cross_keyboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
