/*
 * Carries six values into ContentRetriever.setUp as one object: two Retrofit instances, an OkHttp
 * cache and client, a directory and a user-agent string. Each is kept in a final field that the
 * constructor sets once, and a getter reads it back. Nothing is checked or copied, so a getter
 * returns exactly what was passed in, null included.
 */
package com.alravik.android.core_networking;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** What ContentRetriever.setUp needs: the clients, the response cache and the user agent. */
public class ContentRetrieverData {

    private final Retrofit retrofit;
    private final Cache retrofitCache;
    private final File filesDir;
    private final Retrofit headRetrofit;
    private final OkHttpClient okHttpClient;
    private final String userAgent;

    public ContentRetrieverData(Retrofit retrofit, Cache retrofitCache, File filesDir,
                                Retrofit headRetrofit, OkHttpClient okHttpClient, String userAgent) {
        this.retrofit = retrofit;
        this.retrofitCache = retrofitCache;
        this.filesDir = filesDir;
        this.headRetrofit = headRetrofit;
        this.okHttpClient = okHttpClient;
        this.userAgent = userAgent;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Cache getRetrofitCache() {
        return retrofitCache;
    }

    public File getFilesDir() {
        return filesDir;
    }

    public Retrofit getHeadRetrofit() {
        return headRetrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
