package com.dalnevik.gravysdk.core.client;

import android.util.SparseArray;

import com.dalnevik.gravysdk.core.data.ArchiveTrackModel;
import com.dalnevik.gravysdk.core.data.LocationArchiveModel;
import com.dalnevik.gravysdk.core.data.LocationRecordModel;
import com.dalnevik.gravysdk.core.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settles the stored locations of a batch upload. Sent records leave the LocationRecord table;
 * records of a failed upload move to the archive under one track (keyed by the request hash),
 * to be sent again as an archive batch, whose rows are marked published once it succeeds.
 */
public final class BatchLocationManager {

    private static final String TAG = "BatchLocationManager";
    private static BatchLocationManager instance;
    private AurumClientManager manager;

    private BatchLocationManager(AurumClientManager manager) {
        this.manager = manager;
    }

    public static synchronized BatchLocationManager getInstance(AurumClientManager manager) {
        if (instance == null) {
            instance = new BatchLocationManager(manager);
        }
        instance.manager = manager;
        return instance;
    }

    private BaseDBDao dao() {
        return BaseDBDao.getDAO(manager, true);
    }

    /** ids maps the batch position of each record to its row id in LocationRecord. */
    public void updateLocationBatch(boolean success, SparseArray ids, JSONArray records, String requestHash) {
        BaseDBDao dao = dao();
        try {
            dao.beginTransaction();
            if (!success) {
                ArchiveTrackModel track = new ArchiveTrackModel().setPublishStatus(ArchiveTrackModel.STATE_UNPUBLISHED);
                track.set(ArchiveTrackModel.ARCHIVE_HASH, requestHash);
                dao.persist(track);
                for (int i = 0; records != null && i < records.length(); i++) {
                    dao.persist(toArchive(records.getJSONObject(i), track.getId()));
                }
            }
            for (int i = 0; ids != null && i < ids.size(); i++) {
                dao.deleteWhere(LocationRecordModel.class, LocationRecordModel.ID.eq(toLong(ids.valueAt(i))));
            }
            dao.setTransactionSuccessful();
        } catch (Exception e) {
            Log.getLog().e(TAG, "updateLocationBatch ", e);
        } finally {
            dao.endTransaction();
        }
    }

    /** ids maps the batch position of each archived location to its row id in LocationArchive. */
    public void updateArchiveBatch(boolean success, SparseArray ids) {
        if (!success || ids == null) {
            return;
        }
        BaseDBDao dao = dao();
        for (int i = 0; i < ids.size(); i++) {
            LocationArchiveModel row = new LocationArchiveModel();
            row.setId(toLong(ids.valueAt(i)));
            row.set(LocationArchiveModel.IS_PUBLISHED, true);
            dao.persist(row);
        }
    }

    private static LocationArchiveModel toArchive(JSONObject record, long groupId) {
        LocationArchiveModel row = new LocationArchiveModel();
        row.set(LocationArchiveModel.GROUP_ID, groupId);
        row.set(LocationArchiveModel.IS_PUBLISHED, false);
        row.set(LocationArchiveModel.LATITUDE, record.optDouble("latitude"));
        row.set(LocationArchiveModel.LONGITUDE, record.optDouble("longitude"));
        row.set(LocationArchiveModel.ACCURACY, record.optDouble("accuracy", 0));
        row.set(LocationArchiveModel.HIGH_ACCURACY, record.optBoolean("highAccuracy"));
        row.set(LocationArchiveModel.OVERRIDE_NOTIFICATION_ALLOWED, record.optBoolean("overrideNotificationAllowed"));
        row.set(LocationArchiveModel.LOCATION_SERVICE, record.optString("locationService", null));
        row.set(LocationArchiveModel.SDK_VERSION, record.optString("sdkVersion", null));
        row.set(LocationArchiveModel.TIME_STAMP, record.optLong("timeStamp"));
        row.set(LocationArchiveModel.TIME_ZONE, record.optString("timeZone", null));
        return row;
    }

    private static long toLong(Object id) {
        return id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id));
    }
}
