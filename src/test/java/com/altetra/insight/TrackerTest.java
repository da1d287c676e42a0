/*
 * Initialises AltetraInsight, tracks one event for site1 and polls TrackingDatabase until a row
 * appears in its events table.
 */
package com.altetra.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** A tracked event is stored with its report url until it is dispatched. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Test
    public void trackedEventIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set before init so the ckp value that trackEvent returns can be checked
        // against dev1.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        AltetraInsight.init(app);
        Map<String, String> sent = AltetraInsight.newTracker("site1")
                .trackEvent(Collections.singletonMap("typ", "evt"));
        assertEquals("dev1", sent.get("ckp"));

        String event = null;
        // The row may be written after trackEvent returns, so the table is polled up to 50 times,
        // 100 ms apart, about five seconds in all.
        for (int i = 0; i < 50 && event == null; i++) {
            Thread.sleep(100);
            Cursor c = new TrackingDatabase(app).getReadableDatabase().rawQuery("SELECT event FROM events", null);
            event = c.moveToFirst() ? c.getString(0) : null;
            c.close();
        }
        // A null event after polling fails here with a NullPointerException.
        assertTrue(event, event.contains("sid=site1") && event.contains("typ=evt"));
    }
}
