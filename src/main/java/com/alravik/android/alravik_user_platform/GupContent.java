/*
 * Wraps calls to the user-platform service through a single Retrofit GupService, created on first
 * use from ContentRetriever's shared Retrofit instance. Four methods submit their call through
 * CachingRetrofitRequest with the request URL and the caller's listener. User data is fetched as
 * raw bytes by ContentRetriever without caching and turned into a GupUser by GupUserDataListener,
 * which also keeps the JSON text. Logout sends HEAD requests through HeaderRetriever, and the two
 * event posts are enqueued with their results ignored. Callers pass base addresses that each
 * method joins with a fixed path suffix.
 */
package com.alravik.android.alravik_user_platform;

import android.util.Log;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.gup.entities.GupBucketRequest;
import com.alravik.android.content.gup.entities.GupBucketResponse;
import com.alravik.android.content.gup.entities.GupUser;
import com.alravik.android.content.gup.impl.GupStatus;
import com.alravik.android.content.gup.impl.GupUserImpl;
import com.alravik.android.core_networking.CachingRetrofitRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.core_networking.HeaderRetriever;
import com.alravik.android.content.ResourceRequest;
import com.alravik.android.alravik_user_platform.model.AccountCreatedEvent;
import com.alravik.android.alravik_user_platform.model.SubscribedEvent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GupContent {
    public static final String TAG = GupContent.class.getName();
    private static final String USER_ATTRIBUTES = "user/attributes/";
    private static GupService gupService;

    /**
     * The service is built on the first call and the same instance is returned on later calls, so
     * the Retrofit instance must be ready before anything here runs.
     */
    public static GupService getGupService() {
        if(gupService == null) {
            gupService = ContentRetriever.getRetrofit().create(GupService.class);
        }
        return gupService;
    }

    /**
     * resourceName is both the relative path handed to the service call and the first argument of
     * the request builder.
     */
    public static CancelableRequest gupUserAction(String resourceName, ContentRetrievalListener<GupUser> listener) {
        Call gupUser = getGupService().gupUserAction(resourceName);
        return new CachingRetrofitRequest.BasicBuilder<>(resourceName, gupUser).withListener(listener).build().submit();
    }

    public static CancelableRequest updateSubscription(String gupServiceBaseAddress, Map<String, String>queryParameters, Object request, ContentRetrievalListener<GupStatus> listener) {
        // This suffix starts with "/" while the others do not, so this base is joined without a
        // trailing slash: base "x" gives "x/user/purchase/google/v2".
        String purchaseUrl = gupServiceBaseAddress + "/user/purchase/google/v2";
        Call<GupStatus> gupUser = getGupService().gupStatusUserAction(purchaseUrl, queryParameters, request);
        return new CachingRetrofitRequest.BasicBuilder<>(purchaseUrl, gupUser).withListener(listener).build().submit();
    }


    public static GupUser deserializeGupUser(InputStream inputStream) {
        return new ResourceRequest<GupUser>().load(inputStream, GupUserImpl.class);
    }

    /**
     * The raw JSON is attached only when parsing returns an object; a null result is passed back
     * for the caller to handle.
     */
    public static GupUser deserializeGupUser(InputStream inputStream, String jsonString) {
        GupUserImpl gupUser = new ResourceRequest<GupUserImpl>().load(inputStream, GupUserImpl.class);
        if(gupUser != null) {
            gupUser.setRawJson(jsonString);
        }
        return gupUser;
    }

    /**
     * Adapts a byte-level listener to a GupUser listener; a null wrapped listener means results
     * and errors are both dropped.
     */
    private static class GupUserDataListener implements ContentRetrievalListener<byte[]> {
        private ContentRetrievalListener<GupUser> listener;

        public GupUserDataListener(ContentRetrievalListener<GupUser> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(byte[] bytes) {
            try {
                // The same bytes are used twice: once decoded as UTF-8 text for the raw copy, and
                // once read through a fresh stream for parsing.
                String jsonString = new String(bytes, "UTF-8");
                GupUser gupUser = GupContent.deserializeGupUser(new ByteArrayInputStream(bytes), jsonString);
                if(gupUser != null) {
                    if(listener != null) {
                        listener.onResponse(gupUser);
                    }
                }
                else {
                    // A null parse result is reported as an error rather than passed on as a null
                    // user.
                    onError(new Exception("parse failure"));
                }
            } catch (UnsupportedEncodingException e) {
                onError(e);
            }
        }

        @Override
        public void onError(Exception error) {
            if(listener != null) {
                listener.onError(error);
            }
        }
    }


    public static CancelableRequest gupLogout(String gupServiceBaseAddress, ContentRetrievalListener<Map<String, List<String>>> listener) {
        return HeaderRetriever.headRequest(gupServiceBaseAddress, listener);
    }

    public static CancelableRequest gupLogout(String gupLogoutUrl) {
        // With no listener, the response headers are discarded.
        return gupLogout(gupLogoutUrl, null);
    }

    public static CancelableRequest gupLogout2(String gupServiceBaseAddress) {
        // The base must end with "/" here: base "x/" gives "x/user/logout/".
        String logoutUrl = gupServiceBaseAddress + "user/logout/";
        return HeaderRetriever.headRequest(logoutUrl, null);
    }

    /**
     * UNCACHED makes every call go to the network, and the wrapper turns the bytes into a GupUser
     * before the caller sees them.
     */
    public static void requestUserData(String gupUserAddress, ContentRetrievalListener<GupUser> listener) {
        ContentRetrievalListener<byte[]> myListener = new GupUserDataListener(listener);
        ContentRetriever.loadRawResult(gupUserAddress, ContentRetriever.CachePolicy.UNCACHED, myListener);
    }

    public static void requestUserDataRaw(String gupUserAddress, ContentRetrievalListener<byte[]> listener) {
        // Only the part before the first "?" is logged, so "a/b?x=1" logs "a/b"; a null address
        // throws here before any request is made.
        Log.d(TAG, gupUserAddress.split("\\?")[0]);
        ContentRetriever.loadRawResult(gupUserAddress, ContentRetriever.CachePolicy.UNCACHED, listener);
    }

    public static void postSubscribeEvent(String gupBaseUrl, String uuid) {
        String postEventUrl = gupBaseUrl + "event/native_sub";
        GupService gupService = getGupService();
        retrofit2.Call call = gupService.subscribedEvent(postEventUrl, new SubscribedEvent(uuid));

        // The callbacks are empty, so the post is fire-and-forget: neither success nor failure is
        // reported.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                /* leave it empty */
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                /* leave it empty */
            }
        });
    }

    public static void postAccountCreatedEvent(String baseURL, String uuid){
        String postEventUrl = baseURL + "event/native_reg";
        retrofit2.Call call = getGupService().accountCreatedEvent(postEventUrl, new AccountCreatedEvent(uuid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
            }
            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * The five identifiers travel in a single Cookie value rather than in the body; the URL is the
     * base plus "user/attributes/", so the base must end with "/".
     */
    public static CancelableRequest updateGupBucket(String gupBaseUrl, ContentRetrievalListener<Unit> listener, GupBucketRequest request, String currentClientId, String currentLsid, String currentAtypon, String camEid, String gupAnonid) {
        String postEventUrl = gupBaseUrl + USER_ATTRIBUTES;
        Log.d(TAG, "updateGupBucket: " + postEventUrl);
        GupService gupService = getGupService();
        String cookie = userAttributesCookie(currentClientId, currentLsid, currentAtypon, camEid, gupAnonid);
        Call<Unit> gupUser = gupService.gupBucketUpdate(postEventUrl, request, cookie);

        return new CachingRetrofitRequest.BasicBuilder<>(postEventUrl, gupUser).withListener(listener).build().submit();
    }

    /**
     * Uses the same URL and cookie as updateGupBucket, but reads the stored attributes back as a
     * GupBucketResponse.
     */
    public static CancelableRequest getUserTopicPreferences(String gupServiceBaseAddress, ContentRetrievalListener<GupBucketResponse> listener, String currentClientId, String currentLsid, String currentAtypon, String camEid, String gupAnonid) {
        String userTopicPreferencesUrl = gupServiceBaseAddress + USER_ATTRIBUTES;
        Log.d(TAG, "getUserTopicPreferences: " + userTopicPreferencesUrl);
        GupService gupService = getGupService();
        String cookie = userAttributesCookie(currentClientId, currentLsid, currentAtypon, camEid, gupAnonid);
        Call<GupBucketResponse> getUserPreferences = gupService.getUserTopicPreferences(userTopicPreferencesUrl, cookie);

        return new CachingRetrofitRequest.BasicBuilder<>(userTopicPreferencesUrl, getUserPreferences).withListener(listener).build().submit();
    }

    private static String userAttributesCookie(
            String currentClientId,
            String currentLsid,
            String currentAtypon,
            String camEid,
            String gupAnonId) {
        // Values are inserted in a fixed order: ("c","l","a","e","n") gives "gup_clientid=c;
        // gup_lsid=l; atyponid=a; cam_eid=e; gup_anonid=n;". A null argument appears as the text
        // "null".
        return String.format("gup_clientid=%s; gup_lsid=%s; atyponid=%s; cam_eid=%s; gup_anonid=%s;",
                currentClientId, currentLsid, currentAtypon, camEid, gupAnonId);
    }
}
