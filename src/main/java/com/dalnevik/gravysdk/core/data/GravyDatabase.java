/*
 * Provides the main SDK database, com.dalnevik.gravysdk.db at schema version 4, through one lazily
 * created instance that creates its tables during construction. onUpgrade brings an older file
 * forward step by step and reports failure by returning false instead of throwing. The view, index
 * and error overrides defer to the base class.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.Context;

import com.dalnevik.gravysdk.core.client.BaseDBDao;
import com.dalnevik.gravysdk.core.util.Log;
import com.yahoo.squidb.data.adapter.SQLiteDatabaseWrapper;
import com.yahoo.squidb.sql.Index;
import com.yahoo.squidb.sql.View;

public class GravyDatabase extends BaseDBDao {

    private final Context context;
    private final int version = 4;
    private static GravyDatabase instance;

    private GravyDatabase(Context context) {
        super(context);
        this.context = context;
        // Runs createTables as part of construction, so the first getInstance call also sets up
        // the tables.
        createTables();
    }

    public static GravyDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new GravyDatabase(context);

        }
        return instance;
    }

    @Override
    public String getName() {
        return "com.dalnevik.gravysdk.db";
    }

    @Override
    protected int getVersion() {
        return version;
    }

    @Override
    protected boolean onUpgrade(SQLiteDatabaseWrapper db, int oldVersion,
            int newVersion) {
        boolean upgraded = true;

        if (this instanceof GravyDatabase) {
            try {
                // Cases fall through: version 1 adds the device and user columns and creates the
                // location record, location archive and archive track tables, then continues
                // through the version 2 and 3 steps; version 3 only adds TIME_ZONE.
                switch (oldVersion) {
                    case 1 :
                        tryAddColumn(GravyDevice.GRAVY_USER_ID);
                        tryAddColumn(GravyDevice.DEFAULT_DEVICE);
                        tryAddColumn(GravyUser.DEFAULT_USER);
                        tryCreateTable(LocationRecordModel.TABLE);
                        tryCreateTable(LocationArchiveModel.TABLE);
                        tryCreateTable(ArchiveTrackModel.TABLE);
                    case 2 :
                        tryAddColumn(ArchiveTrackModel.ARCHIVE_HASH);
                        tryAddColumn(LocationArchiveModel.LOCATION_SERVICE);
                    case 3 :
                        tryAddColumn(LocationArchiveModel.TIME_ZONE);
                }
            } catch (Exception ex) {
                Log.getLog().e("GravyDatabase",
                        "onUpgrade ", ex, null);
                // Any exception skips the remaining steps, is logged, and marks the upgrade as
                // failed by returning false.
                upgraded = false;
            }
        }
        return upgraded;
    }

    @Override
    protected View[] getViews() {
        return super.getViews();
    }

    @Override
    protected Index[] getIndexes() {
        return super.getIndexes();
    }

    @Override
    protected void onError(String message, Throwable t) {
        super.onError(message, t);
    }

}
