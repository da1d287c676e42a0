package com.alravik.android.news.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;

/**
 * Chooses which video rendition to play based on the connection type and the encoding rate.
 */
public class RenditionSelector {

    private static final String LOG_TAG = RenditionSelector.class.getSimpleName();

    /**
     * Returns null when the video or its renditions are null, or when no rendition has a URL.
     */
    public static Rendition pickRenditionOnBitrate(Video video, Context context) {

        Rendition theRendition = null;

        if (video == null || video.getRenditions() == null) {
            return null; // bail out, no rendition
        }

        Rendition lowestRendition = null;
        int lowBitrateUpperBound;

        /*
         * The upper bound for the encoding rate is the high limit when
         * connected to Wifi, the low limit otherwise.
         */
        @SuppressWarnings("deprecation")
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On Wi-Fi the high limit is the bound; on any other connection, or with no Wi-Fi info,
        // the low limit is used.
        NetworkInfo mWifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            lowBitrateUpperBound = context.getResources().getInteger(R.integer.video_high_bitrate_upper_limit);
        } else {
            lowBitrateUpperBound = context.getResources().getInteger(R.integer.video_low_bitrate_upper_limit);
        }

        /*
         * Go through each rendition picking lowest rendition. If the encodingRate
         * is below lowBitrateUpperBound pick the highest included.
         */
        for (Rendition rendition : video.getRenditions()) {
            if (rendition.getUrl() != null) { // skip renditions without a URL

                /*
                 * Go through rendition looking for the lowest and highest bit
                 * rate. A bitrate of -1 means the rate is unknown.
                 */
                long aRenditionEncodingRate = rendition.getEncodingRate();
                // A lowest rendition with an unknown rate (-1) is replaced by any later one, so a
                // known rate wins when present. For example, rates -1, 800, 400 give 400.
                if ((lowestRendition == null) || (lowestRendition.getEncodingRate() == -1)
                        || ((aRenditionEncodingRate != -1) && (rendition.getEncodingRate() < lowestRendition.getEncodingRate()))) {
                    lowestRendition = rendition;
                }
                // Roll up highest encoding rate less than lowBitrateUpperBound
                if ((aRenditionEncodingRate != -1) && (aRenditionEncodingRate < lowBitrateUpperBound)) {
                    if ((theRendition == null) || (aRenditionEncodingRate > theRendition.getEncodingRate())) {
                        theRendition = rendition;
                    }
                }
            }
        }
        // If no known rate is under the bound, the lowest rendition is used.
        if (theRendition == null)
            theRendition = lowestRendition;

        return theRendition;
    }

}
