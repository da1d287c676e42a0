/*
 * Chooses one video rendition to play according to connection type. It reads a bitrate cap from
 * integer resources, the high limit on Wi-Fi and the low limit otherwise, then makes one pass over
 * the renditions that have a URL. In that pass it keeps the highest known rate below the cap, plus
 * the lowest known rate as a backup; an encoding rate of -1 counts as unknown. It returns null for
 * a null video, a null rendition list, or a list where no rendition has a URL.
 */
package com.alravik.android.common.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;

/**
 * Class to select which rendition to play.
 */
public class RenditionSelector {

    private static final String LOG_TAG = RenditionSelector.class.getSimpleName();

    /**
     * @param aVideo - Video object
     * @param context - context
     * @return Rendition object
     */
    public static Rendition pickRenditionOnBitrate(Video aVideo, Context context) {

        Rendition defaultRendition = null;
        Rendition decentDefaultRendition = null;

        if (aVideo != null && aVideo.getRenditions() != null) {
            // Get the connectivity service
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            int renditionUpperBound;
            // Need to select and bitrate depends on connectivity type
            if (mWifi.isConnected()) {
                renditionUpperBound =
                    context.getResources().getInteger(R.integer.video_high_bitrate_upper_limit);
            } else {
                renditionUpperBound =
                    context.getResources().getInteger(R.integer.video_low_bitrate_upper_limit);
            }

            // Both candidates are updated in the same pass, so the order of renditions only
            // matters when rates are equal or unknown.
            for (Rendition aRendition : aVideo.getRenditions()) {

                // Need to skip any rendition which doesn't have url
                if (aRendition.getUrl() != null) {
                    long aRenditionEncodingRate = aRendition.getEncodingRate();
                    // Keeps the lowest known rate. A rendition replaces the backup when there is
                    // none yet, when the backup's rate is -1, or when its own rate is known and
                    // lower. For example, rates 800, -1, 400 give 800, then 800 again, then 400.
                    if ((decentDefaultRendition == null) || (
                            (decentDefaultRendition.getEncodingRate() == -1)
                                || ((aRenditionEncodingRate != -1) && (aRendition.getEncodingRate()
                                < decentDefaultRendition.getEncodingRate())))) {
                        decentDefaultRendition = aRendition;
                    }

                    // Keeps the highest known rate strictly below the cap. With a cap of 1200 and
                    // rates 800, 1500, 1000, the choice goes 800, then skips 1500, then becomes
                    // 1000; a rate equal to the cap is excluded.
                    if ((aRenditionEncodingRate != -1)
                            && (aRenditionEncodingRate < renditionUpperBound) && (
                                (defaultRendition == null) || (aRenditionEncodingRate
                                    > defaultRendition.getEncodingRate()))) {
                        defaultRendition = aRendition;
                    }
                }
            }

            // Used when every rate is unknown or at or above the cap. For example, with a cap of
            // 500 and rates 800 and 1500, this returns 800; if every rate is -1, it returns the
            // first rendition that has a URL.
            if (defaultRendition == null) {
                defaultRendition = decentDefaultRendition;
            }
        }
        return defaultRendition;
    }
}
