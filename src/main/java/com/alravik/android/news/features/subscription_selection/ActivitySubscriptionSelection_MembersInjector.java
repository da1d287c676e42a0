/*
 * Dagger members injector for ActivitySubscriptionSelection: it holds one WindowInsetsListener
 * provider and, on each injectMembers call, writes the provider's value straight into the
 * activity's windowInsetsListener field.
 */
package com.alravik.android.news.features.subscription_selection;

import com.alravik.android.utils.WindowInsetsListener;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivitySubscriptionSelection_MembersInjector implements MembersInjector<ActivitySubscriptionSelection> {
  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private ActivitySubscriptionSelection_MembersInjector(
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
  }

  @Override
  public void injectMembers(ActivitySubscriptionSelection instance) {
    injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
  }

  public static MembersInjector<ActivitySubscriptionSelection> create(
      Provider<WindowInsetsListener> windowInsetsListenerProvider) {
    return new ActivitySubscriptionSelection_MembersInjector(windowInsetsListenerProvider);
  }

  /**
   * Sets the field on the activity itself rather than through BaseActivity_MembersInjector, so the
   * field must stay visible to this class.
   */
  public static void injectWindowInsetsListener(ActivitySubscriptionSelection instance,
      WindowInsetsListener windowInsetsListener) {
    instance.windowInsetsListener = windowInsetsListener;
  }
}
