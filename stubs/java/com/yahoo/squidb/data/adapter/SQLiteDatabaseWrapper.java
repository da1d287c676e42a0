// Stand-in for SquiDB (com.yahoo.squidb): the database handed to SquidDatabase.onUpgrade.
package com.yahoo.squidb.data.adapter;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteDatabaseWrapper {

    private final SQLiteDatabase database;

    public SQLiteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
