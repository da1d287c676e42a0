package com.altetra.insight;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sends the stored events, oldest first, as GET requests of their report urls with the device's
 * user agent. A delivered event (2xx) is deleted; the first failure stops the run and keeps the
 * rest for the next dispatch.
 */
class Dispatcher {

    private static final String TAG = Dispatcher.class.getSimpleName();

    private final TrackingDatabase database;
    private final ScheduledExecutorService executor;
    private final String userAgent;

    Dispatcher(TrackingDatabase database, ScheduledExecutorService executor, String userAgent) {
        this.database = database;
        this.executor = executor;
        this.userAgent = userAgent;
    }

    /** Runs on the trackers' executor, after the events they stored before. */
    void report() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendAll();
            }
        });
    }

    void sendAll() {
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = db.query("events", new String[]{"_id", "event"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                if (!send(cursor.getString(1))) {
                    break;
                }
                db.delete("events", "_id = ?", new String[]{String.valueOf(cursor.getLong(0))});
            }
        } finally {
            cursor.close();
        }
    }

    private boolean send(String event) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(event).openConnection();
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            Log.w(TAG, "event not sent: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
