/*
 * Builds a GupRemoteDataSource for Dagger from four providers: two URL-building use cases, a
 * ContentRetriever.GeneralService and a Jackson ObjectMapper. create keeps the providers, and get
 * reads each one and hands the results to newInstance, which calls the constructor with them in
 * the same order. A fresh data source is made on each get call.
 */
package com.alravik.android.subscriptions.data;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GupRemoteDataSource_Factory implements Factory<GupRemoteDataSource> {
  /**
   * The two URL use cases have distinct types, so unlike same-typed providers a mixed-up order
   * between them is caught by the compiler.
   */
  private final Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider;

  private final Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider;

  private final Provider<ContentRetriever.GeneralService> generalServiceProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private GupRemoteDataSource_Factory(
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider,
      Provider<ContentRetriever.GeneralService> generalServiceProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.buildUserBaseUrlUseCaseProvider = buildUserBaseUrlUseCaseProvider;
    this.buildUserDataUrlUseCaseProvider = buildUserDataUrlUseCaseProvider;
    this.generalServiceProvider = generalServiceProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public GupRemoteDataSource get() {
    // Arguments are evaluated left to right, so the base-URL use case is requested first and the
    // ObjectMapper last; a provider that throws stops construction before the later providers are
    // read.
    return newInstance(buildUserBaseUrlUseCaseProvider.get(), buildUserDataUrlUseCaseProvider.get(), generalServiceProvider.get(), objectMapperProvider.get());
  }

  public static GupRemoteDataSource_Factory create(
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider,
      Provider<ContentRetriever.GeneralService> generalServiceProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new GupRemoteDataSource_Factory(buildUserBaseUrlUseCaseProvider, buildUserDataUrlUseCaseProvider, generalServiceProvider, objectMapperProvider);
  }

  public static GupRemoteDataSource newInstance(BuildUserBaseUrlUseCase buildUserBaseUrlUseCase,
      BuildUserDataUrlUseCase buildUserDataUrlUseCase, ContentRetriever.GeneralService generalService,
      ObjectMapper objectMapper) {
    return new GupRemoteDataSource(buildUserBaseUrlUseCase, buildUserDataUrlUseCase, generalService, objectMapper);
  }
}
