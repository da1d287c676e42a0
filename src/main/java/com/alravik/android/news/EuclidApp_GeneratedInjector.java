package com.alravik.android.news;

/**
 * Entry point through which the Hilt component injects the members of EuclidApp.
 */
public interface EuclidApp_GeneratedInjector {
  void injectEuclidApp(EuclidApp euclidApp);
}
