/*
 * Binds the share_list_item layout: a LinearLayout row holding an icon ImageView and a name
 * TextView. inflate creates the row and passes it to bind. bind looks up share_list_item_icon and
 * then share_list_item_text_name below the root, and returns an instance holding both plus the
 * root. A caller reusing an already inflated row can call bind directly to get the same fields.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ShareListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareListItemIcon;

  @NonNull
  public final TextView shareListItemTextName;

  private ShareListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareListItemIcon, @NonNull TextView shareListItemTextName) {
    this.rootView = rootView;
    this.shareListItemIcon = shareListItemIcon;
    this.shareListItemTextName = shareListItemTextName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the row's root have no
    // container to resolve against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.share_list_item_icon;
      ImageView shareListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareListItemIcon == null) {
        break missingId;
      }

      // This step is reached only when the icon was found. If both views are missing, the
      // exception names share_list_item_icon because it is checked first.
      id = R.id.share_list_item_text_name;
      TextView shareListItemTextName = ViewBindings.findChildViewById(rootView, id);
      if (shareListItemTextName == null) {
        break missingId;
      }

      return new ShareListItemBinding((LinearLayout) rootView, shareListItemIcon,
          shareListItemTextName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
