/*
 * Gives typed access to one grid cell of the puzzle layout: a CustomEditText for the letter, a
 * TextView for the number and an ImageView overlay, all under a FrameLayout root. Both inflate
 * overloads end in bind. bind requires all three children, so a cell missing any of them throws.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.ui.view.natives.CustomEditText;

public final class QuickcrossGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEditText clueLetter;

  @NonNull
  public final TextView clueNumber;

  @NonNull
  public final ImageView crossOut;

  private QuickcrossGridItemBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEditText clueLetter, @NonNull TextView clueNumber,
      @NonNull ImageView crossOut) {
    this.rootView = rootView;
    this.clueLetter = clueLetter;
    this.clueNumber = clueNumber;
    this.crossOut = crossOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickcrossGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true. When a list inflates cells, it
   * usually passes its own container with false, so that it keeps control of attaching.
   */
  @NonNull
  public static QuickcrossGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quickcross_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickcrossGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of this block with id still naming it. The throw below then
    // reports that view, for example clue_number if the letter view was found and the number view
    // was not.
    missingId: {
      id = R.id.clue_letter;
      CustomEditText clueLetter = ViewBindings.findChildViewById(rootView, id);
      if (clueLetter == null) {
        break missingId;
      }

      id = R.id.clue_number;
      TextView clueNumber = ViewBindings.findChildViewById(rootView, id);
      if (clueNumber == null) {
        break missingId;
      }

      id = R.id.cross_out;
      ImageView crossOut = ViewBindings.findChildViewById(rootView, id);
      if (crossOut == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new QuickcrossGridItemBinding((FrameLayout) rootView, clueLetter, clueNumber, crossOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
