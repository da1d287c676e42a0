/*
 * Binds the your_sections_cta layout, a CardView root carrying a title, a description, a
 * RippleButton and a close ImageView. inflate hands the new hierarchy to bind, which casts the
 * root once for the cardView field and then resolves the four children in order. This makes
 * cardView and getRoot return the same CardView. Any missing child stops the lookups and raises a
 * NullPointerException naming its id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.onboarding.RippleButton;

public final class YourSectionsCtaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final RippleButton moreFromBtn;

  @NonNull
  public final ImageView yourSectionsCloseBtn;

  @NonNull
  public final AppCompatTextView yourSectionsTitle;

  private YourSectionsCtaBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView descriptionTextView, @NonNull RippleButton moreFromBtn,
      @NonNull ImageView yourSectionsCloseBtn, @NonNull AppCompatTextView yourSectionsTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.descriptionTextView = descriptionTextView;
    this.moreFromBtn = moreFromBtn;
    this.yourSectionsCloseBtn = yourSectionsCloseBtn;
    this.yourSectionsTitle = yourSectionsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YourSectionsCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourSectionsCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is attached by hand afterwards. The
    // returned root is therefore the CardView itself, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.your_sections_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourSectionsCtaBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break reports the first missing child in the order
    // description, more button, close button, title.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException immediately.
      CardView cardView = (CardView) rootView;

      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.more_from_btn;
      // findChildViewById is generic, so the RippleButton type comes from an unchecked cast at
      // this assignment. A view with this id but a different class throws ClassCastException here,
      // not the missing-view error.
      RippleButton moreFromBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreFromBtn == null) {
        break missingId;
      }

      id = R.id.your_sections_close_btn;
      ImageView yourSectionsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (yourSectionsCloseBtn == null) {
        break missingId;
      }

      id = R.id.your_sections_title;
      AppCompatTextView yourSectionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourSectionsTitle == null) {
        break missingId;
      }

      return new YourSectionsCtaBinding((CardView) rootView, cardView, descriptionTextView,
          moreFromBtn, yourSectionsCloseBtn, yourSectionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
