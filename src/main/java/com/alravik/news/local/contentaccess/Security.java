/*
 * Verifies a store signature over purchase data. verifyPurchase decodes the Base64 public key as
 * an X.509 RSA key, hashes the UTF-8 bytes of the signed data with SHA-1 and checks the Base64
 * signature against them. Any empty input, and any decoding, key or verification exception, is
 * logged and gives false, so callers get a plain yes or no.
 */
package com.alravik.news.local.contentaccess;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that purchase data was signed by the store with the app's public key (RSA, SHA1).
 */
class Security {
    private static final String LOG_TAG = Security.class.getSimpleName();

    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.e(LOG_TAG, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The bytes must match exactly what was signed; any change in encoding or whitespace
            // makes verify return false.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Purchase verification failed.", e);
            return false;
        }
    }
}
