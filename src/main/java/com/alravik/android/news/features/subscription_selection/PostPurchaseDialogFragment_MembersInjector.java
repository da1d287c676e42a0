/*
 * Dagger members injector that, on each injectMembers call, takes an AtomsConfig from its single
 * provider and assigns it to PostPurchaseDialogFragment's atomsConfig field.
 */
package com.alravik.android.news.features.subscription_selection;

import com.alravik.android.configuration.entities.AtomsConfig;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostPurchaseDialogFragment_MembersInjector implements MembersInjector<PostPurchaseDialogFragment> {
  private final Provider<AtomsConfig> atomsConfigProvider;

  private PostPurchaseDialogFragment_MembersInjector(Provider<AtomsConfig> atomsConfigProvider) {
    this.atomsConfigProvider = atomsConfigProvider;
  }

  @Override
  public void injectMembers(PostPurchaseDialogFragment instance) {
    injectAtomsConfig(instance, atomsConfigProvider.get());
  }

  public static MembersInjector<PostPurchaseDialogFragment> create(
      Provider<AtomsConfig> atomsConfigProvider) {
    return new PostPurchaseDialogFragment_MembersInjector(atomsConfigProvider);
  }

  /**
   * A direct field write, so atomsConfig must not be private in the fragment.
   */
  public static void injectAtomsConfig(PostPurchaseDialogFragment instance, AtomsConfig atomsConfig) {
    instance.atomsConfig = atomsConfig;
  }
}
