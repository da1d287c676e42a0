/*
 * Fills three fields of an existing CrosswordsFragment: the delegate assisted factory, the
 * crossword data repository and the Flutter route repository. create captures one provider per
 * field, and injectMembers fetches from each provider and assigns the results through the static
 * inject methods. Those methods can also be called directly with ready values. Fields are set by
 * direct assignment, so they must be visible from this package, and they stay empty until
 * injectMembers has run.
 */
package com.alravik.android.crosswords.ui;

import com.alravik.android.crosswords.utils.CrosswordDataRepository;
import com.alravik.android.utils.FlutterRouteRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CrosswordsFragment_MembersInjector implements MembersInjector<CrosswordsFragment> {
  private final Provider<CrosswordsDelegateAssistedFactory> crosswordDelegateAssistedFactoryProvider;

  private final Provider<CrosswordDataRepository> crosswordDataRepositoryProvider;

  private final Provider<FlutterRouteRepository> flutterRouteRepositoryProvider;

  private CrosswordsFragment_MembersInjector(
      Provider<CrosswordsDelegateAssistedFactory> crosswordDelegateAssistedFactoryProvider,
      Provider<CrosswordDataRepository> crosswordDataRepositoryProvider,
      Provider<FlutterRouteRepository> flutterRouteRepositoryProvider) {
    this.crosswordDelegateAssistedFactoryProvider = crosswordDelegateAssistedFactoryProvider;
    this.crosswordDataRepositoryProvider = crosswordDataRepositoryProvider;
    this.flutterRouteRepositoryProvider = flutterRouteRepositoryProvider;
  }

  public static MembersInjector<CrosswordsFragment> create(
      Provider<CrosswordsDelegateAssistedFactory> crosswordDelegateAssistedFactoryProvider,
      Provider<CrosswordDataRepository> crosswordDataRepositoryProvider,
      Provider<FlutterRouteRepository> flutterRouteRepositoryProvider) {
    return new CrosswordsFragment_MembersInjector(crosswordDelegateAssistedFactoryProvider, crosswordDataRepositoryProvider, flutterRouteRepositoryProvider);
  }

  @Override
  public void injectMembers(CrosswordsFragment instance) {
    // Fields are set in a fixed order, each from a fresh get; if a provider throws, the later
    // fields stay unset.
    injectCrosswordDelegateAssistedFactory(instance, crosswordDelegateAssistedFactoryProvider.get());
    injectCrosswordDataRepository(instance, crosswordDataRepositoryProvider.get());
    injectFlutterRouteRepository(instance, flutterRouteRepositoryProvider.get());
  }

  public static void injectCrosswordDelegateAssistedFactory(CrosswordsFragment instance,
      CrosswordsDelegateAssistedFactory crosswordDelegateAssistedFactory) {
    // Overwrites any earlier value, so injecting the same fragment twice replaces all three
    // fields.
    instance.crosswordDelegateAssistedFactory = crosswordDelegateAssistedFactory;
  }

  public static void injectCrosswordDataRepository(CrosswordsFragment instance,
      CrosswordDataRepository crosswordDataRepository) {
    instance.crosswordDataRepository = crosswordDataRepository;
  }

  public static void injectFlutterRouteRepository(CrosswordsFragment instance,
      FlutterRouteRepository flutterRouteRepository) {
    instance.flutterRouteRepository = flutterRouteRepository;
  }
}
