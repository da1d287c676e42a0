package com.alravik.android.news.features.video;

/**
 * Entry point through which the Hilt component injects the members of ActivityVideo.
 */
public interface ActivityVideo_GeneratedInjector {
  void injectActivityVideo(ActivityVideo activityVideo);
}
