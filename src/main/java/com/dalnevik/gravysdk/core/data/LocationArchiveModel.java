/*
 * Squidb model for the LocationArchive table, with twelve typed column Properties, a Table and
 * default values, all built in the static block at the end. The fluent setters write into the
 * model's value store and return this, so calls can be chained. readFromLocationRecord copies a
 * LocationRecordModel's values into this row. The Table and getLocalGravyProps share the same
 * PROPERTIES array.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.ContentValues;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

public class LocationArchiveModel extends LocationArchive {
    /**
     * Sized for exactly 12 columns, filled at indexes 0 through 11 in the static block; adding a
     * column means growing this array and adding an assignment there.
     */
    public static final Property<?>[] PROPERTIES = new Property[12];
    public static final Table TABLE;
    public static final Property.LongProperty ID;
    public static final Property.LongProperty GROUP_ID;
    public static final Property.BooleanProperty IS_PUBLISHED;
    public static final Property.DoubleProperty LATITUDE;
    public static final Property.DoubleProperty LONGITUDE;
    public static final Property.BooleanProperty OVERRIDE_NOTIFICATION_ALLOWED;
    public static final Property.BooleanProperty HIGH_ACCURACY;
    public static final Property.DoubleProperty ACCURACY;
    public static final Property.StringProperty LOCATION_SERVICE;
    public static final Property.StringProperty SDK_VERSION;
    public static final Property.LongProperty TIME_STAMP;
    public static final Property.StringProperty TIME_ZONE;
    protected static final ContentValues defaultValues;
    public static final Parcelable.Creator<LocationArchiveModel> CREATOR;


    public Property.LongProperty getIdProperty() {
        return ID;
    }

    /**
     * Narrows the result of super.clone() to this type.
     */
    public LocationArchiveModel clone() {
        return (LocationArchiveModel) super.clone();
    }

    /**
     * Returns the shared ContentValues, which holds only isPublished = false.
     */
    public ContentValues getDefaultValues() {
        return defaultValues;
    }

    public LocationArchiveModel setGroupId(Long grpId) {
        this.set(GROUP_ID, grpId);
        return this;
    }

    public LocationArchiveModel setIsPublished(Boolean isPublish) {
        this.set(IS_PUBLISHED, isPublish);
        return this;
    }

    public LocationArchiveModel setLatitude(Double lat) {
        this.set(LATITUDE, lat);
        return this;
    }

    public LocationArchiveModel setLongitude(Double longitude) {
        this.set(LONGITUDE, longitude);
        return this;
    }

    public LocationArchiveModel setIsOverrideNotificationAllowed(Boolean notfAllowed) {
        this.set(OVERRIDE_NOTIFICATION_ALLOWED, notfAllowed);
        return this;
    }

    public LocationArchiveModel setIsHighAccuracy(Boolean highAUsed) {
        this.set(HIGH_ACCURACY, highAUsed);
        return this;
    }

    /**
     * The ACCURACY column is a DoubleProperty, so the value is taken as a Double even though the
     * base class declares accuracy as a float.
     */
    public LocationArchiveModel setAccuracy(Double accuracy) {
        this.set(ACCURACY, accuracy);
        return this;
    }

    public LocationArchiveModel setLocationService(String locationServicesUsed) {
        this.set(LOCATION_SERVICE, locationServicesUsed);
        return this;
    }

    public LocationArchiveModel setSdkVersion(String sdkVersionUsed) {
        this.set(SDK_VERSION, sdkVersionUsed);
        return this;
    }

    public Long getTimestamp() {
        return this.get(TIME_STAMP);
    }

    public LocationArchiveModel setTimestamp(Long timeStamp) {
        this.set(TIME_STAMP, timeStamp);
        return this;
    }

    public LocationArchiveModel setTimezone(String tzStamp) {
        this.set(TIME_ZONE, tzStamp);
        return this;
    }

    /**
     * Copies ten values from the record and leaves groupId and the row ID as they were. A null
     * record changes nothing. Any exception is logged and swallowed, so a failure part way through
     * keeps the setters that already ran.
     */
    public void readFromLocationRecord(LocationRecordModel locationRecord) {
        Log.getLog().i(TAG, "readFromLocationRecord", null);
        try {
            if (locationRecord != null) {
                this.setLocationService(locationRecord.getLocationServicesUsed());
                this.setAccuracy(locationRecord.getAccuracy());
                this.setIsHighAccuracy(locationRecord.isHighAccuracy());
                this.setIsOverrideNotificationAllowed(locationRecord.isOverrideNotificationAllowed());
                // A null isPublished on the record is stored as false, matching the column
                // default.
                this.setIsPublished(locationRecord.isPublished() == null ? false : locationRecord.isPublished().booleanValue());
                this.setLatitude(locationRecord.getLatitude());
                this.setLongitude(locationRecord.getLongitude());
                this.setSdkVersion(locationRecord.getSdkVersion());
                this.setTimestamp(locationRecord.getTimestamp());
                this.setTimezone(locationRecord.getTimeZone());
            }


        } catch (Exception e) {
            Log.getLog().e(TAG, "readFromLocationRecord", e, null);
        }
    }

    public LocationArchiveModel() {
    }

    /**
     * Overridden only so that it returns this type for chaining.
     */
    public LocationArchiveModel setId(long id) {
        super.setId(id);
        return this;
    }

    public Property<?>[] getLocalGravyProps() {
        return PROPERTIES;
    }

    static {
        // TABLE must exist first because each Property constructor below takes it. It receives
        // PROPERTIES while the array is still empty, and the slots are filled further down in this
        // block.
        TABLE = new Table(LocationArchiveModel.class, PROPERTIES, "LocationArchive", null);
        // _id is the auto-incrementing primary key; the setIdProperty call below registers it as
        // the table's id.
        ID = new Property.LongProperty(TABLE, "_id", "PRIMARY KEY AUTOINCREMENT");
        GROUP_ID = new Property.LongProperty(TABLE, "groupId");
        IS_PUBLISHED = new Property.BooleanProperty(TABLE, "isPublished", "DEFAULT 0");
        LATITUDE = new Property.DoubleProperty(TABLE, "latitude");
        LONGITUDE = new Property.DoubleProperty(TABLE, "longitude");
        OVERRIDE_NOTIFICATION_ALLOWED = new Property.BooleanProperty(TABLE, "overrideNotificationAllowed");
        HIGH_ACCURACY = new Property.BooleanProperty(TABLE, "highAccuracy");
        ACCURACY = new Property.DoubleProperty(TABLE, "accuracy");
        LOCATION_SERVICE = new Property.StringProperty(TABLE, "locationService");
        SDK_VERSION = new Property.StringProperty(TABLE, "sdkVersion");
        TIME_STAMP = new Property.LongProperty(TABLE, "timestamp");
        TIME_ZONE = new Property.StringProperty(TABLE, "timezone");
        TABLE.setIdProperty(ID);
        PROPERTIES[0] = ID;
        PROPERTIES[1] = GROUP_ID;
        PROPERTIES[2] = IS_PUBLISHED;
        PROPERTIES[3] = LATITUDE;
        PROPERTIES[4] = LONGITUDE;
        PROPERTIES[5] = OVERRIDE_NOTIFICATION_ALLOWED;
        PROPERTIES[6] = HIGH_ACCURACY;
        PROPERTIES[7] = ACCURACY;
        PROPERTIES[8] = LOCATION_SERVICE;
        PROPERTIES[9] = SDK_VERSION;
        PROPERTIES[10] = TIME_STAMP;
        PROPERTIES[11] = TIME_ZONE;
        defaultValues = new ContentValues();
        // Stored under the column name, in line with the DEFAULT 0 clause on that column.
        defaultValues.put(IS_PUBLISHED.getName(), Boolean.valueOf(false));
        // The class is passed to ModelCreator so it can build LocationArchiveModel instances from
        // a Parcel.
        CREATOR = new AbstractModel.ModelCreator(LocationArchiveModel.class);
    }
}
