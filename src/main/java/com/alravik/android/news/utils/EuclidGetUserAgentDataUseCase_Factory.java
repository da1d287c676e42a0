/*
 * Supplies EuclidGetUserAgentDataUseCase objects with no constructor arguments. create returns one
 * shared factory, and each get builds a new use case.
 */
package com.alravik.android.news.utils;

import dagger.internal.Factory;

public final class EuclidGetUserAgentDataUseCase_Factory implements Factory<EuclidGetUserAgentDataUseCase> {
    @Override
    public EuclidGetUserAgentDataUseCase get() {
        return newInstance();
    }

    public static EuclidGetUserAgentDataUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EuclidGetUserAgentDataUseCase newInstance() {
        return new EuclidGetUserAgentDataUseCase();
    }

    /**
     * The holder class is initialized only on first use, so the shared factory is created lazily
     * and once, relying on the JVM's class-initialization guarantee.
     */
    private static final class InstanceHolder {
        static final EuclidGetUserAgentDataUseCase_Factory INSTANCE = new EuclidGetUserAgentDataUseCase_Factory();
    }
}
