/*
 * Hands out PlayAppReadiness objects through a single shared factory whose get builds a new
 * readiness object, with no arguments, on every call.
 */
package com.prideria.play.startup.domain;

import dagger.internal.Factory;

public final class PlayAppReadiness_Factory implements Factory<PlayAppReadiness> {
  @Override
  public PlayAppReadiness get() {
    return newInstance();
  }

  public static PlayAppReadiness_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayAppReadiness newInstance() {
    return new PlayAppReadiness();
  }

  private static final class InstanceHolder {
    static final PlayAppReadiness_Factory INSTANCE = new PlayAppReadiness_Factory();
  }
}
