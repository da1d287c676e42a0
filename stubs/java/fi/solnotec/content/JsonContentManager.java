/*
 * Stand-in for the 360° SDK class JsonContentManager (fi.solnotec.content), written from its
 * callers: creates Content objects for URIs (shared ones kept in a memory cache, each with a cache
 * file) and posts their requests off the main thread, telling the listener on the main thread.
 */
package fi.solnotec.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JsonContentManager {
	private static final String CACHE_FOLDER = "content";

	protected final Context mContext;
	protected final String mRootPath;
	protected final Cache mCache;
	/** Shared contents by URI; subclasses fill it in createContent. */
	protected final Map<String, Content> mMemoryCache = new HashMap<String, Content>();

	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/** Contents with a request under way, and the listener to tell; released ones are removed. */
	private final Map<Content, Content.Listener> mPending = new IdentityHashMap<Content, Content.Listener>();

	/**
	 * @param context any context; its application context is kept.
	 * @param rootPath root content path.
	 */
	public JsonContentManager(Context context, String rootPath) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mRootPath = rootPath;
		mCache = new Cache(mContext, CACHE_FOLDER);
	}

	/** Returns the shared content of the URI, creating it when there is none. */
	public abstract Content createContent(String uri, int downloadServerIndex);

	/** Creates a new content of the URI that is not shared. */
	public abstract Content createContentNocache(String uri, int downloadServerIndex);

	/** Creates a new content of the URI that is not shared, for the first download server. */
	public Content createContentNocache(String uri) {
		return createContentNocache(uri, 0);
	}

	/**
	 * Sends the content's request off the main thread. The listener hears progress, then either
	 * onContentRetrieved or onContentRetrievalError, on the main thread, unless the content is
	 * released first.
	 */
	public void postRequestNocache(final Content content, final Content.Listener listener) {
		synchronized (mPending) {
			mPending.put(content, listener);
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final boolean retrieved = content.retrieve(new Content.ProgressCallback() {
					@Override
					public void onProgress(final int bytesDownloaded, final int bytesTotal) {
						mMainHandler.post(new Runnable() {
							@Override
							public void run() {
								Content.Listener l = listenerOf(content, false);
								if (l != null) {
									l.onContentDownloadProgress(content, bytesDownloaded, bytesTotal);
								}
							}
						});
					}
				});
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						Content.Listener l = listenerOf(content, true);
						if (l == null) {
							return;
						}
						if (retrieved) {
							l.onContentRetrieved(content);
						} else {
							l.onContentRetrievalError(content);
						}
					}
				});
			}
		});
	}

	private Content.Listener listenerOf(Content content, boolean finished) {
		synchronized (mPending) {
			return finished ? mPending.remove(content) : mPending.get(content);
		}
	}

	/**
	 * Gives a content back: its listener hears nothing more of it, and a shared content of the URI
	 * leaves the memory cache.
	 */
	public void releaseContent(String uri, Content.Listener listener, Content content) {
		synchronized (mPending) {
			if (content != null && (listener == null || mPending.get(content) == listener)) {
				mPending.remove(content);
			}
		}
		synchronized (this) {
			if (uri != null && mMemoryCache.get(uri) == content) {
				mMemoryCache.remove(uri);
			}
		}
	}
}
