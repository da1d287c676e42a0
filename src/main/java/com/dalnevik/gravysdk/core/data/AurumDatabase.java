/*
 * Provides the SQLite database named com.dalnevik.gravysdk.aurum.db at schema version 4 through
 * one lazily created instance. When an older file is opened, onUpgrade adds the columns introduced
 * after the stored version, and the remaining overrides pass views, indexes and errors to the base
 * class unchanged.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.Context;

import com.dalnevik.gravysdk.core.client.BaseDBDao;
import com.yahoo.squidb.data.adapter.SQLiteDatabaseWrapper;
import com.yahoo.squidb.sql.Index;
import com.yahoo.squidb.sql.View;

public class AurumDatabase extends BaseDBDao {

    private final int version = 4;
    private static AurumDatabase instance;

    private AurumDatabase(Context context) {
        super(context);
    }

    /**
     * Builds the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static AurumDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AurumDatabase(context);

        }
        return instance;
    }

    @Override
    public String getName() {
        return "com.dalnevik.gravysdk.aurum.db";
    }

    @Override
    protected int getVersion() {
        return version;
    }

    @Override
    protected boolean onUpgrade(SQLiteDatabaseWrapper db, int oldVersion,
            int newVersion) {
        boolean upgraded = true;

        if (this instanceof AurumDatabase) {
            // Cases fall through with no break: a version 1 file gets all three columns, version 2
            // the last two, version 3 only TIME_ZONE; with no catch here, a failure propagates.
            switch (oldVersion) {
                case 1 :
                    tryAddColumn(ArchiveTrackModel.ARCHIVE_HASH);
                case 2 :
                    tryAddColumn(LocationArchiveModel.LOCATION_SERVICE);
                case 3 :
                    tryAddColumn(LocationArchiveModel.TIME_ZONE);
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
