/*
 * Checks how FastlyUtils builds resizer URLs and snaps sizes to buckets, with worked inputs and
 * expected outputs.
 */
package com.alravik.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image URLs the fronts and articles ask the resizer for. */
@RunWith(RobolectricTestRunner.class)
public class FastlyUtilsTest {

    @Test
    public void widthGoesIntoTheQueryAndCropIsKept() {
        // For a 300 by 200 request the URL carries width 600, and the existing x=1 query is
        // dropped.
        assertEquals("https://img.test/a.jpg?width=600",
                FastlyUtils.produceImageResizerUrl("https://img.test/a.jpg?x=1", 300, 200));
        // An existing crop parameter stays ahead of the added width, and a 200 by 200 request asks
        // for width 200.
        assertEquals("https://img.test/a.jpg?crop=1:1&width=200",
                FastlyUtils.produceImageResizerUrl("https://img.test/a.jpg?crop=1:1", 200, 200));
    }

    @Test
    public void sizesSnapToTheBucketOfTheirRatio() {
        // 500 by 281 snaps to the 640 by 360 bucket, while 200 by 200 matches its own bucket
        // exactly.
        assertArrayEquals(new int[]{640, 360}, FastlyUtils.determineBucket(500, 281));
        assertArrayEquals(new int[]{200, 200}, FastlyUtils.determineBucket(200, 200));
        assertNull(FastlyUtils.determineBucket(4096, 2000));
        // A 5000 by 2000 request still produces a URL, with the width given as 4096.
        assertEquals("https://img.test/a.jpg?width=4096",
                FastlyUtils.produceImageResizerUrl("https://img.test/a.jpg", 5000, 2000));
    }
}
