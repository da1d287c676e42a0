package com.alravik.android.news.features.base;

/**
 * Entry point through which the Hilt component injects the members of PromoViewContainer.
 */
public interface PromoViewContainer_GeneratedInjector {
  void injectPromoViewContainer(PromoViewContainer promoViewContainer);
}
