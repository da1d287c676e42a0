/*
 * Assigns the URLs repository of a UrlsRecapActivity from a Dagger provider of IUrlsRepository.
 * Because the field is typed as the interface, any binding for IUrlsRepository can be supplied.
 * injectMembers fetches one value and writes it through the static setter.
 */
package com.alravik.android.news.settings.test_options.urls_recap;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UrlsRecapActivity_MembersInjector implements MembersInjector<UrlsRecapActivity> {
    private final Provider<IUrlsRepository> urlsRepositoryProvider;

    private UrlsRecapActivity_MembersInjector(Provider<IUrlsRepository> urlsRepositoryProvider2) {
        this.urlsRepositoryProvider = urlsRepositoryProvider2;
    }

    @Override
    public void injectMembers(UrlsRecapActivity urlsRecapActivity) {
        // Makes one get per injection, and the field stays unset until this call.
        injectUrlsRepository(urlsRecapActivity, this.urlsRepositoryProvider.get());
    }

    public static MembersInjector<UrlsRecapActivity> create(Provider<IUrlsRepository> urlsRepositoryProvider2) {
        return new UrlsRecapActivity_MembersInjector(urlsRepositoryProvider2);
    }

    public static void injectUrlsRepository(UrlsRecapActivity instance, IUrlsRepository urlsRepository) {
        instance.urlsRepository = urlsRepository;
    }
}
