/*
 * Implements LivePostContentRetriever's assisted factory interface by forwarding each create call
 * to a LivePostContentRetriever_Factory. That factory supplies the injected use case, while the
 * caller supplies the article. Both static methods wrap one adapter instance in an
 * InstanceFactory: one returns it as a javax.inject.Provider and the other as a
 * dagger.internal.Provider.
 */
package com.alravik.android.news.features.article.livepost;

import com.alravik.android.content.news.articles.entities.LiveStoryArticle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LivePostContentRetriever_LivePostContentRetrieverAssistedFactory_Impl implements LivePostContentRetriever.LivePostContentRetrieverAssistedFactory {
  private final LivePostContentRetriever_Factory delegateFactory;

  LivePostContentRetriever_LivePostContentRetrieverAssistedFactory_Impl(
      LivePostContentRetriever_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LivePostContentRetriever create(LiveStoryArticle liveStoryArticle) {
    // Each call yields a new retriever; only the delegate factory is shared between calls.
    return delegateFactory.get(liveStoryArticle);
  }

  public static Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> create(
      LivePostContentRetriever_Factory delegateFactory) {
    // The returned provider hands back this same adapter instance on every get.
    return InstanceFactory.create(new LivePostContentRetriever_LivePostContentRetrieverAssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> createFactoryProvider(
      LivePostContentRetriever_Factory delegateFactory) {
    return InstanceFactory.create(new LivePostContentRetriever_LivePostContentRetrieverAssistedFactory_Impl(delegateFactory));
  }
}
