/*
 * Creates IsApiInProductionUseCase objects that depend only on an Android Context. The stored
 * context provider is read on each get, and newInstance passes that context straight to the
 * constructor, so each call yields a new use case.
 */
package com.alravik.android.news.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsApiInProductionUseCase_Factory implements Factory<IsApiInProductionUseCase> {
    private final Provider<Context> contextProvider;

    private IsApiInProductionUseCase_Factory(Provider<Context> contextProvider2) {
        this.contextProvider = contextProvider2;
    }

    @Override
    public IsApiInProductionUseCase get() {
        return newInstance(this.contextProvider.get());
    }

    public static IsApiInProductionUseCase_Factory create(Provider<Context> contextProvider2) {
        return new IsApiInProductionUseCase_Factory(contextProvider2);
    }

    public static IsApiInProductionUseCase newInstance(Context context) {
        return new IsApiInProductionUseCase(context);
    }
}
