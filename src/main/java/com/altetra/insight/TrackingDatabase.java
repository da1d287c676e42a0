package com.altetra.insight;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The events waiting to be sent: their full report url, local time and time zone offset. */
class TrackingDatabase extends SQLiteOpenHelper {

    TrackingDatabase(Context context) {
        super(context, "altetra_insight.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL,"
                + " time TEXT, time_zone TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
