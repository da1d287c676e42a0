/*
 * Rewrites image URLs so they request a resized image through a width query parameter. The main
 * produceImageResizerUrl clamps the size to 200..4096 in each dimension and optionally snaps it to
 * a preset chosen by determineBucket, then rebuilds the URI. The shorter overloads supply the
 * default quality of 80 or turn bucketing on. determineBucket picks a preset table by aspect
 * ratio, and selectMinimumSufficientSize returns the first entry in that table that covers both
 * dimensions.
 */
package com.alravik.android.utils;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;

public class FastlyUtils {

    private static final int DEFAULT_QUALITY = 80;
    /**
     * Each table lists {width, height} pairs rising in both dimensions.
     * selectMinimumSufficientSize relies on that order to return the smallest fitting entry.
     */
    private static final int[][] landscape16x9Buckets = {{400, 225}, {640, 360}, {1280, 720}, {3328, 1872}};
    private static final int[][] landscape4x3Buckets = {{120, 90}, {600, 450}, {800, 600}, {1440, 1080}, {2662, 1872}};
    private static final int[][] squareBuckets = {{40, 40}, {100, 100}, {200, 200}, {400, 400}, {1440, 1440}, {4096, 4096}};
    private static final int[][] portrait3x4Buckets = {{400, 600},  {1200, 1600},  {2080, 3203}};
    private static final int[][] portrait9x16Buckets = {{300, 480}, {600, 1024}, {1404, 2496}, {2080, 3328}};
    private static final String LOG_TAG = "FastlyUtils";

    public static String produceImageResizerUrl(String url, int width, int height,
                                                int quality, boolean useBuckets) {
        // Clamping runs before bucketing, so determineBucket sees 200..4096 in each dimension
        // here. For example, 100x5000 becomes 200x4096.
        if (width > 4096) {
            width = 4096;
        }

        if (height > 4096) {
            height = 4096;
        }

        if (width < 200) {
            width = 200;
        }

        if (height < 200) {
            height = 200;
        }

        if (useBuckets) {
            int[] bucket = determineBucket(width, height);

            if (bucket != null) {
                width = bucket[0];
                height = bucket[1];
            } else {
                // Reached when no preset covers the size. For example, 4096x2400 has ratio 1.71,
                // which selects the 16:9 table, whose largest entry 3328x1872 is too small. The
                // clamped size is then used unchanged.
                Log.d(LOG_TAG, "No bucket for " + width + "x" + height);
            }
        }

        // Kept so that a URISyntaxException returns the caller's URL as given. A null url passes
        // straight through as null.
        String old = url;

        if (url != null) {
            try {
                URI oldUri = new URI(url);

                // If the query already holds crop=, width is appended so the crop survives.
                // Otherwise the whole query is replaced, so ?a=b becomes ?width=640 and a URL
                // without a query gains one.
                if( oldUri.getPath() != null && oldUri.getQuery() != null && oldUri.getQuery().contains("crop=")) {
                    URI uri = new URI(oldUri.getScheme(), oldUri.getUserInfo(),
                            oldUri.getHost(), oldUri.getPort(), oldUri.getPath(), oldUri.getQuery() + "&width=" + width,
                            oldUri.getFragment());
                    url = uri.toString();
                }
                else {
                    URI uri = new URI(oldUri.getScheme(), oldUri.getUserInfo(),
                            oldUri.getHost(), oldUri.getPort(), oldUri.getPath(), "width=" + width,
                            oldUri.getFragment());
                    url = uri.toString();
                }
            } catch (URISyntaxException e) {
                Log.e(LOG_TAG, "URISyntaxException while creating resizer path for " + url);
                url = old;
            }
        }

        return url;
    }

    /**
     * Generates a Fastly-resizer-appropriate URL for the purpose of resizing the image at the url to a size
     * suitable for the width and height specified.
     * @param url the image url to be resized
     * @param width the width of the ImageView
     * @param height the height of the ImageView
     * @return a string of the resized image url
     */
    public static String produceImageResizerUrl (String url, int width, int height, int quality) {
        return produceImageResizerUrl(url, width, height, quality, true);
    }

    public static String produceImageResizerUrl (String url, int width, int height) {
        return produceImageResizerUrl(url, width, height, DEFAULT_QUALITY);
    }

    public static String produceImageResizerUrl (String url, int width, int height, boolean useBuckets) {
        return produceImageResizerUrl(url, width, height, DEFAULT_QUALITY, useBuckets);
    }

    public static int[] determineBucket(int width, int height) {
        int[] bucket = null;

        // The float cast keeps the fraction. A direct caller passing height 0 with a positive
        // width gets Infinity, which falls into the 16:9 branch.
        float ratio = (float) width / height;

        // find the most appropriate bucket for this picture,
        // which we'll approximate by aspect ratio brackets
        if (ratio >= 16f / 9f * (7f / 8f)) {
            // The threshold is 16/9 × 7/8 ≈ 1.556. For example, 640x400 (ratio 1.6) skips 640x360
            // because its height is too short and gets 1280x720.
            bucket = selectMinimumSufficientSize(width, height, landscape16x9Buckets);
        } else if (ratio >= 10f / 9f) {
            // Ratios from 10/9 ≈ 1.111 up to 1.556 use the 4:3 table; 500x400 (1.25) gets 600x450.
            bucket = selectMinimumSufficientSize(width, height, landscape4x3Buckets);
        } else if (ratio >= 8f / 9f) {
            // Ratios from 8/9 ≈ 0.889 to 1.111 count as square; 300x320 gets 400x400.
            bucket = selectMinimumSufficientSize(width, height, squareBuckets);
        } else if (ratio >= 9f / 14f) {
            // Ratios from 9/14 ≈ 0.643 up to 0.889 use the 3:4 table, so 300x400 gets 400x600.
            // Anything narrower goes to the 9:16 table.
            bucket = selectMinimumSufficientSize(width, height, portrait3x4Buckets);
        } else {
            bucket = selectMinimumSufficientSize(width, height, portrait9x16Buckets);
        }

        return bucket;
    }

    private static int[] selectMinimumSufficientSize(int width, int height, int[][] buckets) {
        int[] selected = null;

        for (int i = 0; i < buckets.length; i++) {
            int[] bucket = buckets[i];

            // Both dimensions must fit, so the first hit in an ascending table is the smallest
            // covering preset. If nothing fits, null is returned.
            if (bucket[0] >= width && bucket[1] >= height) {
                selected = bucket;
                break;
            }
        }

        return selected;
    }
}
