package com.alravik.android.news.features.subscription_selection;

/**
 * Entry point through which the Hilt component injects the members of PostPurchaseDialogFragment.
 */
public interface PostPurchaseDialogFragment_GeneratedInjector {
  void injectPostPurchaseDialogFragment(PostPurchaseDialogFragment postPurchaseDialogFragment);
}
