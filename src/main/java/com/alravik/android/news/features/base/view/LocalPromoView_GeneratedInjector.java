package com.alravik.android.news.features.base.view;

/**
 * Entry point through which the Hilt component injects the members of LocalPromoView.
 */
public interface LocalPromoView_GeneratedInjector {
  void injectLocalPromoView(LocalPromoView localPromoView);
}
