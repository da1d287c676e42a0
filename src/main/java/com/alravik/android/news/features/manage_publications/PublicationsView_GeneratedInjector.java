package com.alravik.android.news.features.manage_publications;

/**
 * Entry point through which the Hilt component injects the members of PublicationsView.
 */
public interface PublicationsView_GeneratedInjector {
  void injectPublicationsView(PublicationsView publicationsView);
}
