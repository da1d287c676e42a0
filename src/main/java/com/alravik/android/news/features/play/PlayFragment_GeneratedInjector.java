/*
 * Declares the method through which a component injects dependencies into a PlayFragment.
 */
package com.alravik.android.news.features.play;

public interface PlayFragment_GeneratedInjector {
  void injectPlayFragment(PlayFragment playFragment);
}
