/*
 * Declares the hook that injects dependencies into a FrontOembed instance.
 */
package com.alravik.android.news.features.base.view;

public interface FrontOembed_GeneratedInjector {
  void injectFrontOembed(FrontOembed frontOembed);
}
