/*
 * Binds the headlines front screen: a FrameLayout holding a failure view, a list, a view stub, a
 * progress frame, a swipe-to-refresh container and a nested promo article layout. inflate produces
 * the tree from the layout resource and passes it to bind. bind resolves each child by ID in field
 * order and throws a NullPointerException naming the first one it cannot find. The promo article
 * child is not exposed as a raw view but wrapped in its own binding, so this binding carries a
 * second one nested inside it.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;

public final class HeadlinesFrontViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorHandlingView failureView;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the stub as found at bind time. Once a ViewStub inflates, it is removed from the
   * hierarchy and replaced, and this field does not follow the replacement.
   */
  @NonNull
  public final ViewStub localFrontLandingPageContainer;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Nested binding over the promo article subtree, created by PromoArticleViewBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final PromoArticleViewBinding promoArticleView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private HeadlinesFrontViewBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorHandlingView failureView, @NonNull RecyclerView list,
      @NonNull ViewStub localFrontLandingPageContainer, @NonNull FrameLayout progressBar,
      @NonNull PromoArticleViewBinding promoArticleView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.failureView = failureView;
    this.list = list;
    this.localFrontLandingPageContainer = localFrontLandingPageContainer;
    this.progressBar = progressBar;
    this.promoArticleView = promoArticleView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlinesFrontViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlinesFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headlines_front_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlinesFrontViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.failure_view;
      ErrorHandlingView failureView = ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.local_front_landing_page_container;
      ViewStub localFrontLandingPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (localFrontLandingPageContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promo_article_view;
      // Found as a plain View because its typed wrapper comes from the nested binding on the next
      // line.
      View promoArticleView = ViewBindings.findChildViewById(rootView, id);
      if (promoArticleView == null) {
        break missingId;
      }
      // Any exception from PromoArticleViewBinding.bind propagates out of this method before
      // swipeContainer is looked up.
      PromoArticleViewBinding binding_promoArticleView = PromoArticleViewBinding.bind(promoArticleView);

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new HeadlinesFrontViewBinding((FrameLayout) rootView, failureView, list,
          localFrontLandingPageContainer, progressBar, binding_promoArticleView, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
