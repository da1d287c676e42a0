/*
 * Stand-in for the 360° SDK class Content (fi.solnotec.content), written from its callers: one
 * request to a content URI (method, headers, body) and its response, with an optional cache file.
 */
package fi.solnotec.content;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Content {
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	public enum RequestMethod {
		GET,
		POST,
		DELETE
	}

	/**
	 * Hears how a request posted through a JsonContentManager ends. Called on the main thread.
	 */
	public interface Listener {
		/** A response came (any HTTP status); getResponseCode() and getData() hold it. */
		void onContentRetrieved(Content content);

		/** No response came (no connection, bad URI, I/O error). */
		void onContentRetrievalError(Content content);

		/**
		 * Part of the response body was read.
		 *
		 * @param bytesDownloaded bytes read so far.
		 * @param bytesTotal length of the body, or -1 when the server gave none.
		 */
		void onContentDownloadProgress(Content content, int bytesDownloaded, int bytesTotal);
	}

	/** Receives progress while retrieve() reads the body; called on the retrieving thread. */
	public interface ProgressCallback {
		void onProgress(int bytesDownloaded, int bytesTotal);
	}

	protected final JsonContentManager mManager;
	protected final String mUri;
	protected final File mCacheFile;

	private int mDownloadServerIndex;
	private RequestMethod mRequestMethod = RequestMethod.GET;
	private final Map<String, String> mRequestHeaders = new LinkedHashMap<String, String>();
	private String mRequestBody = "";

	private int mResponseCode = -1;
	private String mData;

	/**
	 * @param manager the manager that created this content.
	 * @param uri content URI.
	 * @param cacheFile file the response is stored in, or null for no caching.
	 */
	public Content(JsonContentManager manager, String uri, File cacheFile) {
		mManager = manager;
		mUri = uri;
		mCacheFile = cacheFile;
	}

	public String getUri() {
		return mUri;
	}

	public synchronized void setDownloadServerIndex(int index) {
		mDownloadServerIndex = index;
	}

	public synchronized void setRequestMethod(RequestMethod requestMethod) {
		mRequestMethod = requestMethod;
	}

	/** Sets (or, with a null value, removes) a request header. */
	public synchronized void setRequestHeader(String name, String value) {
		if (value == null) {
			mRequestHeaders.remove(name);
		} else {
			mRequestHeaders.put(name, value);
		}
	}

	public synchronized void setRequestBody(String requestBody) {
		mRequestBody = requestBody;
	}

	/** The HTTP status of the last response, or -1 before one came. */
	public synchronized int getResponseCode() {
		return mResponseCode;
	}

	/** The body of the last response (UTF-8), or null before one came. */
	public synchronized String getData() {
		return mData;
	}

	/**
	 * Sends the request and reads the response, blocking; call it off the main thread. A successful
	 * (2xx) response to a GET is also written to the cache file when there is one.
	 *
	 * @param progress receives read progress, may be null.
	 * @return true when a response came, false when none did.
	 */
	public boolean retrieve(ProgressCallback progress) {
		final RequestMethod method;
		final Map<String, String> headers;
		final String body;
		synchronized (this) {
			method = mRequestMethod;
			headers = new LinkedHashMap<String, String>(mRequestHeaders);
			body = mRequestBody;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(mUri).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(READ_TIMEOUT_MS);
			connection.setRequestMethod(method.name());
			connection.setRequestProperty("Accept", "application/json");
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if (method != RequestMethod.GET && body != null && body.length() > 0) {
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] data = in == null ? new byte[0] : read(in, connection.getContentLength(), progress);
			synchronized (this) {
				mResponseCode = code;
				mData = new String(data, StandardCharsets.UTF_8);
			}
			if (method == RequestMethod.GET && code / 100 == 2 && mCacheFile != null) {
				writeCache(data);
			}
			return true;
		} catch (IOException | IllegalArgumentException | ClassCastException e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static byte[] read(InputStream in, int total, ProgressCallback progress) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream(total > 0 ? total : 8192);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				if (progress != null) {
					progress.onProgress(out.size(), total);
				}
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private void writeCache(byte[] data) {
		File dir = mCacheFile.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(mCacheFile);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			mCacheFile.delete();
		}
	}
}
