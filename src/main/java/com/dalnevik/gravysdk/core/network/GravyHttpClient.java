package com.dalnevik.gravysdk.core.network;

import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.SingleClientConnManager;

import javax.net.ssl.SSLContext;

public final class GravyHttpClient {

	/**
	 * Registers an HTTPS scheme that uses the platform's default trust managers
	 * and strict hostname verification on the base client's connection manager.
	 * 
	 * @param baseHttpClient a base HTTP client using a SingleClientConnManager
	 * @return a client sharing the base client's connection manager and params,
	 *         or a default client if the setup fails
	 */

    public static HttpClient sslClient(final HttpClient baseHttpClient) {

        DefaultHttpClient httpClient = null;

        try {

            // Null arguments select the platform's default key managers, trust managers and random
            // source.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);

            GravySSLSocketFactory sslSocketFactory = new GravySSLSocketFactory(sslContext);
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            // The cast requires the base client to use a SingleClientConnManager. Any other
            // manager throws ClassCastException, which is caught below.
            SingleClientConnManager singleClientConnManager = (SingleClientConnManager) baseHttpClient
                    .getConnectionManager();
            // The registry is shared, so this also changes https handling for the base client.
            singleClientConnManager.getSchemeRegistry().register(new Scheme("https", sslSocketFactory, 443));

            httpClient = new DefaultHttpClient(singleClientConnManager, baseHttpClient.getParams());
        } catch (Exception ex) {
            // The fresh client has default settings and does not get the base client's params.
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }

}
