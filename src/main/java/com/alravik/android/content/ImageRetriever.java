/*
 * Loads bitmaps through a static Volley queue with its own disk cache and reads them back out of
 * that cache. init must run first. The other public methods read the static queue as it stands, so
 * they meet null until init has run. Sized loads rewrite the URL with
 * FastlyUtils.produceImageResizerUrl, so a sized bitmap is cached, and must be looked up, under
 * that rewritten URL. Listener callbacks are bridged to Volley's listener types, with errors
 * converted by ContentRetriever. primeCache writes raw bytes into the same cache.
 */
package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.core_networking.ContentRetrievalListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageRequest;
import com.alravik.android.utils.FastlyUtils;

/**
 * Utility class for loading images.
 *
 */
public class ImageRetriever {

	public static final String LOG_TAG = ImageRetriever.class.getSimpleName();

    private static final String IMAGE_CACHE_DIR = "images";

	/**
	 * Created on the first call to getRequestQueue(Context) and then kept. It stays null until
	 * then.
	 */
	private static RequestQueue volleyQueue = null;

	public static void init(Context context) {
		getRequestQueue(context);
	}

	private static RequestQueue getRequestQueue(Context context) {
		if (volleyQueue == null) {
			// The application context is held, so the static queue never keeps an Activity alive.
			// A disk cache in its own directory under the app's cache dir, over the default stack.
			volleyQueue = new RequestQueue(
					new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), IMAGE_CACHE_DIR)),
					new BasicNetwork(new HurlStack()));
			volleyQueue.start();
		}

		return volleyQueue;
	}

	/**
	 * Returns null if init has not run yet.
	 */
	public static RequestQueue getRequestQueue() {
        return volleyQueue;
	}

	public static CachingImageLoader createImageLoader(long maxSize) {
		return CachingImageLoader.createLoader(volleyQueue, maxSize);
    }

    public static CachingImageLoader createUncachedImageLoader() {
        return CachingImageLoader.createNoCacheLoader(volleyQueue);
    }

	public static CancelableRequest loadImage(final String imageFileUrl, int width, int height) {
	    // Fetches with no listener, so the bitmap only lands in the cache.
	    return loadImage(imageFileUrl, width, height, (ContentRetrievalListener<Bitmap>) null);
	}

    public static CancelableRequest loadImage(final String imageFileUrl)
    {
        Log.v(LOG_TAG, "Loading bitmap " + imageFileUrl);
        return loadImage(imageFileUrl, null);
    }

    public static CancelableRequest loadImage(final String imageFileUrl, int width, int height,
                                              final ContentRetrievalListener<Bitmap> listener) {
        Log.v(LOG_TAG, "Loading bitmap " + imageFileUrl + " w:" + width + " h" + height);
        // The resized image is requested, and later cached, under this rewritten URL and not the
        // original one.
        String url = FastlyUtils.produceImageResizerUrl(imageFileUrl, width, height);

        return loadImage(url, listener);
    }

	public static CancelableRequest loadImage(final String imageFileUrl, final ContentRetrievalListener<Bitmap> listener) {
		Response.Listener<Bitmap> volleyListener = null;
		Response.ErrorListener volleyErrorListener = null;
        // Without a listener both Volley listeners stay null; the request still runs and fills the
        // cache.
        if (listener != null) {
            volleyListener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    listener.onResponse(response);
                }
            };

            volleyErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onError(ContentRetriever.convertVolleyError(error));
                }
            };
        }

		// A maximum width and height of 0 decode at full size; RGB_565 uses 2 bytes per pixel and
		// has no alpha.
		ImageRequest volleyRequest =
				new ImageRequest(imageFileUrl, volleyListener, 0, 0, Bitmap.Config.RGB_565, volleyErrorListener);
        getRequestQueue().add(volleyRequest);

        // Wrapped so that callers can cancel the request without seeing Volley types.
        return new CancelableVolleyRequest(volleyRequest);
	}

    public static Bitmap getCachedBitmap(final String imageFileUrl) {
        Log.v(LOG_TAG, "Getting cached bitmap " + imageFileUrl);
		Bitmap result = null;
        // Looks up the exact URL given, so a bitmap loaded with a size must be read through the
        // sized overload.
        Cache.Entry entry = getRequestQueue().getCache().get(imageFileUrl);
        if (entry!=null && entry.data!=null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes with the same RGB_565 config that loadImage requests.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            result = BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length, options);
        }
        return result;
    }

    public static Bitmap getCachedBitmap(final String imageFileUrl, int width, int height) {
        Log.v(LOG_TAG, "Getting cached bitmap " + imageFileUrl + " w:" + width + " h" + height);
        // The same rewrite as in loadImage, so the key matches the cache entry a sized load wrote.
        String url = FastlyUtils.produceImageResizerUrl(imageFileUrl, width, height);

        Bitmap result = null;
        Cache.Entry entry = getRequestQueue().getCache().get(url);
        if (entry!=null && entry.data!=null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            result = BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length, options);
        }
        return result;
    }

    /**
     * Stores the bytes under url with softTtl and ttl at Long.MAX_VALUE, so the entry never counts
     * as expired or as needing a refresh. A null url or null data is ignored. A failure is printed
     * and swallowed.
     */
    public static void primeCache(final String url, byte[] data)
    {
        if (url!=null && data!=null) {
            try {
                Cache.Entry entry = new Cache.Entry();
                entry.data = data;
                entry.softTtl = Long.MAX_VALUE;
                entry.ttl = Long.MAX_VALUE;
                getRequestQueue().getCache().put(url, entry);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
