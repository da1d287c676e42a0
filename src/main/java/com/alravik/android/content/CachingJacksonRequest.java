package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ObjectCache;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.exceptions.EmptyFeedException;
import com.alravik.android.exceptions.InvalidEntityException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Extension of {@link com.android.volley.Request} that parses the response as JSON using Jackson (thus the class
 * name).  Also encapsulates caching logic and the use of {@link com.alravik.android.content.ObjectCache} and
 * a {@link com.alravik.android.content.ContentRetrievalListener}.
 * <p/>
 * The Jackson JSON processor benefits from passing in type information when parsing byte streams.
 * Thus the parameter <T> to CachingJacksonRequest represents the type of object holding the UNPACKED
 * content.  When a transformer is supplied, the response is first deserialized as IntermediateType
 * and then transformed into T.
 * <p/>
 * Instances are not created through the constructor; use {@link Builder} instead.
 * <p/>
 * Two caching strategies are supported: internal memory caching and disk caching.  Memory
 * caching is implemented using the {@link com.alravik.android.content.ObjectCache} with a
 * specific time-to-live value.
 * <p/>
 * Disk caching is implemented by serializing the cached object using Jackson, either into a local
 * file or into the Volley cache.
 * <p/>
 * The caching policy is defined by {@link ContentRetriever.CachePolicy}.
 *
 * @param <T> Type that will be deserialized and held.
 */
public class CachingJacksonRequest<IntermediateType, T> extends Request<T> {

    private final String url;
    private final ContentRetriever.CachePolicy cachePolicy;
    private final Class<? extends T> type;
    private final Class<? extends IntermediateType> intermediateType;
    private final long cacheLifetime;
    private final Transformer<IntermediateType, T> transformer;
    private final ContentRetrievalListener<T> listener;
    private final Map<String, String> params;
    private final byte[] jsonEntity;
    private final String bodyContentType;

    //
    // Constructor.  This is private to force creation of instances
    // via the CachingJacksonRequest.Builder definition (below)
    //
    private CachingJacksonRequest(final Builder<IntermediateType, T> builder) {
        // The method is POST whenever form params or a JSON entity were supplied, otherwise GET.
        // The error listener exists only when a content listener does, and it converts Volley
        // errors before passing them on.
        super((builder.params == null && builder.jsonEntitySource == null) ? Request.Method.GET : Request.Method.POST,
                builder.url, builder.listener == null ? null : new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        builder.listener.onError(ContentRetriever.convertVolleyError(error));
                    }
                });

        this.url = builder.url;

        //
        // Validate and stash the caching parameters.  There are sensible defaults for calling code
        // if the CachePolicy parameter was not supplied, based on the Request.Method.
        //
        if (builder.cachePolicy == null && getMethod() == Request.Method.POST)
            builder.cachePolicy = ContentRetriever.CachePolicy.UNCACHED;

        // A POST with no explicit policy was just given UNCACHED. A GET with no policy keeps null,
        // which is allowed only when there is no listener.
        this.cachePolicy = builder.cachePolicy;
        if (cachePolicy != null) {
            // Volley caching is switched off only when the policy neither reads nor writes. Strict
            // freshness is required unless the policy permits stale reads.
            if (!cachePolicy.readCache() && !cachePolicy.writeCache())
                setShouldCache(false);
            setShouldReadCache(cachePolicy.readCache());
            setStrictFreshnessRequired(!cachePolicy.staleRead());
        }

        //
        // Validate and stash the listener.
        //
        this.listener = builder.listener;
        // Fail early, because submit() and parseNetworkResponse() dereference cachePolicy without
        // a null check.
        if (this.listener != null && cachePolicy == null) {
            throw new IllegalStateException("Cache settings required for network requests");
        }

        //
        // Stash the type instances for later use.
        //
        this.type = builder.type;
        this.intermediateType = builder.intermediateType;
        this.cacheLifetime = builder.cacheLifetime;

        //
        // Stash the transformer for later use.
        //
        this.transformer = builder.transformer;

        //
        // Stash an optional HTTP entity
        //
        this.params = builder.params;
        // A byte[] is sent as-is; any other object is serialized with the shared mapper. If
        // serialization fails, building the request fails.
        byte[] entity = null;
        if (builder.jsonEntitySource!=null) {
            try {
                if (builder.jsonEntitySource instanceof byte[])
                    entity = (byte []) builder.jsonEntitySource;
                else
                    entity = Parser.getObjectMapper().writeValueAsBytes(builder.jsonEntitySource);
            } catch (JsonProcessingException e) {
                throw new IllegalArgumentException("JSON entity could not be serialized", e);
            }
        }
        this.jsonEntity = entity;
        this.bodyContentType = this.jsonEntity!=null ? "application/json" : null;
    }

    private T getCachedResult(String cacheKey) {
        return getCachedResult(ObjectCache.<T>getObjectCache().get(cacheKey));
    }

    /**
     * Moves the soft deadline of an existing object-cache entry forward, then reads it like
     * getCachedResult(entry).
     */
    private T updateCachedResult(String cacheKey, long softTimeout) {
        ObjectCache.Entry entry = ObjectCache.<T>getObjectCache().get(cacheKey);
        if (entry != null)
            entry.softTtl = softTimeout;
        return getCachedResult(entry);
    }

    /**
     * Returns the entry's data only when it is an instance of type. A null entry, null data or
     * data of another class gives null.
     */
    private T getCachedResult(ObjectCache.Entry entry) {
        T result = null;
        if (entry!=null) {
            Object obj = entry.data;
            if (obj != null && type.isAssignableFrom(obj.getClass()))  {
                result = type.cast(obj);
            }
        }
        return result;
    }

    /**
     * Serves from the object cache first, then goes to the network when needed. With staleRead and
     * staleTriggersRefresh, the listener can get onResponse twice: first the stale copy, then the
     * fresh one.
     */
    public void submit() {
        Object result = null;   // Retrieved from cache if possible, null on failure
        boolean expired = false;
        if (cachePolicy.readCache()) {
            ObjectCache.Entry objectCacheResult = ObjectCache.<T>getObjectCache().get(url);
            if (objectCacheResult != null)
            {
                result = getCachedResult(objectCacheResult);
                expired = objectCacheResult.refreshNeeded();
                if (expired && !cachePolicy.staleRead()) {
                    result = null;
                }
            }
        }

        //
        // Deliver the data if it is retrieved and its state allows it.
        //
        if (result != null && listener != null && (!expired || cachePolicy.staleRead())) {
            listener.onResponse((T)result);
        }

        //
        // If we have no data or our cached data is expired and we want to refresh
        // it again the implement the refresh
        //
        if (result == null || expired && cachePolicy.staleTriggersRefresh())
        {
            // Reached when nothing usable was cached, or when a cached entry is expired and the
            // policy asks for a refresh. In the condition above, && binds before ||.
            setRetryPolicy(ContentRetriever.createRetryPolicyInstance());
            ContentRetriever.getRequestQueue().add(this);
        }
    }

    /**
     * Get the cached result if it is available and usable under the cache policy.
     */
    public T getFreshCachedResult() {
        T result = null;   // Retrieved from cache if possible, null on failure
        // Same lookup as submit(), but it never touches the network or the listener.
        if (cachePolicy.readCache()) {
            ObjectCache.Entry objectCacheResult = ObjectCache.<T>getObjectCache().get(url);
            if (objectCacheResult != null)
            {
                result = getCachedResult(objectCacheResult);
                boolean expired = objectCacheResult.refreshNeeded();
                if (expired && !cachePolicy.staleRead()) {
                    result = null;
                }
            }
        }

        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        // Without a JSON entity, Volley's defaults apply, so a POST sends the form params from
        // getParams().
        return bodyContentType!=null ? bodyContentType : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A built JSON entity replaces the form-encoded params as the request body.
        return jsonEntity!=null ? jsonEntity : super.getBody();
    }

    /**
     * Parse the network Response into a jsonResponse of type T.
     * <p/>
     * This method also implements updating (or not) to the cache.
     *
     * @param response Raw response to parse
     * @return A parsed jsonResponse of type T
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T result = null;
        Response<T> parseResult = null;

        //
        // CachePolicy determines groups of behavior depending on the availability of items in the object cache,
        // the success of the request, or both.
        //
        long softTtl = System.currentTimeMillis() + cacheLifetime;

        // A 304 answered from the Volley cache reuses the already-parsed object and refreshes both
        // soft deadlines. A ttl of Long.MAX_VALUE keeps the Volley entry usable as stale data with
        // no hard expiry. If the object cache is empty, this falls through and the data is parsed
        // again.
        if (response.notModified && response.cached) {
            result = updateCachedResult(url, softTtl);
            if (result!=null) {
                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                if (entry != null) {
                    entry.softTtl = softTtl;
                    entry.ttl = Long.MAX_VALUE;
                }
                parseResult = Response.success(result, entry);
                return parseResult;
            }
        }

        // For a cached response, reuse the parsed object instead of parsing again. The null cache
        // entry means Volley stores nothing new.
        if (response.cached) {
            result = getCachedResult(url);
            if (result!=null) {
                parseResult = Response.success(result, null);
                return parseResult;
            }
        }

        //
        // Attempt to parse the response data.
        //
        ObjectMapper mapper = Parser.getObjectMapper();
        try {
            // The transformer path needs both the intermediate class and the transformer. If
            // either is missing, the data is parsed straight into type.
            if (intermediateType != null && transformer != null) {
                IntermediateType intermediateResponse = mapper.readValue(response.data, intermediateType);
                if (intermediateResponse != null) {
                    result = transformer.transform(intermediateResponse);
                }
            }
            else {
                result = mapper.readValue(response.data, type);
            }

            // A null result comes from a JSON null or from a transformer returning null. It is
            // treated as an error below, never delivered.
            if (result != null) {
                //
                // stash the response in the volley cache producing entries from the
                // server-delivered headers.
                //
                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                if (entry != null) {
                    entry.softTtl = softTtl;
                    entry.ttl = Long.MAX_VALUE;
                }
                parseResult = Response.success(result, entry);

                //
                // Store the parsed object in the object cache if the policy allows it.
                //
                if (cachePolicy.writeCache()) {
                    ObjectCache.getObjectCache().put(url, new ObjectCache.Entry(result, softTtl));
                }
            } else {
                throw new EmptyFeedException(new InvalidEntityException("Unrecoverable transform error deserializing " + type.getSimpleName()));
            }
        } catch (JsonParseException jpe) {
            jpe.printStackTrace();
            parseResult = Response.error(new ParseError(jpe));
        } catch (JsonMappingException me) {
            me.printStackTrace();
            parseResult = Response.error(new ParseError(me));
        } catch (IOException e) {
            parseResult = Response.error(new ParseError(e));
        } catch (InvalidEntityException iee) {
            parseResult = Response.error(new ParseError(iee));
        }

        return parseResult;
    }

    /**
     * Delivers the parsed response to the listener, if any.
     */
    @Override
    protected void deliverResponse(T response) {
        if ( listener != null)
            listener.onResponse(response);
    }

    /**
     * Class implementing the Builder pattern.
     */
    public static class Builder<IntermediateType, T> {
        private final String url;
        private final Class<? extends T> type;
        private ContentRetriever.CachePolicy cachePolicy;
        private long cacheLifetime;
        private Class<? extends IntermediateType> intermediateType;
        private Transformer<IntermediateType, T> transformer;
        ContentRetrievalListener<T> listener;
        private Map<String, String> params;
        private Object jsonEntitySource;

        public Builder(String url, Class<? extends T> type) {
            this.url = url;
            this.type = type;
        }

        /**
         * cacheLifetime is in milliseconds and is added to the current time to form each soft
         * deadline.
         */
        public Builder<IntermediateType, T> withCaching(ContentRetriever.CachePolicy caching, long cacheLifetime) {
            this.cachePolicy = caching;
            this.cacheLifetime = cacheLifetime;
            return this;
        }

        public Builder<IntermediateType, T> withListener(ContentRetrievalListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<IntermediateType, T> withTransformer(Class<? extends IntermediateType> intermediateType, Transformer<IntermediateType, T> transformer) {
            this.intermediateType = intermediateType;
            this.transformer = transformer;
            return this;
        }

        public Builder<IntermediateType, T> withParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Accepts a byte[] or any object Jackson can serialize. Any non-null value makes the
         * request a POST.
         */
        public Builder<IntermediateType, T> withJsonEntity(Object jsonEntitySource) {
            this.jsonEntitySource = jsonEntitySource;
            return this;
        }

        public CachingJacksonRequest<IntermediateType, T> build() {
            return new CachingJacksonRequest<IntermediateType, T>(this);
        }
    }


    public T getCachedObject() {
        return getCachedObject(false);
    }

    /**
     * Looks in the object cache first. On a miss, URLs with no scheme or a file scheme are read
     * from disk, and all others are read from the Volley cache. With needFresh, stale values are
     * dropped.
     */
    public T getCachedObject(boolean needFresh) {
        T value = null;
        boolean stale = false;

        ObjectCache.Entry entry = ObjectCache.<T>getObjectCache().get(url);
        if (entry == null) {
            File file = urlToFile(url);
            if (file != null) {
                if (file.exists() && file.canRead()) {
                    try {
                        // Disk files are parsed straight into type, with no transformer, matching
                        // what putCachedObject writes. The loaded value gets an infinite soft
                        // deadline, so it is never stale.
                        value = Parser.getObjectMapper().readValue(file, type);
                        if (value != null)
                            ObjectCache.getObjectCache().put(url, new ObjectCache.Entry(value, Long.MAX_VALUE));
                    }
                    catch (IOException ioe) {
                        // A read or parse failure leaves value null.
                        ioe.printStackTrace();
                    }
                }
            }
            else {
                Cache.Entry volleyEntry = ContentRetriever.getRequestQueue().getCache().get(url);
                if (volleyEntry!=null && volleyEntry.data!=null) {
                    // Staleness comes from the Volley entry's soft deadline, and that deadline is
                    // copied into the object cache below.
                    stale = volleyEntry.refreshNeeded();

                    ObjectMapper mapper = Parser.getObjectMapper();
                    try {
                        if (intermediateType != null && transformer != null) {
                            IntermediateType intermediateResponse = mapper.readValue(volleyEntry.data, intermediateType);
                            if (intermediateResponse != null) {
                                value = transformer.transform(intermediateResponse);
                            }
                        }
                        else {
                            value = mapper.readValue(volleyEntry.data, type);
                        }
                        if (value != null) {
                            ObjectCache.getObjectCache().put(url, new ObjectCache.Entry(value, volleyEntry.softTtl));
                        }
                    }
                    catch (Exception realOne) {
                    }

                }
            }
        }
        else if (entry.data != null && type.isAssignableFrom(entry.data.getClass())) {
            // Object-cache data of another class is ignored, and the result is null.
            value = type.cast(entry.data);
            stale = entry.refreshNeeded();
        }


        if (needFresh && stale)
            value = null;

        return value;
    }

    /**
     * Null url or value is ignored. With writeDisk, file-style URLs get a JSON file, and others
     * get a Volley cache entry that never expires. Exceptions are printed, and an object-cache
     * write that already happened stays in place.
     */
    public static void putCachedObject(String url, Object value, boolean writeDisk) {
        if (url!=null && value!=null) {
            try {
                ObjectCache.addEntry(url, value);


                if (writeDisk) {
                    File file = urlToFile(url);
                    if (file!=null) {
                        Parser.getObjectMapper().writeValueAsString(value);
                        Parser.getObjectMapper().writeValue(file, value);
                    }
                    else {
                        byte[] entity = Parser.getObjectMapper().writeValueAsBytes(value);
                        Cache.Entry cacheEntry = new Cache.Entry();
                        cacheEntry.softTtl = Long.MAX_VALUE;
                        cacheEntry.ttl = Long.MAX_VALUE;
                        cacheEntry.data = entity;
                        ContentRetriever.getRequestQueue().getCache().put(url, cacheEntry);
                    }

                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void putCachedObject(String url, Object value, long ttl, boolean writeDisk) {
        if (url!=null && value!=null) {
            try {
                ObjectCache.addEntry(url, value, ttl);

                if (writeDisk) {
                    File file = urlToFile(url);
                    if (file!=null) {
                        Parser.getObjectMapper().writeValueAsString(value);
                        Parser.getObjectMapper().writeValue(file, value);
                    }
                    else
                    {
                        byte[] entity = Parser.getObjectMapper().writeValueAsBytes(value);
                        Cache.Entry cacheEntry = new Cache.Entry();
                        // Volley compares softTtl with the current time in milliseconds, so ttl
                        // acts as an absolute time here, not a duration.
                        cacheEntry.softTtl = ttl;
                        cacheEntry.ttl = Long.MAX_VALUE;
                        cacheEntry.data = entity;
                        ContentRetriever.getRequestQueue().getCache().put(url, cacheEntry);
                    }

                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * An existing file is deleted. Otherwise the Volley cache entry for the URL is removed.
     */
    public static void removeCachedObject(String url) {
        if (url!=null) {
            ObjectCache.removeEntry(url);
            File file = urlToFile(url);
            if (file != null && file.exists()) {
                file.delete();
            }
            else
                ContentRetriever.getRequestQueue().getCache().remove(url);
        }
    }

    private static File urlToFile(String url) {
        File result = null;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme==null || scheme.length()==0 || scheme.equals("file")) {
            result = new File(uri.getPath());
        }
        return result;
    }
}
