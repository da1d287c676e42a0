/*
 * Builds dependency-free ExtractCampaignUseCase objects through a single shared factory; get()
 * delegates to newInstance(), which returns a new use case on each call.
 */
package com.prideria.play.campaign;

import dagger.internal.Factory;

public final class ExtractCampaignUseCase_Factory implements Factory<ExtractCampaignUseCase> {
  @Override
  public ExtractCampaignUseCase get() {
    return newInstance();
  }

  public static ExtractCampaignUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExtractCampaignUseCase newInstance() {
    return new ExtractCampaignUseCase();
  }

  /**
   * INSTANCE is created once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final ExtractCampaignUseCase_Factory INSTANCE = new ExtractCampaignUseCase_Factory();
  }
}
