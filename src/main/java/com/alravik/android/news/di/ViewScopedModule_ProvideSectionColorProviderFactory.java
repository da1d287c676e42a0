/*
 * Supplies the SectionColorProvider from ViewScopedModule by resolving a Context from its provider
 * when get runs, passing it to provideSectionColorProvider and null-checking the result.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.news.feature.yoursections.SectionColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewScopedModule_ProvideSectionColorProviderFactory implements Factory<SectionColorProvider> {
  private final ViewScopedModule module;

  private final Provider<Context> contextProvider;

  private ViewScopedModule_ProvideSectionColorProviderFactory(ViewScopedModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SectionColorProvider get() {
    // Because the Context is resolved per call, the color provider is built from whatever Context
    // the provider yields at this get, not one captured at create time.
    return provideSectionColorProvider(module, contextProvider.get());
  }

  public static ViewScopedModule_ProvideSectionColorProviderFactory create(
      ViewScopedModule module, Provider<Context> contextProvider) {
    return new ViewScopedModule_ProvideSectionColorProviderFactory(module, contextProvider);
  }

  public static SectionColorProvider provideSectionColorProvider(ViewScopedModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionColorProvider(context));
  }
}
