package com.dalnevik.gravysdk.core.network;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * The https socket factory of the SDK's HTTP clients: sockets come from the given TLS context
 * (the platform's trust store) and hosts are verified.
 */
public class GravySSLSocketFactory extends SSLSocketFactory {

    private final SSLContext sslContext;

    public GravySSLSocketFactory(SSLContext sslContext) {
        super(sslContext);
        this.sslContext = sslContext;
    }

    /** A factory on the platform's default TLS context with strict host name checks. */
    public static SSLSocketFactory getSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            GravySSLSocketFactory factory = new GravySSLSocketFactory(context);
            factory.setHostnameVerifier(STRICT_HOSTNAME_VERIFIER);
            return factory;
        } catch (GeneralSecurityException e) {
            return SSLSocketFactory.getSocketFactory();
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
