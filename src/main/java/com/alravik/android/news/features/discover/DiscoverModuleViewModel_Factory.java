/*
 * Builds DiscoverModuleViewModel instances from five dependencies supplied through Dagger
 * providers plus four per-call values: module config, initial collapsed flag, size class and front
 * id. create stores the providers and resolves none of them. Each get call pulls a fresh value
 * from every provider and hands them, followed by the four call-time values, to newInstance, which
 * calls the view model constructor. Because get takes arguments, this class does not implement
 * Dagger's Factory; DiscoverModuleViewModel_HiltFactory_Impl wraps it and forwards to get.
 */
package com.alravik.android.news.features.discover;

import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.news.core.interactors.content.fronts.GetModuleCollapsedStateUseCase;
import com.alravik.android.news.core.interactors.content.fronts.SetModuleCollapsedStateUseCase;
import com.alravik.android.news.core.ui.SizeClass;
import com.alravik.android.news.feature.discover.domain.GetDiscoverContentUseCase;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DiscoverModuleViewModel_Factory {
  /**
   * Each provider is asked again on every get call, so whether view models share a dependency
   * depends on how Dagger scopes that binding, not on this class.
   */
  private final Provider<GetDiscoverContentUseCase> getDiscoverContentUseCaseProvider;

  private final Provider<GetModuleCollapsedStateUseCase> getModuleCollapsedStateUseCaseProvider;

  private final Provider<SetModuleCollapsedStateUseCase> setModuleCollapsedStateUseCaseProvider;

  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private DiscoverModuleViewModel_Factory(
      Provider<GetDiscoverContentUseCase> getDiscoverContentUseCaseProvider,
      Provider<GetModuleCollapsedStateUseCase> getModuleCollapsedStateUseCaseProvider,
      Provider<SetModuleCollapsedStateUseCase> setModuleCollapsedStateUseCaseProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getDiscoverContentUseCaseProvider = getDiscoverContentUseCaseProvider;
    this.getModuleCollapsedStateUseCaseProvider = getModuleCollapsedStateUseCaseProvider;
    this.setModuleCollapsedStateUseCaseProvider = setModuleCollapsedStateUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Dependencies come first and the call-time values follow in the same order as the constructor.
   * config, sizeClass and frontId are passed through unchanged, with no checks here.
   */
  public DiscoverModuleViewModel get(FrontModuleConfig config, boolean initialCollapsed,
      SizeClass sizeClass, String frontId) {
    return newInstance(getDiscoverContentUseCaseProvider.get(), getModuleCollapsedStateUseCaseProvider.get(), setModuleCollapsedStateUseCaseProvider.get(), analyticsServiceProvider.get(), ioDispatcherProvider.get(), config, initialCollapsed, sizeClass, frontId);
  }

  /**
   * Static entry point standing in for the private constructor; it only records the providers, so
   * no dependency is created until get runs.
   */
  public static DiscoverModuleViewModel_Factory create(
      Provider<GetDiscoverContentUseCase> getDiscoverContentUseCaseProvider,
      Provider<GetModuleCollapsedStateUseCase> getModuleCollapsedStateUseCaseProvider,
      Provider<SetModuleCollapsedStateUseCase> setModuleCollapsedStateUseCaseProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DiscoverModuleViewModel_Factory(getDiscoverContentUseCaseProvider, getModuleCollapsedStateUseCaseProvider, setModuleCollapsedStateUseCaseProvider, analyticsServiceProvider, ioDispatcherProvider);
  }

  /**
   * Skips the providers entirely, letting a caller that already holds every dependency build a
   * view model with the same argument order get uses.
   */
  public static DiscoverModuleViewModel newInstance(
      GetDiscoverContentUseCase getDiscoverContentUseCase,
      GetModuleCollapsedStateUseCase getModuleCollapsedStateUseCase,
      SetModuleCollapsedStateUseCase setModuleCollapsedStateUseCase,
      IAnalyticsService analyticsService, CoroutineDispatcher ioDispatcher, FrontModuleConfig config,
      boolean initialCollapsed, SizeClass sizeClass, String frontId) {
    return new DiscoverModuleViewModel(getDiscoverContentUseCase, getModuleCollapsedStateUseCase, setModuleCollapsedStateUseCase, analyticsService, ioDispatcher, config, initialCollapsed, sizeClass, frontId);
  }
}
