/*
 * Supplies CrosswordDataRepository objects to Dagger through one shared factory, and each get call
 * builds a new repository.
 */
package com.alravik.android.crosswords.utils;

import dagger.internal.Factory;

public final class CrosswordDataRepository_Factory implements Factory<CrosswordDataRepository> {
  @Override
  public CrosswordDataRepository get() {
    return newInstance();
  }

  public static CrosswordDataRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrosswordDataRepository newInstance() {
    return new CrosswordDataRepository();
  }

  /**
   * This class loads on the first create call, so the JVM builds the one shared factory lazily and
   * only once.
   */
  private static final class InstanceHolder {
    static final CrosswordDataRepository_Factory INSTANCE = new CrosswordDataRepository_Factory();
  }
}
