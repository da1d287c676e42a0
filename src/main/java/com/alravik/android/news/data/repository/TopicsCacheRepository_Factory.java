/*
 * Supplies TopicsCacheRepository objects to Dagger: get and newInstance build a new repository on
 * every call, while create hands out one shared factory.
 */
package com.alravik.android.news.data.repository;

import dagger.internal.Factory;

public final class TopicsCacheRepository_Factory implements Factory<TopicsCacheRepository> {
  @Override
  public TopicsCacheRepository get() {
    return newInstance();
  }

  public static TopicsCacheRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicsCacheRepository newInstance() {
    return new TopicsCacheRepository();
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final TopicsCacheRepository_Factory INSTANCE = new TopicsCacheRepository_Factory();
  }
}
