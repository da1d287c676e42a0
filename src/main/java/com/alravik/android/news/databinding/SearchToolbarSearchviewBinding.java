/*
 * Gives typed access to the search_toolbar_searchview layout: a FrameLayout root holding a search
 * EditText, three ImageButtons and an inner LinearLayout. The inflate methods create the tree and
 * pass it to bind, which can also wrap an existing view. bind finds five children in a fixed order
 * and throws a NullPointerException naming the first absent id. The toolbar field is not looked
 * up; it is the root itself, so it and getRoot return the same FrameLayout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SearchToolbarSearchviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton clearSearch;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageButton imageSearchBack;

  @NonNull
  public final LinearLayout linearLayoutSearch;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageButton voiceSarch;

  private SearchToolbarSearchviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton clearSearch, @NonNull EditText editTextSearch,
      @NonNull ImageButton imageSearchBack, @NonNull LinearLayout linearLayoutSearch,
      @NonNull FrameLayout toolbar, @NonNull ImageButton voiceSarch) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.editTextSearch = editTextSearch;
    this.imageSearchBack = imageSearchBack;
    this.linearLayoutSearch = linearLayoutSearch;
    this.toolbar = toolbar;
    this.voiceSarch = voiceSarch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind always gets the layout root. The explicit addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_toolbar_searchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarSearchviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookup order is clear_search, edit_text_search, image_search_back, linearLayout_search, then
    // voice_sarch. When several are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.clear_search;
      ImageButton clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.edit_text_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.image_search_back;
      ImageButton imageSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchBack == null) {
        break missingId;
      }

      id = R.id.linearLayout_search;
      LinearLayout linearLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSearch == null) {
        break missingId;
      }

      // A cast placed between lookups. A root that is not a FrameLayout throws ClassCastException
      // here, but only after the first four children were found.
      FrameLayout toolbar = (FrameLayout) rootView;

      id = R.id.voice_sarch;
      ImageButton voiceSarch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSarch == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already stored in
      // toolbar.
      return new SearchToolbarSearchviewBinding((FrameLayout) rootView, clearSearch, editTextSearch,
          imageSearchBack, linearLayoutSearch, toolbar, voiceSarch);
    }
    // Reads id as it was left by the failing step, turning it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
