/*
 * Adds WebViewScreenViewModel to Hilt's view-model maps under its lazy class key. Unlike the other
 * view models, the bound value is WebViewScreenViewModel.Factory typed as Object, so callers get
 * the factory and supply the destination themselves.
 */
package com.prideria.play;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebViewScreenViewModel_HiltModules {
  private WebViewScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebViewScreenViewModel.class)
    public abstract Object bind(WebViewScreenViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebViewScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
