package com.altetra.insight;

import android.content.ContentValues;
import android.content.Context;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;

import com.altetra.insight.policy.DispatchMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The entity class for tracking events onto the collecting infrastructure of Altetra Insight. The
 * tracked site id, user id and screen resolution are obtained once, on object creation.
 */
public final class Tracker {

    private static final String TAG = Tracker.class.getSimpleName();

    private final TrackingDatabase database;
    private final ScheduledExecutorService executor;

    private Map<String, String> params;
    /**
     * Both maps are keyed by customId; tracking again with the same id replaces the earlier entry.
     */
    private Map<String, Long> timestamps = new HashMap<String, Long>();
    private Map<String, Map<String, String>> events = new HashMap<String, Map<String, String>>();

    Tracker(Context context, TrackingDatabase database, ScheduledExecutorService executor,
            String siteId) {
        this.database = database;
        this.executor = executor;
        this.params = new HashMap<String, String>();
        params.put("sid", siteId);
        this.params.put("usi", AltetraInsight.getDefaultUserId(context));
        this.params.put("res", getScreenResolution(context));
    }

    /**
     * This function builds a url query out of the parameter map.
     *
     * @param endpoint  The main endpoint url.
     * @param params  Parameter map.
     * @return The full url.
     */
    private String buildEventUrl(String endpoint, Map<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        builder.append(endpoint).append("?");
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Keys and values are encoded as UTF-8, e.g. "a b" becomes "a+b". A null value throws,
            // and TrackEventTask catches and logs it, so that event is never stored.
            builder.append(String.format("&%s=%s", URLEncoder.encode(param.getKey(), "UTF-8"),
                    URLEncoder.encode(param.getValue(), "UTF-8")));
        }
        return builder.toString();
    }

    /**
     * This function merges the parameters of two maps. Supplied parameters are prior, the main
     * source can be overriden.
     *
     * @param params  The parameter map to merge in.
     * @return The new parameter map.
     */
    private Map<String, String> mergeParams(Map<String, String> params) {
        // Order matters: tracker defaults first, then the event's own parameters override them,
        // then "ver" is always forced to "1".
        Map<String, String> newParams = new HashMap<String, String>(this.params);
        newParams.putAll(params);
        newParams.put("ver", "1");

        // Local time in seconds and timezone offset in minutes
        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();
        
        if (!newParams.containsKey("ltm")) {
            // Epoch milliseconds divided down to whole seconds, e.g. 1700000000123 ms gives
            // "1700000000". A caller's "ltm" is kept.
            newParams.put("ltm", String.valueOf((time.toMillis(false)/1000)));
        }
        
        if (!newParams.containsKey("tzo")) {
            // gmtoff is in seconds east of UTC, e.g. 3600 gives "60" minutes.
            newParams.put("tzo", String.valueOf(TimeUnit.SECONDS.toMinutes(time.gmtoff)));
        }

        if (!newParams.containsKey("rnd")) {
            newParams.put("rnd", generateRnd());
        }
        // "ckp" always mirrors the merged "usi", so a "usi" passed in params changes both, and a
        // caller's "ckp" is overwritten.
        newParams.put("ckp", newParams.get("usi"));
        return newParams;
    }

    /**
     * Use this function without a custom-id, when events need not to be identified later.
     *
     * @param params  The parameter map to track.
     * @return The final parameter map.
     */
    public Map<String, String> trackEvent(Map<String, String> params) {
        return trackEvent(null, params);
    }

    /**
     * Use this function if this event needs a custom-id to be connected to other events with
     * after-the-fact parameters.
     *
     * @param customId  A custom parameter to identify events.
     * @param params  The parameter map to track.
     * @return The final parameter map.
     */
    public Map<String, String> trackEvent(String customId, Map<String, String> params) {
        Map<String, String> mergedParams = mergeParams(params);

        // Check if all mandatory CX parameters are set.
        if (!mergedParams.containsKey("sid")) {
            throw new IllegalArgumentException("Missing required parameter 'sid'");
        }
        if (!mergedParams.containsKey("usi")) {
            throw new IllegalArgumentException("Missing required parameter 'usi'");
        }
        String eventType = mergedParams.get("typ");
        if (eventType == null) {
            throw new IllegalArgumentException("Missing required parameter 'typ'");
        }
        // "typ" has to come from the event parameters. "loc" is required only for page views,
        // compared without case.
        if (eventType.equalsIgnoreCase("pgv") && !mergedParams.containsKey("loc")) {
            throw new IllegalArgumentException("Missing required parameter 'loc'");
        }

        if (customId != null) {
            // The stored map is the same object that is later extended with after-the-fact
            // parameters and handed to the task, so those changes show up in this entry too.
            events.put(customId, mergedParams);
            timestamps.put(customId, System.currentTimeMillis());
        }

        // Without "arnd", merge in any pending after-the-fact parameters stored for the "ckp" value.
        if (!mergedParams.containsKey("arnd")) {
            String ckp = mergedParams.get("ckp");
            Map<String, String> afterTheFactEvent = AltetraInsight.findAfterTheFactEvent(ckp);
            if (afterTheFactEvent != null) {
                mergedParams.putAll(afterTheFactEvent);
            }
        }
        executor.submit(new TrackEventTask(mergedParams));
        // The task reads this same map on the executor thread, so callers should not modify the
        // returned map.
        return mergedParams;
    }

    public String getUserId() {
        return params.get("usi");
    }

    /**
     * This function generates a usually unique value for the CX "rnd" parameter. The long initial
     * part corresponds to the current timestamp, followed by a random number.
     *
     * @return The randomly generated value.
     */
    private static String generateRnd() {
        // Timestamp digits followed by an unpadded random number from 0 to 10000000, e.g.
        // "1700000000000" + "4821937". The length therefore varies.
        return "" + System.currentTimeMillis() + Math.round(Math.random() * 10000000);
    }

    /**
     * Collects the current resolution of the display.
     *
     * @param context  A context for getting the resources of the current device.
     * @return The obtained display resolution. Ex: 640x480.
     */
    private static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels in the current orientation, e.g. "1080x1920".
        return String.format("%dx%d", dm.widthPixels, dm.heightPixels);
    }

    /**
     * Stores the event url in the database and requests a dispatch in online mode.
     */
    private class TrackEventTask implements Runnable {
        private Map<String, String> params;
        public TrackEventTask(Map<String, String> params) {
            this.params = params;
        }
        @Override
        public void run() {
            try {
                ContentValues values = new ContentValues();
                String event = buildEventUrl("http://comcluster.altetra.com/Repo/rep.gif", this.params);
                String ts = this.params.get("ltm");
                String tzo = this.params.get("tzo");
                values.put("event", event);
                values.put("time", ts);
                values.put("time_zone", tzo);

                database.getWritableDatabase().insert("events", null, values);

                // getDispatchMode throws if the module is not initialized. This happens after the
                // insert, so the event stays stored and the exception is only logged.
                if (AltetraInsight.getDispatchMode() == DispatchMode.ONLINE) {
                    AltetraInsight.requestDispatch();
                }
            }
            catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
    }
}
