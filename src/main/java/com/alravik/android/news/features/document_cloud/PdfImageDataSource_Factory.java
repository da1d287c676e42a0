/*
 * Creates PdfImageDataSource objects for Dagger from a TempDownloadDataSource provider and an
 * Android Context provider. create only records the providers. Each get resolves both afresh and
 * passes them to newInstance, which calls the constructor directly.
 */
package com.alravik.android.news.features.document_cloud;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PdfImageDataSource_Factory implements Factory<PdfImageDataSource> {
  private final Provider<TempDownloadDataSource> pdfDataSourceProvider;

  private final Provider<Context> contextProvider;

  private PdfImageDataSource_Factory(Provider<TempDownloadDataSource> pdfDataSourceProvider,
      Provider<Context> contextProvider) {
    this.pdfDataSourceProvider = pdfDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PdfImageDataSource get() {
    // Nothing is cached here, so each call yields a new PdfImageDataSource; any sharing must come
    // from how Dagger scopes this binding.
    return newInstance(pdfDataSourceProvider.get(), contextProvider.get());
  }

  public static PdfImageDataSource_Factory create(
      Provider<TempDownloadDataSource> pdfDataSourceProvider,
      Provider<Context> contextProvider) {
    return new PdfImageDataSource_Factory(pdfDataSourceProvider, contextProvider);
  }

  public static PdfImageDataSource newInstance(TempDownloadDataSource pdfDataSource,
      Context context) {
    return new PdfImageDataSource(pdfDataSource, context);
  }
}
