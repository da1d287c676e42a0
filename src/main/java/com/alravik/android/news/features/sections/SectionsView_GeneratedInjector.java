package com.alravik.android.news.features.sections;

/**
 * Declares the entry point that fills the injected fields of SectionsView.
 */
public interface SectionsView_GeneratedInjector {
  void injectSectionsView(SectionsView sectionsView);
}
