/*
 * Supplies EuclidDocumentCloudRepository objects to Dagger from two providers, one for a
 * PdfImageDataSource and one for a ContentRetriever.GeneralService. create stores the providers
 * without resolving them. Each get asks both providers for a value and passes them to newInstance,
 * which calls the repository constructor, so this factory never caches a repository itself.
 */
package com.alravik.android.news.features.document_cloud;

import com.alravik.android.core_networking.ContentRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EuclidDocumentCloudRepository_Factory implements Factory<EuclidDocumentCloudRepository> {
  private final Provider<PdfImageDataSource> pdfImageDataSourceProvider;

  private final Provider<ContentRetriever.GeneralService> generalServiceProvider;

  private EuclidDocumentCloudRepository_Factory(
      Provider<PdfImageDataSource> pdfImageDataSourceProvider,
      Provider<ContentRetriever.GeneralService> generalServiceProvider) {
    this.pdfImageDataSourceProvider = pdfImageDataSourceProvider;
    this.generalServiceProvider = generalServiceProvider;
  }

  @Override
  public EuclidDocumentCloudRepository get() {
    // Java evaluates arguments left to right, so the image data source is resolved before the
    // general service; with unscoped providers, that is the order in which they are built.
    return newInstance(pdfImageDataSourceProvider.get(), generalServiceProvider.get());
  }

  public static EuclidDocumentCloudRepository_Factory create(
      Provider<PdfImageDataSource> pdfImageDataSourceProvider,
      Provider<ContentRetriever.GeneralService> generalServiceProvider) {
    return new EuclidDocumentCloudRepository_Factory(pdfImageDataSourceProvider, generalServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, bypassing the
   * providers.
   */
  public static EuclidDocumentCloudRepository newInstance(PdfImageDataSource pdfImageDataSource,
      ContentRetriever.GeneralService generalService) {
    return new EuclidDocumentCloudRepository(pdfImageDataSource, generalService);
  }
}
