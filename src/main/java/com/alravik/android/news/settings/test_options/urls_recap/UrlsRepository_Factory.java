/*
 * Supplies UrlsRepository objects, which take no dependencies. create always returns the single
 * factory held in InstanceHolder, while get and newInstance build a new repository on each call.
 */
package com.alravik.android.news.settings.test_options.urls_recap;

import dagger.internal.Factory;

public final class UrlsRepository_Factory implements Factory<UrlsRepository> {
    @Override
    public UrlsRepository get() {
        return newInstance();
    }

    public static UrlsRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UrlsRepository newInstance() {
        return new UrlsRepository();
    }

    private static final class InstanceHolder {
        static final UrlsRepository_Factory INSTANCE = new UrlsRepository_Factory();
    }
}
