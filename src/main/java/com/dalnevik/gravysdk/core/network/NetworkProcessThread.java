/*
 * Runs one HTTP request, or a numbered batch of them, on its own thread, and reports the outcome
 * by calling a Handler.Callback directly with a Message whose obj is the caller's ReqResParcel.
 * The constructor checks its inputs and connectivity, and turns on batch mode when the content map
 * holds the batch count key. run() then sends each request through HttpURLConnection (SDK at or
 * above Gingerbread) or Apache HttpClient, turning Bundles into JSON bodies or query strings. A
 * 200 reply is flattened into string Bundles inside the parcel, and any failure becomes an
 * ErrorObject appended to the parcel's error map. networkUrl, requestJson and requestType are
 * fields that each request rewrites, so requests run strictly one after another.
 */
package com.dalnevik.gravysdk.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalnevik.gravysdk.R;
import com.dalnevik.gravysdk.core.client.AurumClientManager;
import com.dalnevik.gravysdk.core.client.ContentDataTypeMap;
import com.dalnevik.gravysdk.core.client.LogTrack;
import com.dalnevik.gravysdk.core.client.ReqResParcel;
import com.dalnevik.gravysdk.core.client.SDKConstants;
import com.dalnevik.gravysdk.core.client.comm.BaseRequest;
import com.dalnevik.gravysdk.core.error.ErrorObject;
import com.dalnevik.gravysdk.core.error.NetworkServiceException;
import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.core.util.PatchInputStream;
import com.dalnevik.gravysdk.core.util.Utils;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.SingleClientConnManager;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkProcessThread extends Thread {

	/**
	 * Request verb code: 0 POST, 1 PUT, 2 GET, 3 DELETE. In batch mode run() overwrites it with
	 * each bundle's own code before sending that bundle.
	 */
	private int requestType = -1;
	private Context context;
	private String threadName;
	/**
	 * Starts as the constructor's URL. The GET paths append the encoded query string to this
	 * field, and the bundle paths replace it with the bundle's own URL. Error and track logging
	 * read its current value.
	 */
	private String networkUrl;
	/**
	 * JSON body for POST/PUT/DELETE. prepareJsonRequest only adds keys to it, so the bundle paths
	 * replace it with a fresh object before each request, while the single-request paths use the
	 * one made in the constructor.
	 */
	private JSONObject requestJson;
	private ContentDataTypeMap keyValueData;
	private Handler.Callback callback;
	private ReqResParcel responseParcel;
	/**
	 * Every callback path tests this flag just before calling the callback. Once it is true, no
	 * further success or error message is delivered, though connections are still closed and
	 * errors still recorded.
	 */
	private volatile boolean aborted = false;
	/**
	 * Copied into Message.what of every success and failure message. A negative value is rejected
	 * in the constructor.
	 */
	private int messageWhat = -1;
	/**
	 * Batch-mode counters. expectedRequestCount is the count stored in the content map plus one,
	 * and completedRequestCount rises once per numbered bundle handled. The single bundled
	 * callback fires only when the two are equal.
	 */
	private boolean multipleRequests = false;
	private int expectedRequestCount = 0;
	private int completedRequestCount = 0;
	/**
	 * When true, each Apache HttpClient is passed through GravyHttpClient.sslClient before use. It
	 * has no effect on the HttpURLConnection paths.
	 */
	boolean isServerURLTrusted = true;
	private long startTime;

	private String gravyApiKey;
	/**
	 * Batch mode only: one ErrorObject per error code, so a code that repeats across requests is
	 * appended to the parcel's error map just once. It stays null in single-request mode.
	 */
	private HashMap<Integer, ErrorObject> errorObjects = null;
	/**
	 * Keyed by the map's size at insertion time (0, 1, 2 …), so entries keep their creation order.
	 * The HttpClient map stores the client before any sslClient wrapping.
	 */
	private HashMap<Integer, HttpClient> httpClients = new HashMap<Integer, HttpClient>();
	private HashMap<Integer, HttpURLConnection> urlConnections = new HashMap<Integer, HttpURLConnection>();

	/**
	 * When set, every HttpClient path throws a ConnectTimeoutException just before executing,
	 * which sends it through the normal failure handling.
	 */
	boolean testBoolean = false;
	/**
	 * When set from the comparison map, each 200 reply body is also kept in the parcel as raw text
	 * through concatJsonFragments.
	 */
	private boolean includeRawData = false;

	/**
	 * @param name
	 * 	Name of the network service thread
	 * @param url
	 * 	Network Service url
	 * @param requestType
	 * 	POST:0 ,PUT:1 ,GET:2 ,DELETE:3
	 * @param requestParcel
	 * 	Use ReqResParcel for input and output of the network service
	 * @param what
	 * 	Constant value for handling callback in UI thread/main thread
	 * @param callbackService
	 * 	Pass "this" if the user of this network service implements
	 * 	Handler.Callback
	 * @param service
	 * 	Context used for resources and system services
	 */
	public NetworkProcessThread(String name, String url,int requestType,
			ReqResParcel requestParcel, int what,Handler.Callback callbackService,Context service) throws Exception{
		super(name);
		context=service;
		threadName = name;
		networkUrl = url;
		// Timestamp attached to every addToTrack entry of this instance, so all of its track lines
		// share one start time.
		startTime = System.currentTimeMillis();
		// context and networkUrl are already set at this point, so this first track entry carries
		// the URL.
		addToTrack(null, null);

		this.requestType = requestType;
		if(requestParcel==null){
			Log.getLog().i("NetworkProcessThread", "responseParcel cannot be null", null);
			throw new IllegalStateException("responseParcel cannot be null");
		}
		responseParcel = requestParcel;
		// The parcel's data object. Request inputs are read from it here, and parsed replies are
		// written back into it, so the same parcel delivered in the callback carries the results.
		keyValueData = responseParcel.getKeyValueData();
		requestJson = new JSONObject();
		messageWhat = what;

		// The API key goes into every request's Authorization header unchanged. A missing key
		// makes it null.
		gravyApiKey = responseParcel.getKeyValueData().getComparisonMap().getString("EXTRA_GRAVY_API_KEY");
		includeRawData = responseParcel.getKeyValueData().getComparisonMap().getBoolean("EXTRA_GRAVY_INCLUDE_RAW_DATA_KEY", false);
		// the key itself is never written to the track
		addToTrack("gravyAPIKey", gravyApiKey == null ? null : "***");

		Log.getLog().i("NetworkProcessThread", "threadName "+name, new String[]{name});
		Log.getLog().i("NetworkProcessThread", "requestJson "+requestJson, new String[]{""+requestJson});

		// The checks run in a fixed order. Here callback is still unassigned, so sendErrorCallBack
		// only appends the error to the parcel's error map and sends no message before the
		// exception is thrown.
		if(messageWhat < 0){
			addToTrack("what ", ""+what);
			sendErrorCallBack(530, context.getString(R.string.error_message),
						new NetworkServiceException("A network error occured"),-1);
			Log.getLog().i("NetworkProcessThread", "A network error occured", null);

			throw new IllegalStateException("A network error occured"+what);
		}

		// A null callback also means the error can only be stored. The caller learns of the
		// failure from the IllegalStateException alone.
		if(callbackService == null) {
			addToTrack("callbackService   is null", null);
			sendErrorCallBack(530,
					context.getString(R.string.error_message) ,
					new NetworkServiceException("A network return  error occured"),-1);
			Log.getLog().i("NetworkProcessThread", "A network return  error occured", null);

			throw new IllegalStateException("A network return  error occured");
		}else{
			callback = callbackService;
		}

		// callback is assigned by now, so a missing network makes sendErrorCallBack call
		// handleMessage on the constructing thread before the exception is thrown. Batch mode is
		// not yet on, so this always takes the single-request path.
		if(!isNetworkConnected()){
			addToTrack("checkForNetworkConnection  Fail", null);
			sendErrorCallBack(531,
					context.getString(R.string.error_message) ,
					new ConnectTimeoutException("Network Unavailable"),-1);
			Log.getLog().i("NetworkProcessThread", "Network Unavailable", null);

			throw new IllegalStateException("Network Unavailable");
		}

		// Example: a stored count of 2 gives expectedRequestCount 3, matching bundles under keys
		// "0", "1" and "2". Keys that are not numbers, including this count key itself, are
		// skipped by run().
		if(keyValueData.getContentValueMap().containsKey("EXTRA_MULTIPLE_REQUESTS_ARRAY_KEY")){
			expectedRequestCount = keyValueData.getContentValueMap().getInt("EXTRA_MULTIPLE_REQUESTS_ARRAY_KEY")+1;
			multipleRequests = true;
			errorObjects = new HashMap<Integer, ErrorObject>();
		}
	}

	/**
	 * @return true if service connectivity is available otherwise false
	 *
	 */
	private boolean isNetworkConnected(){
		// Returns true only when the active network's state reads CONNECTED. If
		// getActiveNetworkInfo returns null, the NullPointerException is caught and the result is
		// false, as it is for any other failure.
		boolean networkValid = true;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			networkValid = (info.getState().toString().equals("CONNECTED")) ? true : false;
			addToTrack("Network Info: "+info.getState(), null);
		} catch (Exception e) {
			addToTrack("Network Info:  checkForNetworkConnection "+e, null);
			Log.getLog().e("NetworkProcessThread", "checkForNetworkConnection  ",e, null);
			networkValid = false;
		}
		Log.getLog().i("NetworkProcessThread", "checkForNetworkConnection networkValid "+networkValid, new String[0]);
		return networkValid;
	}

	/**
	 * Process network service request
	 */
	@Override
	public void run() {
		addToTrack("run   ", null);
		// Batch mode: each numbered bundle in the content map is sent in turn on this thread, with
		// a 100 ms pause after each.
		if(multipleRequests){
			for(String key : keyValueData.getContentValueMap().keySet()){
				int requestKey;
				Bundle prepareData;
				try {
					// Integer.parseInt throws for keys such as the count key, and that throw is
					// what skips them.
					requestKey = Integer.parseInt(key);
					prepareData = keyValueData.getContentValueMap().getBundle(requestKey+"");
				} catch (Exception e) {
					// keys that are not request indexes are skipped
					Log.getLog().e("NetworkProcessThread", "run  ",e, null);
					continue;
				}
				// A numbered key that holds no Bundle still counts as completed, so the final
				// callback can still be reached.
				if(prepareData == null){
					completedRequestCount++;
					continue;
				}
				// getInt returns 0 when the key is absent, so such a bundle is sent as POST. The
				// key is removed so it does not end up in the JSON body or query string.
				requestType = prepareData.getInt("EXTRA_WEB_REQUEST_KEY");
				prepareData.remove("EXTRA_WEB_REQUEST_KEY");

				try {
					// Types 0 to 3 are dispatched. Any other value sends nothing for this bundle.
					switch (requestType) {
						case 0:
						case 1:
							Log.getLog().i("NetworkProcessThread", "run requestType "+requestType, new String[]{""+requestType});
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) {
								executeUrlPostPutDeleteWithBundle(prepareData,requestKey,requestType);
							}else {
								executeHttpPostPutDeleteWithBundle(prepareData,requestKey,requestType);
							}
							break;
						case 2:
							Log.getLog().i("NetworkProcessThread", "run requestType "+requestType, new String[]{""+requestType});
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) {
								executeUrlGetWithBundle(prepareData,requestKey);
							}else {
								executeHttpGetWithBundle(prepareData,requestKey);
							}
							break;
						// DELETE always uses the HttpClient path with HttpDeleteEntity, whatever
						// the SDK level.
						case 3:
							executeHttpPostPutDeleteWithBundle(prepareData,requestKey,requestType);
							break;
					}
				}catch(Exception ne){
					addToTrack("run  Exception ne ", ""+ne);
					Log.getLog().e("NetworkProcessThread", "run  ",ne, null);
					String errorMessage = "A internal network problem occured: "+messageWhat+
							" \n\n Please try again later";
					System.gc();
					if(aborted){
						return;
					}
					sendErrorCallBack(530,errorMessage ,
							ne,-1);
				}

				try {
					// An interrupt during the pause is only logged. The loop carries on with the
					// next bundle.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					addToTrack("run  Exception InterruptedException ", ""+e);
					Log.getLog().e("NetworkProcessThread", "sendCallBack multipleCalls ",e, new String[0]);
				}
			}
		}else{
			// Single-request mode uses the constructor's URL and requestType and the whole content
			// map as its parameters.
			try {
				switch (requestType) {
					case 0:
					case 1:
						Log.getLog().i("NetworkProcessThread", "run requestType "+requestType, new String[]{""+requestType});
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) {
							executeUrlPostPutDelete();
						}else {
							executeHttpPostPutDelete();
						}
						break;
					case 2:
						Log.getLog().i("NetworkProcessThread", "run requestType "+requestType, new String[]{""+requestType});
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) {
							executeUrlGet();
						}else {
							executeHttpGet();
						}
						break;
					case 3:
						executeHttpPostPutDelete();
						break;
				}
			}catch(Exception ne){
				addToTrack("run  Exception ne ", ""+ne);
				Log.getLog().e("NetworkProcessThread", "run  ",ne, null);
				String errorMessage = "A internal network problem occured: "+messageWhat+
						" \n\n Please try again later";
				System.gc();
				if(aborted){
					return;
				}
				sendErrorCallBack(530,errorMessage ,
						ne, -1);

			}
		}
		System.gc();
	}

	/**
	 * GET URL
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeHttpGet() throws NetworkServiceException, Exception {
		Log.getLog().d("NetworkProcessThread", "executeGetRequest ", new String[0]);
		HttpResponse response = null;
		HttpClient httpClient = null;
		HttpGet httpget = null;
		ErrorObject errorObject = null;
		try {
			// Connection setup may take up to 10 s and each socket read up to 20 s before a
			// timeout exception is thrown.
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			// https on port 443 goes through GravySSLSocketFactory, and http on port 80 through a
			// plain socket factory. Any other scheme is not registered.
			SchemeRegistry schemeRegistry = new SchemeRegistry();

			schemeRegistry.register(new Scheme("https",  GravySSLSocketFactory.getSocketFactory(), 443));
			schemeRegistry.register(new Scheme("http",  PlainSocketFactory.getSocketFactory(), 80));

			SingleClientConnManager sCCM = new SingleClientConnManager(httpParameters, schemeRegistry);

			// The encoded content map is appended to the field itself, so networkUrl keeps the
			// query for later logging.
			String queryParams = Utils.prepareEncodedQueryString(keyValueData.getContentValueMap());
			networkUrl = networkUrl + queryParams;
			addToTrack(queryParams, null);

			httpClient = new DefaultHttpClient(sCCM, httpParameters);

			// The key is the map's current size, so the first client goes under 0, the next under
			// 1.
			httpClients.put(httpClients.size(), httpClient);//keep track of open connections

			if(testBoolean){
				throw new ConnectTimeoutException("Connection Timeout...");
			}

			// The client stored in httpClients is the one from before this wrapping.
			if(isServerURLTrusted)
				httpClient = GravyHttpClient.sslClient(httpClient);

			httpget = new HttpGet(networkUrl);
			httpget.setHeader("Authorization",gravyApiKey);
			response = httpClient.execute(httpget);
		}catch(Exception ne){
			Log.getLog().e("NetworkProcessThread", "executeGetRequest  ",ne, null);
			// execute is the last statement of the try, so response is still null whenever this
			// catch runs and the code used is 531.
			errorObject = getErrorObjectFromThrowable(
					(response == null?531:response.getStatusLine().getStatusCode()),ne);
			addToTrack(null, errorObject.toString());
		}finally{
			// A null response means no reply was received. The connection manager is shut down and
			// the request aborted, and any 531 object is stored first, so a failed call leaves two
			// error-map entries, e.g. "0" for 531 and "1" for the 532 added by sendErrorCallBack.
			if(response == null) {
				addToTrack(networkUrl, null);
				if(httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
				if(httpget != null) {
					httpget.abort();
				}
				if(errorObject != null) {
					try {
						responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
								responseParcel.getKeyValueData().getErrorValueMap().size() + "", errorObject);
					} catch (Exception e) {
						Log.getLog().e("NetworkProcessThread", "executeGetRequest  ", e, null);
					}
				}

				if(aborted) {
					return;
				}
				sendErrorCallBack(532,context.getString(R.string.error_message) ,
						new NetworkServiceException(context.getString(R.string.error_message)),-1);
			}else {
				// Any status, 200 or not, is classified in handleHttpResponse.
				handleHttpResponse(response);
			}
			System.gc();
		}
	}

	/**
	 * GET URL executed on Bundles
	 * @param prepareData Bundle containing request params
	 * @param bundleIndex Index of request
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeHttpGetWithBundle(Bundle prepareData, int bundleIndex)
			throws NetworkServiceException, Exception {

		Log.getLog().d("NetworkProcessThread", "executeGetRequest ", new String[0]);
		HttpResponse response = null;
		HttpClient httpClient = null;
		HttpGet httpget = null;
		ErrorObject errorObject = null;
		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20000);

			SchemeRegistry schemeRegistry = new SchemeRegistry();

			schemeRegistry.register(new Scheme("https",  GravySSLSocketFactory.getSocketFactory(), 443));
			schemeRegistry.register(new Scheme("http",  PlainSocketFactory.getSocketFactory(), 80));

			SingleClientConnManager sCCM = new SingleClientConnManager(httpParameters, schemeRegistry);

			// The bundle carries its own target URL. Removing it before the query string is built
			// keeps it out of the query parameters.
			networkUrl = prepareData.getString("PREPARED_NETWORK_URL_KEY_PREFIX_");
			prepareData.remove("PREPARED_NETWORK_URL_KEY_PREFIX_");

			httpClient = new DefaultHttpClient(sCCM, httpParameters);
			httpClients.put(httpClients.size(), httpClient);

			if(testBoolean){
				throw new ConnectTimeoutException("Connection Timeout...");
			}

			if(isServerURLTrusted)
				httpClient = GravyHttpClient.sslClient(httpClient);

			// Every key still in the bundle becomes a query parameter, since the URL and type keys
			// were removed earlier.
			String queryString = Utils.prepareEncodedQueryString(prepareData);
			networkUrl = networkUrl+queryString;

			httpget = new HttpGet(networkUrl);
			httpget.setHeader("Authorization",gravyApiKey);
			response = httpClient.execute(httpget);
		}catch(Exception ne){
			Log.getLog().e("NetworkProcessThread", "executeGetRequest  ",ne, null);
			errorObject = getErrorObjectFromThrowable(
					(response == null?531:response.getStatusLine().getStatusCode()
							),ne);
		}finally{
			// Counted on success and failure alike, and before the response is handled, so the
			// last request's handler sees the totals equal.
			completedRequestCount++;
			if(response == null) {
				if(httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
				if(httpget != null) {
					httpget.abort();
				}
				try {
				// Only the first error of each code is appended to the parcel, so three 531
				// failures in one batch leave a single 531 entry.
				if(errorObject != null && !errorObjects.containsKey(errorObject.getCode())) {
					errorObjects.put(errorObject.getCode(), errorObject);
					responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
							responseParcel.getKeyValueData().getErrorValueMap().size() + "", errorObject);
				}
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executeGetRequest  ", e, null);
				}

				// The generic 532 is passed on once per run, and again by the last request so the
				// bundled completion callback fires.
				if(!errorObjects.containsKey(532) || completedRequestCount == expectedRequestCount) {
					if(aborted) {
						return;
					}
					sendErrorCallBack(532,context.getString(R.string.error_message) ,
							new NetworkServiceException(context.getString(R.string.error_message)),-1);
				}
			}else {
				handleHttpResponseAtIndex(response, bundleIndex);
			}
			System.gc();
		}
	}


	/**
	 * POST/PUT/DELETE URL
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeHttpPostPutDelete() throws NetworkServiceException, Exception {
		Log.getLog().d("NetworkProcessThread", "executePostPutDeleteRequest ", new String[0]);
		HttpResponse response = null;
		// The client is created, and the request object below built, outside the try. A failure
		// there goes straight to run()'s catch and skips the cleanup in this finally.
		HttpClient httpClient = new DefaultHttpClient();
		httpClients.put(httpClients.size(), httpClient);
		if(isServerURLTrusted)
			httpClient = GravyHttpClient.sslClient(httpClient);
		// Both timeouts are 20 s here, set on the params of the wrapped client.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 20000);

		HttpEntityEnclosingRequestBase reqEntity = null;
		// Any requestType other than 0 or 1 is sent as a DELETE that carries a body.
		if(requestType == 0){
			reqEntity = new HttpPost(networkUrl);
		}else if(requestType == 1 ){
			reqEntity = new HttpPut(networkUrl);
		}else{
			reqEntity = new HttpDeleteEntity(networkUrl);
		}
		ErrorObject obj = null;
		try {
			reqEntity.setHeader("Accept", "application/json");
			reqEntity.setHeader("Content-Type", "application/json");
			reqEntity.setHeader("Authorization",gravyApiKey);

			// The whole content map becomes the JSON body. Bundle values turn into nested objects
			// or arrays through addBundleToJson.
			prepareJsonRequest(keyValueData.getContentValueMap());
			String json = requestJson.toString();
			addToTrack(json,null);
			StringEntity jsonEntity = new StringEntity(json, "UTF-8");
			jsonEntity.setContentEncoding(new BasicHeader("Content-Type", "UTF-8"));
			reqEntity.setEntity(jsonEntity);

			if(testBoolean){
				throw new ConnectTimeoutException("Connection Timeout...");
			}

			// Returning here leaves response null. The finally still closes the client but skips
			// the callback because aborted is set.
			if(aborted)
				return;

			response = httpClient.execute(reqEntity);

		}catch(Exception ne){
			Log.getLog().e("NetworkProcessThread", "executePostPutDeleteRequest  ",ne, null);
			obj = getErrorObjectFromThrowable(
					(response == null?531:response.getStatusLine().getStatusCode()),ne);
			addToTrack(null, obj.toString());
		}finally{

			// The return skips the System.gc call below, which runs only on the success path.
			if(response == null) {
				addToTrack(networkUrl, null);
				if(httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
				if(reqEntity != null) {
					reqEntity.abort();
				}
				if(obj != null) {
					try {
						responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
								responseParcel.getKeyValueData().getErrorValueMap().size() + "", obj);
					} catch (Exception e) {
						Log.getLog().e("NetworkProcessThread", "executePostPutDeleteRequest  ", e, null);
					}
				}
				if(!aborted)
					sendErrorCallBack(532,context.getString(R.string.error_message) ,
							new NetworkServiceException(context.getString(R.string.error_message)),-1);
				return;
			}else {
				handleHttpResponse(response);
			}
			System.gc();
		}
	}

	/**
	 * POST/PUT/DELETE URL executed on Bundles
	 * @param prepareData Bundle containing request params
	 * @param bundleIndex Index of request
	 * @param what request type (0 POST, 1 PUT, otherwise DELETE)
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeHttpPostPutDeleteWithBundle(Bundle prepareData,
			int bundleIndex, int what) throws NetworkServiceException, Exception {

		HttpResponse response = null;
		HttpClient httpClient = new DefaultHttpClient();
		httpClients.put(httpClients.size(), httpClient);
		if(isServerURLTrusted)
			httpClient = GravyHttpClient.sslClient(httpClient);
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 20000);

		// Targets the bundle's own URL when it carries one; the what argument picks the verb.
		if(prepareData.containsKey("PREPARED_NETWORK_URL_KEY_PREFIX_")) {
			networkUrl = prepareData.getString("PREPARED_NETWORK_URL_KEY_PREFIX_");
			prepareData.remove("PREPARED_NETWORK_URL_KEY_PREFIX_");
		}
		HttpEntityEnclosingRequestBase reqEntity = null;
		if(what == 0){
			reqEntity = new HttpPost(networkUrl);
		}else if(what == 1){
			reqEntity = new HttpPut(networkUrl);
		}else{
			reqEntity = new HttpDeleteEntity(networkUrl);
		}
		ErrorObject errorObj = null;
		try {
			reqEntity.setHeader("Accept", "application/json");
			reqEntity.setHeader("Content-Type", "application/json");
			reqEntity.setHeader("Authorization",gravyApiKey);

			// A fresh object for each bundle, so keys from an earlier request in the batch are not
			// sent again.
			requestJson = new JSONObject();
			prepareJsonRequest(prepareData);

			String json = requestJson.toString();

			StringEntity jsonEntity = new StringEntity(json, "UTF-8");
			jsonEntity.setContentEncoding(new BasicHeader("Content-Type", "UTF-8"));
			reqEntity.setEntity(jsonEntity);

			if(testBoolean){
				throw new ConnectTimeoutException("Connection Timeout...");
			}

			if(aborted)
				return;

			response = httpClient.execute(reqEntity);

		}catch(Exception ne){
			Log.getLog().e("NetworkProcessThread", "executePostPutDeleteRequest  ",ne, null);
			errorObj = getErrorObjectFromThrowable(
					(response == null?531:response.getStatusLine().getStatusCode()),ne);
		}finally{
			// Counted before the response is handled, so completedRequestCount already includes
			// this request when the callbacks compare it.
			completedRequestCount++;
			if(response == null) {

				if(httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
				if(reqEntity != null) {
					reqEntity.abort();
				}
				try {
					if(errorObj != null && !errorObjects.containsKey(errorObj.getCode())) {
						errorObjects.put(errorObj.getCode(), errorObj);
						responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
								responseParcel.getKeyValueData().getErrorValueMap().size() + "", errorObj);
					}
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executePostPutDeleteRequest  " , e, null);
				}
				if(!errorObjects.containsKey(532) || completedRequestCount == expectedRequestCount) {
					if(aborted) {
						return;
					}
					sendErrorCallBack(532,context.getString(R.string.error_message) ,
							new NetworkServiceException(context.getString(R.string.error_message)),-1);
				}
			}else {
				handleHttpResponseAtIndex(response, bundleIndex);
			}
			System.gc();
		}
	}

	/**
	 * @param response
	 * @throws Exception
	 */
	private void handleHttpResponse(HttpResponse response) throws Exception{
		Log.getLog().d("NetworkProcessThread", "handleResponse()  HttpResponse " + response, new String[]{""+response});
		if(aborted)
			return;
		// Statuses are mapped to callbacks as follows: 200 is parsed; 500, 503, 525 and 400 send
		// fixed messages; anything else sends the reason phrase. The status itself is the error
		// code, and a missing status line gives code 1060.
		if (response != null && response.getStatusLine() != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				if(aborted)
					return;

				// An empty or null body is replaced by {"statusCode":200}, so a 200 with no
				// content still parses and reaches the success callback.
				String jsonStr = Utils.convertResponseToString(response);
				if (jsonStr != null && jsonStr.length() == 0) {
					jsonStr = new String("{\"statusCode\":200}");
				} else if (jsonStr == null) {
					jsonStr = new String("{\"statusCode\":200}");
				}
				addToTrack(null, jsonStr);
				if(aborted)
					return;

				parseJSONResponse(jsonStr);
			} else if (statusCode == 500 ||
					statusCode == 503) {
				if(aborted)
					return;

				// statusCode is passed as both the ErrorObject code and the last argument, e.g.
				// 503 creates an error entry with code 503.
				sendErrorCallBack(statusCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
						+statusCode,new NetworkServiceException("An internal problem has occurred.  Please " +
						"try again.\n\nStatus Code: "+statusCode),statusCode);
			} else if (statusCode == 525) {
				if(aborted)
					return;

				sendErrorCallBack(statusCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
						+statusCode,new NetworkServiceException("An internal problem has occurred.\n\n" +
						"Status Code: "+statusCode),statusCode);
			}else if (statusCode == 400){
				if(aborted)
					return;

				sendErrorCallBack(statusCode, "A problem occured - 400  Please try again.\n\nStatus Code: " + statusCode,
						new NetworkServiceException("response.getCode() :" + statusCode),statusCode);
			}else {
				if(aborted)
					return;

				sendErrorCallBack(statusCode,response.getStatusLine().getReasonPhrase() +"\n\nStatus Code: "+
						statusCode,new NetworkServiceException("response.getCode() :" + statusCode),statusCode);
			}
		}else{
			if(aborted)
				return;

			sendErrorCallBack(1060,"An internal problem has occurred: No Response",new NetworkServiceException(context.getString(R.string.error_message)),-1);
		}
	}

	/**
	 * @param response
	 * @throws Exception
	 */
	private void handleHttpResponseAtIndex(HttpResponse response, int requestIndex) throws Exception{
		Log.getLog().d("NetworkProcessThread", "handleResponse(index)  index " + requestIndex, new String[0]);
		Log.getLog().d("NetworkProcessThread", "handleResponse(index)  HttpResponse " + response, new String[]{""+response});
		if(aborted)
			return;
		// Same mapping as handleHttpResponse, but a 200 body is stored under this request's index
		// and non-200 exception texts use the reason phrase.
		if (response != null && response.getStatusLine() != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				if(aborted)
					return;
				String jsonStr = Utils.convertResponseToString(response);
				if (jsonStr != null && jsonStr.length() == 0) {
					jsonStr = new String("{\"statusCode\":200}");
				} else if (jsonStr == null) {
					jsonStr = new String("{\"statusCode\":200}");
				}
				if(aborted)
					return;

				// Parsed values go under the Bundle key equal to this request's index, e.g. "2"
				// for the third bundle.
				parseJSONResponse(jsonStr, requestIndex);
			} else if ((statusCode == 500)
					||(statusCode == 503)) {
				if(aborted)
					return;
				sendErrorCallBack(statusCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
						+statusCode,new NetworkServiceException("An internal problem has occurred.  Please " +
						"try again.\n\nStatus Code: "+statusCode),statusCode);
			} else if (statusCode == 525) {
				if(aborted)
					return;
				sendErrorCallBack(statusCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
						+statusCode,new NetworkServiceException("An internal problem has occurred.\n\n" +
						"Status Code: "+statusCode),statusCode);
			}else if (statusCode == 400){
				if(aborted)
					return;
				sendErrorCallBack(statusCode, "A problem occured - 400  Please try again.\n\nStatus Code: " + statusCode,
						new NetworkServiceException("response.getCode() :" + response.getStatusLine().getReasonPhrase()),statusCode);
			}else {
				if(aborted)
					return;
				sendErrorCallBack(statusCode,
						"An internal problem has occurred.  Please try again.\n\nStatus Code: "+statusCode,
						new NetworkServiceException("response.getCode() :" + response.getStatusLine().getReasonPhrase()),statusCode);
			}
		}else{
			if(aborted)
				return;
			sendErrorCallBack(1060,"An internal problem has occurred: No Response",new NetworkServiceException(context.getString(R.string.error_message)),-1);
		}
	}

	/**
	 *
	 * Handler - callback
	 */
	private void sendCallBack() {
		// Single mode delivers at once. Batch mode delivers only once completedRequestCount equals
		// expectedRequestCount, so the earlier successes in a batch only store their results.
		if(aborted)
			return;
		if(!multipleRequests){
			Log.getLog().d("NetworkProcessThread", "sendCallBack !multipleCalls ", new String[0]);
			Message successMessage = new Message();
			successMessage.what = messageWhat;
			responseParcel.setName(threadName);
			successMessage.obj = responseParcel;
			if(callback != null) {
				if(aborted)
					return;
				callback.handleMessage(successMessage);
			}
		}else{
			Log.getLog().d("NetworkProcessThread", "sendCallBack multipleCalls ", new String[0]);
			if(aborted)
				return;
			// Example: with expectedRequestCount 3, the first two successes return here with no
			// message, and the third delivers one message that carries all three result Bundles.
			if(completedRequestCount == expectedRequestCount){
				Message successMessage = new Message();
				successMessage.what = messageWhat;
				responseParcel.setName(threadName);
				successMessage.obj = responseParcel;
				if(callback != null) {
					if(aborted)
						return;
					callback.handleMessage(successMessage);
				}
			}
		}
	}

	/**
	 * Handler - network error callback
	 * @param errorWhat
	 * @param errorMsg
	 * @param problemOccured
	 * @param statusCode
	 */
	private void sendErrorCallBack(int errorWhat,String errorMsg,Exception problemOccured,int statusCode) {
		Log.getLog().d("NetworkProcessThread", "sendCallBack problemOccured " + problemOccured, new String[0]);
		// Any exception or error thrown while building or delivering the message, including one
		// from the callback, is caught and dropped, so a failing callback never propagates to the
		// caller.
		try {
			Message failureMessage = null;
			// The ErrorObject is made from the code and exception passed in, independently of any
			// object the caller already stored, so a failed request can leave both its specific
			// code and this one in the parcel.
			ErrorObject errorObject = getErrorObjectFromThrowable(errorWhat, problemOccured);

			if(aborted)
				return;
			// Single mode always appends the error under the next numeric key ("0", "1", …) and
			// delivers the parcel immediately.
			if(!multipleRequests){
				Log.getLog().d("NetworkProcessThread", "sendCallBack !multipleCalls ", new String[0]);
				failureMessage = new Message();
				failureMessage.what = messageWhat;
				responseParcel.setName(threadName);
				responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
						responseParcel.getKeyValueData().getErrorValueMap().size()+"", errorObject);
				failureMessage.obj = responseParcel;
				if(callback != null) {
					if(aborted)
						return;
					callback.handleMessage(failureMessage);
				}
			}else if(!aborted){
				Log.getLog().d("NetworkProcessThread", "sendCallBack multipleCalls ", new String[0]);
				// Batch mode records each code once, then delivers the shared parcel only after
				// the last request has completed, so one callback reports every distinct error of
				// the batch.
				if(!errorObjects.containsKey(errorObject.getCode())) {
					errorObjects.put(errorWhat, errorObject);
					responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
							responseParcel.getKeyValueData().getErrorValueMap().size()+"", errorObject);
				}
				if(aborted)
					return;
				if(completedRequestCount == expectedRequestCount){
					failureMessage = new Message();
					failureMessage.what = messageWhat;
					responseParcel.setName(threadName);
					failureMessage.obj = responseParcel;
					if(callback != null) {
						if(aborted)
							return;
						callback.handleMessage(failureMessage);
					}
				}
			}
		}catch(Throwable t) {
		}
	}

	/**
	 * Error handler for errors occured along network calls
	 * @param errorWhat
	 * @param problemOccured
	 * @return
	 * @throws NetworkServiceException
	 */
	private ErrorObject getErrorObjectFromThrowable(int errorWhat, Throwable problemOccured)
			throws NetworkServiceException {
		// The URL, request body, type and exception are all logged. The API key is logged only as
		// null or "***".
		Log.getLog().e("NetworkProcessThread", "getErrorObjectFromThrowable networkURL:  " + networkUrl, problemOccured, new String[]{""});
		Log.getLog().e("NetworkProcessThread", "getErrorObjectFromThrowable gravyAPIKey:  " + (gravyApiKey == null ? "null" : "***"), problemOccured, new String[]{""});
		Log.getLog().e("NetworkProcessThread", "getErrorObjectFromThrowable requestJson:  " + requestJson, problemOccured, new String[]{""});
		Log.getLog().e("NetworkProcessThread", "getErrorObjectFromThrowable requestType:  " + requestType, problemOccured, new String[]{""});
		Log.getLog().e("NetworkProcessThread", "getErrorObjectFromThrowable Throwable:  ", problemOccured, new String[]{""});
		Log.getLog().e("NetworkProcessThread", "getErrorObjectFromThrowable  ", problemOccured, null);
		// Code and status code both take errorWhat, e.g. 531 gives code 531 and status code "531".
		// Only the message, and in the last branch the exception name, depend on the throwable.
		ErrorObject errorObject = new ErrorObject();
		errorObject.setCodeType(0);
		errorObject.setCode(errorWhat);
		errorObject.setStatusCode(errorWhat+"");
		errorObject.setExceptionName(problemOccured+"");
		try {
			// The order of these instanceof tests decides the branch for subclasses.
			// ConnectException is tested before SocketException, its superclass, and
			// SocketTimeoutException before IOException.
			if(problemOccured instanceof ConnectTimeoutException){
				addToTrack("getErrorObjectFromThrowable ConnectTimeoutException : "+problemOccured, null);
				errorObject.setMessage(problemOccured==null?
						Utils.getErrorMessage(context):problemOccured.getMessage());
			}else if(problemOccured instanceof ConnectException){
				addToTrack("getErrorObjectFromThrowable ConnectException : "+problemOccured,null);
				String errorMsg = context.getString(R.string.error_server_unavailable);
				errorObject.setMessage(problemOccured!=null?problemOccured.getMessage():errorMsg);
			}else if(problemOccured instanceof SocketException){
				addToTrack("getErrorObjectFromThrowable SocketException : "+problemOccured, null);
				errorObject.setMessage(problemOccured==null?
						Utils.getErrorMessage(context):problemOccured.getMessage());
			}else if (problemOccured instanceof SocketTimeoutException) {
				addToTrack("getErrorObjectFromThrowable SocketTimeoutException : "+problemOccured, null);
				errorObject.setMessage(problemOccured==null?
						Utils.getErrorMessage(context):problemOccured.getMessage());
			}else if (problemOccured instanceof IOException) {
				addToTrack("getErrorObjectFromThrowable IOException : "+problemOccured, null);
				errorObject.setMessage(problemOccured==null?
						Utils.getErrorMessage(context):problemOccured.getMessage());
			}else if (problemOccured instanceof SSLException) {
				addToTrack("getErrorObjectFromThrowable SSLException : "+problemOccured, null);
				errorObject.setMessage(problemOccured==null?
						Utils.getErrorMessage(context):problemOccured.getMessage());
			}else {
				// Example: a RuntimeException "Failed : HTTP error code : 404" gives the message
				// and exception name "Failed : HTTP error code : 404, \nPlease re-try again
				// later.". A null throwable reaches this branch and fails on getMessage; the catch
				// keeps the object with only its code fields set.
				addToTrack("getErrorObjectFromThrowable Other : "+problemOccured, null);
				String errorNote = problemOccured.getMessage();
				errorNote = errorNote!=null?errorNote:context.getString(R.string.error_message);
				String serverUrl = SDKConstants.getServerURL(
						networkUrl.startsWith("api.sdk-host.example/v1.3/"));
				// When the exception message appears inside the server URL string from
				// SDKConstants, it is replaced by the generic server-unavailable text.
				if(serverUrl.contains(errorNote)){
					errorNote = context.getString(R.string.error_server_unavailable);
					errorObject.setExceptionName(new NetworkServiceException(errorNote).getMessage());
					errorObject.setMessage(errorNote);
				}else{
					errorNote = errorNote+", \nPlease re-try again later.";
					errorObject.setExceptionName(new NetworkServiceException(errorNote).getMessage());
					errorObject.setMessage(errorNote);
				}
			}
		} catch (Exception e) {
			Log.getLog().e("NetworkProcessThread", "getErrorObjectFromThrowable Exception: "+e, e, null);
		}
		Log.getLog().i("NetworkProcessThread", "errorObject: \n"+errorObject, new String[]{""+errorObject});
		return errorObject;
	}

	/**
	 * create json request from Bundle;
	 * @param bundle
	 */
	private void prepareJsonRequest(Bundle bundle) {

		// Each top-level key becomes a JSON field of requestJson, with plain values put as they
		// are. A key whose value fails to convert is logged and left out, while the other keys are
		// still added.
		Set<String> keysToAdd = bundle.keySet();
		for(String key : keysToAdd){
			Object value = bundle.get(key);
			try {
				if(value instanceof Bundle){
					addBundleToJson(requestJson, key, (Bundle)value);
				}
				else{
					requestJson.put(key, value);
				}
				Log.getLog().i("NetworkProcessThread", "prepareJSONRequest (Bundle bundleData) \n "+requestJson, new String[]{""+requestJson});
			}catch (JSONException e) {
				Log.getLog().e("NetworkProcessThread", "json exc....", e, new String[0]);
			}catch(Exception ne){
				Log.getLog().e("NetworkProcessThread", "exc in prepare JSON....", ne, new String[0]);
			}
		}
	}


	/**
	 * Turns an unmarked Bundle into a JSON object stored under prepareKey in target. Nested
	 * Bundles recurse through addBundleToJson, so all three Bundle shapes can nest at any depth.
	 */
	private void prepareNestedJsonRequest(JSONObject target, String prepareKey, Bundle bundle) {

		Set<String> keysToAdd = bundle.keySet();
		StringBuilder nestedRequest = new StringBuilder("");
		JSONObject prepareNestedJson = new JSONObject();
		for(String key : keysToAdd){
			Object value = bundle.get(key);
			try {
				// A Bundle value found here is written inside prepareNestedJson under its own key.
				if(value instanceof Bundle){
					addBundleToJson(prepareNestedJson, key, (Bundle)value);
				}else{
					prepareNestedJson.put(key, value);
				}
				Log.getLog().i("NetworkProcessThread", "prepareJSONRequest (Bundle bundleData) \n "+target, new String[]{""+target});
			}  catch (JSONException e) {
				Log.getLog().e("NetworkProcessThread", "json exc....", e, new String[0]);
			}catch(Exception ne){
				Log.getLog().e("NetworkProcessThread", "exc in prepare JSON....", ne, new String[0]);
			}
		}
		// The nested object is attached even if every inner key failed, in which case the field is
		// an empty object.
		try {
			target.put(prepareKey, prepareNestedJson);
		} catch (JSONException e) {
			Log.getLog().e("NetworkProcessThread", "prepareJSONRequest Exception: "+e, e, null);
		}
	}

	/**
	 * A Bundle value is written in one of three shapes. With a count key it becomes an array of
	 * objects, with the keys-only key an array of its values, and with neither a nested object.
	 */
	private void addBundleToJson(JSONObject target, String key, Bundle bundle) throws JSONException {
		// Example: {EXTRA_BUNDLE_OBJECT_NUM_KEY: 2, "0": {id: 1}, "1": {id: 2}} under key "items"
		// becomes "items": [{"id":1},{"id":2}]. A stored count of -1 matches the default and is
		// treated as absent.
		int len = bundle.getInt("EXTRA_BUNDLE_OBJECT_NUM_KEY", -1);
		if(len != -1){
			JSONObject singleObj = null;
			JSONArray objArray = new JSONArray();
			for(int i=0;i<len;i++){
				// Children are read only from keys "0" to count-1. A missing child throws in
				// bundleToJsonObject, and that drops the whole field in the caller's catch.
				singleObj = bundleToJsonObject(bundle.getBundle(i+""));
				if(singleObj!=null)
					objArray.put(singleObj);
			}
			if(objArray != null)
				target.put(key, objArray);
		}
		else if(bundle.getInt("EXTRA_BUNDLE_OBJECT_KEYS_ONLY_KEY", -1) != -1) {
			JSONArray fullArray = new JSONArray();
			// The keys-only marker's value only has to differ from -1, since it is used as a flag
			// and not as a count.
			JSONArray keysArray = keysOnlyBundleToJsonArray(bundle);
			if(keysArray != null)
				target.put(key, keysArray);
		}else{
			prepareNestedJsonRequest(target, key,bundle);
		}
	}

	/**
	 * Plain values are copied as they are. A nested Bundle is written only when it has the count
	 * key (array of objects) or the keys-only key (array of values); one with neither is left out.
	 */
	private JSONObject bundleToJsonObject(Bundle bundle){
		JSONObject object = new JSONObject();
		for(String key: bundle.keySet()){
			try{
				Object value = bundle.get(key);
				if(value instanceof Bundle){
					Bundle subBundle = (Bundle) value;
					if(subBundle.containsKey("EXTRA_BUNDLE_OBJECT_NUM_KEY")){
						object.put(key, bundleToJsonArray((Bundle)subBundle));
					}else if(subBundle.containsKey("EXTRA_BUNDLE_OBJECT_KEYS_ONLY_KEY")){
						object.put(key, keysOnlyBundleToJsonArray((Bundle) subBundle));
					}
				}else{
					object.put(key, value);
				}
			}catch(JSONException je){
				Log.getLog().e("NetworkProcessThread", "getArrayFromBundle Exception: ", je, null);
			}
		}
		return object;
	}

	/**
	 * Called only when the count key is present. Children are read from keys "0" to count-1.
	 */
	private JSONArray bundleToJsonArray(Bundle bundle) throws JSONException{
		JSONArray objArray = null;
		int len = bundle.getInt("EXTRA_BUNDLE_OBJECT_NUM_KEY");
		objArray = new JSONArray();
		for(int i=0;i<len;i++){
			JSONObject singleObj = bundleToJsonObject(bundle.getBundle(i+""));
			if(singleObj!=null)
				objArray.put(singleObj);
		}
		return objArray;
	}

	/**
	 * Produces an array of the Bundle's values in its key-set order, with Bundle values converted
	 * to objects. Without the marker, it returns an empty array.
	 */
	private JSONArray keysOnlyBundleToJsonArray(Bundle bundle) throws JSONException{
		JSONArray objArray = new JSONArray();

		int removed = bundle.getInt("EXTRA_BUNDLE_OBJECT_KEYS_ONLY_KEY", -1);
		if(removed != -1){
			// The marker is removed from the Bundle passed in, so it is not emitted as a value. A
			// second conversion of the same Bundle would no longer see it as keys-only.
			bundle.remove("EXTRA_BUNDLE_OBJECT_KEYS_ONLY_KEY");
			for(String key: bundle.keySet()){
				Object value = bundle.get(key);
				if(value instanceof Bundle){
					JSONObject singleObj = bundleToJsonObject((Bundle)value);
					if(singleObj!=null)
						objArray.put(singleObj);
				}else{
					objArray.put(bundle.get(key));
				}
			}
		}

		return objArray;
	}

	/**
	 * parse Json , add it to KeyValueData Bundle.
	 * @param strJson
	 * @throws NetworkServiceException
	 */
	@SuppressWarnings("unchecked")
	public void parseJSONResponse(String strJson)
			throws NetworkServiceException{
		Log.getLog().d("NetworkProcessThread", "parseJSONResponse   \n "+strJson, new String[]{strJson});
		// The reply text is kept in the parcel before parsing, so it is stored even if parsing
		// fails below.
		if(includeRawData){
			try {
				keyValueData.setResponseRawData(concatJsonFragments(keyValueData.getResponseRawData(), strJson));
			} catch (Exception e) {
				Log.getLog().e("NetworkProcessThread", "parseJSONResponse Exception: ", e, null);
			}
		}
		try {
			// Only the top level is flattened. Example: {"a":1,"b":{"c":2},"d":null} yields a="1"
			// and b="{\"c\":2}", and d is dropped.
			JSONObject obj = new JSONObject(strJson);
			Iterator i = null;
			if(obj!=null){
				i = obj.keys();
				if(i!= null && i.hasNext()){
					Bundle bObj = new Bundle();
					while(i.hasNext()){
						String key = (String)i.next();
						try{
							// isNull is true for JSON null and for missing keys, so null fields
							// never reach the Bundle.
							if(!obj.isNull(key)){
								Object value = obj.get(key);
								if(value!=null||!"null".equalsIgnoreCase(""+value))
									bObj.putString(key, ""+value);
							}
						}catch(JSONException je){
							Log.getLog().e("NetworkProcessThread", "parseJSONResponse ", je, null);
						}
					}
					// This replaces the whole return map. A reply with no keys, such as {}, leaves
					// the earlier map unchanged but the success callback is still sent.
					keyValueData.setReturnValueMap(bObj);
				}
			}
		} catch (JSONException e) {
			// A body that is not a JSON object is reported as code 533, and no success callback
			// follows.
			Log.getLog().e("NetworkProcessThread", "parseJSONResponse ", e, null);
			if(aborted)
				return;
			sendErrorCallBack(533,"Error parsing response : "+e.toString(),
					new NetworkServiceException("Error in parsing : "+e.toString()),-1);
			return;
		}
		if(aborted)
			return;
		// In batch mode this delivers nothing until the last request has completed.
		sendCallBack();
	}

	/**
	 * @param strJson
	 * @param index
	 * @throws NetworkServiceException
	 */
	@SuppressWarnings("unchecked")
	public void parseJSONResponse(String strJson,int index)
			throws NetworkServiceException{
		Log.getLog().d("NetworkProcessThread", "parseJSONResponse  index  \n "+index, new String[0]);
		Log.getLog().d("NetworkProcessThread", "parseJSONResponse  strJson  \n "+strJson, new String[]{strJson});
		if(includeRawData){
			try {
				keyValueData.setResponseRawData(concatJsonFragments(keyValueData.getResponseRawData(), strJson));
			} catch (Exception e) {
				Log.getLog().e("NetworkProcessThread", "parseJSONResponse ", e, null);
			}
		}
		try {
			JSONObject obj = new JSONObject(strJson);
			Iterator i = null;
			if(obj!=null){
				i = obj.keys();
				if(i!= null && i.hasNext()){
					Bundle objToPutKeysOrArray  = new Bundle();
					while(i.hasNext()){
						String key = (String)i.next();
						try{
							if(!obj.isNull(key)){
								Object value = obj.get(key);
								if(value!=null||!"null".equalsIgnoreCase(""+value))
									objToPutKeysOrArray.putString(key, ""+value);
							}
						}catch(JSONException je){
							Log.getLog().e("NetworkProcessThread", "parseJSONResponse ", je, null);
						}
					}
					// Results accumulate in the existing return map, one Bundle per request index.
					keyValueData.getReturnValueMap().putBundle(""+index,objToPutKeysOrArray);
				}
			}
		} catch (JSONException e) {
			Log.getLog().e("NetworkProcessThread", "parseJSONResponse ", e, null);
			if(aborted)
				return;
			sendErrorCallBack(533,"Error parsing response : "+e.toString(),
					new NetworkServiceException("Error in parsing : "+e.toString()),-1);
			return;
		}
		if(aborted)
			return;
		sendCallBack();
	}

	/**
	 * POST/PUT/DELETE URL
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeUrlPostPutDelete() throws NetworkServiceException, Exception {
		Log.getLog().d("NetworkProcessThread", "executePostPutDeleteRequest ", new String[0]);
		// The connection is opened before the try, so a bad URL or an open failure goes straight
		// to run()'s catch as code 530.
		HttpURLConnection site = (HttpURLConnection) new URL(networkUrl).openConnection();
		site.setInstanceFollowRedirects(true);
		// Only POST and PUT enable output. DELETE still writes the body below.
		if(requestType!=3){
			site.setDoOutput(true);
		}
		site.setRequestMethod(requestType == 0 ? "POST" : (requestType == 1 ? "PUT" : "DELETE"));
		site.setRequestProperty("Accept", "application/json");
		site.setRequestProperty("Content-Type", "application/json");
		site.setRequestProperty("Authorization",gravyApiKey);
		site.setConnectTimeout(20000);
		site.setReadTimeout(20000);
		ErrorObject errorObj = null;
		String response = null;
		OutputStream os = null;
		try {
			// The body is either the JSON text carried by the BaseRequest or is built from the
			// content map. This relies on the comparison map holding that BaseRequest.
			BaseRequest mRequest = (BaseRequest) keyValueData.getComparisonMap().getParcelable("EXTRA_GRAVY_REQUEST_KEY");

			if(mRequest.isRequestJsonBodyIndcluded() == false){
				prepareJsonRequest(keyValueData.getContentValueMap());
			}else{
				requestJson = new JSONObject(mRequest.getRequestBodyJson());
			}

			try {
				// Requests whose URL contains "/location" are also reported to AurumClientManager
				// analytics. Failures there are logged and do not affect the request.
				if(networkUrl.contains("/location")){
					AurumClientManager.getInstance(context , null).addToAnalytics("EVENT_LOCATION_POST_REQUEST", new String[]{networkUrl,requestJson.toString()});
				}
			} catch (Exception e) {
				Log.getLog().e("NetworkProcessThread", "Analytics 1: ", e, null);
			}


			if(requestType!=3){
				// The fixed length is the byte count of the default-charset encoding, the same
				// bytes written below, so the declared length matches the body.
				site.setFixedLengthStreamingMode(requestJson.toString().getBytes().length);
			}
			os = site.getOutputStream();
			os.write(requestJson.toString().getBytes());
			addToTrack(requestJson.toString(), null);

			// Any status other than 200 is turned into an exception here. The catch then records
			// the real status, e.g. 404, as the error code.
			if(site.getResponseCode()!=HttpURLConnection.HTTP_OK) {
				logHttpError("executeUrlConnPostPutDeleteRequest",site);
				throw new RuntimeException("Failed : HTTP error code : " + site.getResponseCode());
			}

			if(aborted)
				return;
			// response holds the reason phrase (e.g. "OK"), not the body. The body is read later
			// in handleUrlConnResponse. A null phrase is handled as a failure with no ErrorObject.
			response = site.getResponseMessage();
			if (os != null) {
				os.flush();
				os.close();
			}
		}catch(Exception ne){

			Log.getLog().e("NetworkProcessThread", "executeUrlConnPostPutDeleteRequest Exception "+ne, ne, null);
			// 531 stays only when the status cannot be read, e.g. after a connect failure.
			int responseCode = 531;
			if(site!=null){
				try {
					responseCode = site.getResponseCode();
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executeUrlConnPostPutDeleteRequest Exception "+e, e, null);
				}
			}else{
				responseCode = 531;
			}
			errorObj = getErrorObjectFromThrowable(responseCode,ne);
			addToTrack(null, errorObj.toString());
			try {
				if(networkUrl.contains("/location")){
					AurumClientManager.getInstance(context , null).addToAnalytics("EVENT_LOCATION_POST_REQUEST", new String[]{networkUrl,ne.toString()});
				}
			} catch (Exception e) {
				Log.getLog().e("NetworkProcessThread", "Analytics 2: ", e, null);
			}
		}finally{

			// On failure, the specific error, if any, is stored first, and then a 532 entry is
			// added and delivered by sendErrorCallBack, so the parcel ends up with two entries.
			if(response == null) {

				try {
					if(networkUrl.contains("/location")){
						AurumClientManager.getInstance(context , null).addToAnalytics("EVENT_LOCATION_POST_RESPONSE", new String[]{networkUrl,"response == null"});
					}
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "Analytics 2: ", e, null);
				}

				addToTrack(networkUrl, null);
				if(site != null) {
					site.disconnect();
				}
				if(errorObj != null) {
					try {
						responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
								responseParcel.getKeyValueData().getErrorValueMap().size() + "", errorObj);
					} catch (Exception e) {
						Log.getLog().e("NetworkProcessThread", "executeUrlConnPostPutDeleteRequest ", e, null);
					}
				}
				if(aborted)
					return;

				sendErrorCallBack(532,context.getString(R.string.error_message) ,
						new NetworkServiceException(context.getString(R.string.error_message)),-1);
			}else {
				// The connection is disconnected even if handling the reply throws.
				try {
					handleUrlConnResponse(site,response);
				} finally {
					site.disconnect();
				}
			}
			System.gc();
		}
	}

	/**
	 * POST/PUT/DELETE URL executed on Bundles
	 * @param prepareData Bundle containing request params
	 * @param bundleIndex Index of request
	 * @param what request type (0 POST, 1 PUT, otherwise DELETE)
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeUrlPostPutDeleteWithBundle(Bundle prepareData,
			int bundleIndex, int what) throws NetworkServiceException, Exception {
		// Without a bundle URL the previous value of networkUrl is used, i.e. the last URL set on
		// this instance.
		if(prepareData.containsKey("PREPARED_NETWORK_URL_KEY_PREFIX_")) {
			networkUrl = prepareData.getString("PREPARED_NETWORK_URL_KEY_PREFIX_");
			prepareData.remove("PREPARED_NETWORK_URL_KEY_PREFIX_");
		}
		HttpURLConnection site = (HttpURLConnection) new URL(networkUrl).openConnection();
		site.setInstanceFollowRedirects(true);
		site.setDoOutput(true);
		site.setRequestMethod(what == 0 ? "POST" : (what == 1 ? "PUT" : "DELETE"));
		site.setRequestProperty("Accept", "application/json");
		site.setRequestProperty("Content-Type", "application/json");
		site.setRequestProperty("Authorization", gravyApiKey);
		site.setConnectTimeout(20000);
		site.setReadTimeout(20000);

		// Tracked under the next free index, as httpClients is.
		urlConnections.put(urlConnections.size(), site);

		ErrorObject errorObj = null;
		String response = null;
		OutputStream os = null;
		try {
			requestJson = new JSONObject();
			prepareJsonRequest(prepareData);

			// Output is always on in this variant, so DELETE also sends the JSON body here.
			site.setFixedLengthStreamingMode(requestJson.toString().getBytes().length);
			os = site.getOutputStream();
			os.write(requestJson.toString().getBytes());


			if(site.getResponseCode()!=HttpURLConnection.HTTP_OK) {
				logHttpError("executeUrlConnPostPutDeleteRequest", site);
				throw new RuntimeException("Failed : HTTP error code : " + site.getResponseCode());
			}
			if(aborted)
				return;
			response = site.getResponseMessage();
			if (os != null) {
				os.flush();
				os.close();
			}
		}catch(Exception ne){
			Log.getLog().e("NetworkProcessThread", "executeUrlConnPostPutDeleteRequest Exception "+ne, ne, null);
			int responseCode = 531;
			if(site!=null){
				try {
					responseCode = site.getResponseCode();
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executeUrlConnPostPutDeleteRequest Exception "+e, e, null);
				}
			}else{
				responseCode = 531;
			}
			errorObj = getErrorObjectFromThrowable(responseCode, ne);
		}finally{
			completedRequestCount++;
			if(response == null) {

				if(site != null) {
					site.disconnect();
				}

				try {
					if(errorObj != null && !errorObjects.containsKey(errorObj.getCode())) {
						errorObjects.put(errorObj.getCode(), errorObj);
						responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
								responseParcel.getKeyValueData().getErrorValueMap().size() + "", errorObj);
					}
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executeUrlConnPostPutDeleteRequest ", e, null);
				}
				// Reread so the callback carries the real status. The catch just recorded that
				// same code in errorObjects, so an HTTP error such as 404 adds one entry and sends
				// nothing here unless this is the last request. If the status cannot be read, the
				// code falls back to 532.
				int responseCode = 532;
				if(site != null) {
					try {
						responseCode = site.getResponseCode();
					} catch (Exception e) {
						Log.getLog().e("NetworkProcessThread", "executeUrlConnPostPutDeleteRequest Exception "+e, e, null);
					}
				}
				if(!errorObjects.containsKey(responseCode) || completedRequestCount == expectedRequestCount) {
					if(aborted)
						return;
					sendErrorCallBack(responseCode,context.getString(R.string.error_message) ,
							new NetworkServiceException(context.getString(R.string.error_message)),-1);
				}
			}else {
				try {
					handleUrlConnResponseAtIndex(site,response, bundleIndex);
				} finally {
					site.disconnect();
				}
			}
			System.gc();
		}
	}


	/**
	 * GET URL executed on Bundles
	 * @param prepareData Bundle containing request params
	 * @param bundleIndex Index of request
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeUrlGetWithBundle(Bundle prepareData, int bundleIndex)
			throws NetworkServiceException, Exception {

		Log.getLog().d("NetworkProcessThread", "executeGetRequest ", new String[0]);
		String response = null;
		ErrorObject errorObj = null;

		// The bundle's URL replaces networkUrl and the remaining keys form the query. A missing
		// URL key leaves a null base, which makes the string "null" plus the query.
		networkUrl = prepareData.getString("PREPARED_NETWORK_URL_KEY_PREFIX_");
		prepareData.remove("PREPARED_NETWORK_URL_KEY_PREFIX_");
		String queryString = Utils.prepareEncodedQueryString(prepareData);
		networkUrl = networkUrl+queryString;
		// Opened before the try, so a malformed URL goes to run()'s catch instead of this method's
		// error handling.
		HttpURLConnection site = (HttpURLConnection) new URL(networkUrl).openConnection();
		try {
			site.setInstanceFollowRedirects(true);
			site.setRequestMethod("GET");
			site.setRequestProperty("Accept", "application/json");
			site.setRequestProperty("Authorization",gravyApiKey);
			site.setConnectTimeout(20000);
			site.setReadTimeout(20000);

			urlConnections.put(urlConnections.size(), site);

			// getResponseCode sends the request and waits for the reply, and any status other than
			// 200 becomes an error carrying that status.
			if(site.getResponseCode()!=HttpURLConnection.HTTP_OK) {
				logHttpError("executeUrlConnGetRequest", site);
				throw new RuntimeException("Failed : HTTP error code : " + site.getResponseCode());
			}
			if(aborted)
				return;
			response = site.getResponseMessage();
		}catch(Exception ne){
			Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest Exception "+ne, ne, null);
			int responseCode = 531;
			if(site!=null){
				try {
					responseCode = site.getResponseCode();
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest Exception "+e, e, null);
				}
			}else{
				responseCode = 531;
			}
			errorObj = getErrorObjectFromThrowable(responseCode,ne);
		}finally{
			completedRequestCount++;
			if(response == null) {

				if(site != null) {
					site.disconnect();
				}

				try {
					if(errorObj != null && !errorObjects.containsKey(errorObj.getCode())) {
						errorObjects.put(errorObj.getCode(), errorObj);
						responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
								responseParcel.getKeyValueData().getErrorValueMap().size() + "", errorObj);
					}
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest ", e, null);
				}
				int responseCode = 532;
				if(site != null) {
					try {
						responseCode = site.getResponseCode();
					} catch (Exception e) {
						Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest Exception "+e, e, null);
					}
				}
				// Sends the real status such as 404 once per code, and again on the last request
				// so the bundled callback is delivered.
				if(!errorObjects.containsKey(responseCode) || completedRequestCount == expectedRequestCount) {
					if(aborted)
						return;
					sendErrorCallBack(responseCode,context.getString(R.string.error_message) ,
							new NetworkServiceException(context.getString(R.string.error_message)),-1);
				}
			}else {
				try {
					handleUrlConnResponseAtIndex(site, response, bundleIndex);
				} finally {
					site.disconnect();
				}
			}
			System.gc();
		}
	}

	/**
	 * GET URL
	 * @throws NetworkServiceException
	 * @throws Exception
	 */
	private void executeUrlGet() throws NetworkServiceException, Exception {
		Log.getLog().d("NetworkProcessThread", "executeGetRequest ", new String[0]);
		String response = null;
		ErrorObject errorObj = null;
		// The query string from the whole content map is appended to networkUrl itself and also
		// written to the track.
		String queryString = Utils.prepareEncodedQueryString(keyValueData.getContentValueMap());
		networkUrl = networkUrl+queryString;
		addToTrack(queryString, null);

		HttpURLConnection site = (HttpURLConnection) new URL(networkUrl).openConnection();
		try {
			site.setInstanceFollowRedirects(true);
			site.setRequestMethod("GET");
			site.setRequestProperty("Accept", "application/json");
			site.setRequestProperty("Authorization",gravyApiKey);
			site.setConnectTimeout(20000);
			site.setReadTimeout(20000);

			urlConnections.put(urlConnections.size(), site);

			if(site.getResponseCode()!=HttpURLConnection.HTTP_OK) {
				logHttpError("executeUrlConnGetRequest", site);
				throw new RuntimeException("Failed : HTTP error code : " + site.getResponseCode());
			}
			if(aborted)
				return;
			response = site.getResponseMessage();
		}catch(Exception ne){
			Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest Exception "+ne, ne, null);
			int responseCode = 531;
			if(site!=null){
				try {
					responseCode = site.getResponseCode();
				} catch (Exception e) {
					Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest Exception "+e, e, null);
				}
			}else{
				responseCode = 531;
			}
			errorObj = getErrorObjectFromThrowable(responseCode,ne);
			addToTrack(null, errorObj.toString());
		}finally{
			if(response == null) {

				addToTrack(networkUrl, null);
				if(site != null) {
					site.disconnect();
				}
				if(errorObj != null) {
					try {
						responseParcel.getKeyValueData().getErrorValueMap().putParcelable(
								responseParcel.getKeyValueData().getErrorValueMap().size() + "", errorObj);
					} catch (Exception e) {
						Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest ", e, null);
					}
				}
				int responseCode = 532;
				if(site != null) {
					try {
						responseCode = site.getResponseCode();
					} catch (Exception e) {
						Log.getLog().e("NetworkProcessThread", "executeUrlConnGetRequest Exception "+e, e, null);
					}
				}
				if(aborted)
					return;
				// Unlike the POST path, the callback carries the real HTTP status (e.g. 404), and
				// falls back to 532 only when it cannot be read.
				sendErrorCallBack(responseCode,context.getString(R.string.error_message) ,
						new NetworkServiceException(context.getString(R.string.error_message)),-1);
			}else {
				try {
					handleUrlConnResponse(site, response);
				} finally {
					site.disconnect();
				}
			}
			System.gc();
		}
	}

	/**
	 * @param site
	 * @param response
	 * @param requestIndex
	 * @throws Exception
	 */
	private void handleUrlConnResponseAtIndex(HttpURLConnection site,String response, int requestIndex) throws Exception{
		Log.getLog().d("NetworkProcessThread", "handleResponse(index)  index " + requestIndex, new String[0]);
		Log.getLog().d("NetworkProcessThread", "handleResponse(index)  HttpResponse " + response, new String[]{""+response});
		if(aborted)
			return;
		// Reached only after getResponseCode already returned 200 in the caller, which then calls
		// getResponseMessage, so the body below is read from a 200 reply.
		int responseCode = site.getResponseCode();
		if(responseCode!=HttpURLConnection.HTTP_OK)
			logHttpError("handleUrlConnResponse", site);
		if (responseCode == 200) {
			if(aborted)
				return;

			// The body is read fully into a string and the reader closed before parsing. The
			// connection is disconnected by the caller.
			BufferedReader br = new BufferedReader(
					new InputStreamReader(new PatchInputStream(site.getInputStream())));
			String jsonStr = Utils.convertResponseToString(br);
			br.close();
			if (jsonStr != null && jsonStr.length() == 0) {
				jsonStr = new String("{\"statusCode\":200}");
			} else if (jsonStr == null) {
				jsonStr = new String("{\"statusCode\":200}");
			}
			if(aborted)
				return;

			parseJSONResponse(jsonStr, requestIndex);
		} else if ((responseCode == 500)
				||(responseCode == 503)) {
			if(aborted)
				return;
			sendErrorCallBack(responseCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
					+responseCode,new NetworkServiceException("An internal problem has occurred.  Please " +
					"try again.\n\nStatus Code: "+responseCode),responseCode);
		} else if (responseCode == 525) {
			if(aborted)
				return;
			sendErrorCallBack(responseCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
					+responseCode,new NetworkServiceException("An internal problem has occurred.\n\n" +
					"Status Code: "+responseCode),responseCode);
		}else if (responseCode == 400){
			if(aborted)
				return;
			sendErrorCallBack(responseCode, "A problem occured - 400  Please try again.\n\nStatus Code: " + responseCode,
					new NetworkServiceException("response.getCode() :" + response),responseCode);
		}else {
			if(aborted)
				return;
			sendErrorCallBack(responseCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "+responseCode,
					new NetworkServiceException("response.getCode() :" + response),responseCode);
		}
	}

	/**
	 * @param site
	 * @param response
	 * @throws Exception
	 */
	private void handleUrlConnResponse(HttpURLConnection site,String response) throws Exception{
		Log.getLog().d("NetworkProcessThread", "handleResponse()  HttpResponse " + site, new String[]{""+site});
		if(aborted)
			return;
		// Re-reads the status the caller already checked. It is also sent to analytics for
		// "/location" URLs.
		int responseCode = site.getResponseCode();
		if(responseCode!=HttpURLConnection.HTTP_OK)
			logHttpError("handleUrlConnResponse", site);
		try {
			if(networkUrl.contains("/location")){
				AurumClientManager.getInstance(context, null).addToAnalytics("EVENT_LOCATION_POST_RESPONSE", new String[]{networkUrl,"statusCode: "+responseCode});
			}
		} catch (Exception e) {
			Log.getLog().e("NetworkProcessThread", "Analytics 2: ", e, null);
		}
		if (responseCode == 200) {
			if(aborted)
				return;

			BufferedReader br = new BufferedReader(
					new InputStreamReader(new PatchInputStream(site.getInputStream())));

			String jsonStr = Utils.convertResponseToString(br);
			if (jsonStr != null && jsonStr.length() == 0) {
				jsonStr = new String("{\"statusCode\":200}");
			} else if (jsonStr == null) {
				jsonStr = new String("{\"statusCode\":200}");
			}
			addToTrack(null, jsonStr);

			br.close();
			if(aborted)
				return;

			// Parses into the parcel's return map and sends the single success callback.
			parseJSONResponse(jsonStr);
		} else if ((responseCode == 500)
				||(responseCode == 503)) {
			if(aborted)
				return;
			sendErrorCallBack(responseCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
					+responseCode,new NetworkServiceException("An internal problem has occurred.  Please " +
					"try again.\n\nStatus Code: "+responseCode),responseCode);
		} else if (responseCode == 525) {
			if(aborted)
				return;
			sendErrorCallBack(responseCode,"An internal problem has occurred.  Please try again.\n\nStatus Code: "
					+responseCode,new NetworkServiceException("An internal problem has occurred.\n\n" +
					"Status Code: "+responseCode),responseCode);
		}else if (responseCode == 400){
			if(aborted)
				return;
			sendErrorCallBack(responseCode, "A problem occured - 400  Please try again.\n\nStatus Code: " + responseCode,
					new NetworkServiceException("response.getCode() :" + responseCode),responseCode);
		}else {
			if(aborted)
				return;
			sendErrorCallBack(responseCode,response +"\n\nStatus Code: "+responseCode,
					new NetworkServiceException("response.getCode() :" + responseCode),responseCode);
		}
	}

	/**
	 * Appends [networkUrl, req or "---", res or "---"] to the LogTrack with this instance's start
	 * time. Any failure is swallowed, so tracking never interrupts a request.
	 */
	void addToTrack(String req, String res){
		try{
			LogTrack lt = LogTrack.getInstance(context);
			String[] data = {networkUrl,req ==null?"---":req,res == null?"---":res};
			lt.addToTrack(0, startTime,"NetworkProcessThread",data);
		}catch(Throwable t){}
	}

	/**
	 * Example: first "{\"a\":1}" and second "{\"b\":2}" give "{{\"a\":1}{\"b\":2}}". When first is
	 * null or empty, the result is just second. A null second counts as empty.
	 */
	private String concatJsonFragments(String firstString, String secondString){
		if(firstString == null){
			firstString = new String("");
		}
		if(secondString == null){
			secondString = new String("");
		}
		String resultString = "";
		if(firstString.endsWith("}")){
			resultString =  "{"+firstString+secondString+"}";
		}else if(firstString.length()==0){
			resultString =  firstString+secondString;
		}else {
			resultString =  "{"+firstString+secondString+"}";
		}
		return resultString;
	}

	/**
	 * Logs the caller's name, the HTTP method, the status and the reason phrase. An IOException
	 * while reading them is only logged.
	 */
	private void logHttpError(String fromWhere, HttpURLConnection site) {
		try {
			Log.getLog().i("NetworkProcessThread", fromWhere+ " HTTP "+site.getRequestMethod()+ " Response: "+site.getResponseCode()+" \""+site.getResponseMessage()+"\"", null);
		} catch (IOException e) {
			Log.getLog().e("NetworkProcessThread", "logHttpError Exception: "+e, e, null);
		}
	}
}
