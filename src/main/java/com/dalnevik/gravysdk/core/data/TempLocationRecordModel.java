/*
 * Defines a second squidb model under the same LocationRecord table name, with
 * LocationRecordModel's eleven columns plus altProvider, speed, bearing and detectedAlter, fifteen
 * in all. Initialisation follows the same order: the array, table and ID come first, then the
 * static block creates the other columns, fills every slot and sets the isPublished default.
 * Values are read through the inherited generic get with these property constants, and
 * getLocalGravyProps hands the full list to lookups by name.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.ContentValues;
import android.os.Parcelable;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

public class TempLocationRecordModel extends LocationRecord {
    /**
     * Fifteen slots, one for each assignment at the end of the static block. A new column needs
     * both a larger array and a new assignment, or class initialisation fails.
     */
    public static final Property<?>[] PROPERTIES = new Property[15];

    /**
     * Uses the same table name as LocationRecordModel, so both models address one SQL table, and
     * this one also describes four extra columns on it.
     */
    public static final Table TABLE = new Table(TempLocationRecordModel.class, PROPERTIES, "LocationRecord", null);

    public static final Property.LongProperty ID = new Property.LongProperty(TABLE, "_id", "PRIMARY KEY AUTOINCREMENT");

    public static final Property.BooleanProperty IS_PUBLISHED;

    public static final Property.DoubleProperty LATITUDE;

    public static final Property.DoubleProperty LONGITUDE;

    public static final Property.BooleanProperty OVERRIDE_NOTIFICATION_ALLOWED;

    public static final Property.BooleanProperty HIGH_ACCURACY;

    public static final Property.DoubleProperty ACCURACY;

    public static final Property.StringProperty LOCATION_SERVICES_USED;

    public static final Property.StringProperty SDK_VERSION;

    public static final Property.LongProperty TIME_STAMP;


    public static final Property.StringProperty TIME_ZONE;

    public static final Property.StringProperty ALT_PROVIDER;

    public static final Property.DoubleProperty SPEED;

    public static final Property.DoubleProperty BEARING;
    
    public static final Property.StringProperty DETECTED_ALTER;
    
    

    static {
        TABLE.setIdProperty(ID);

        IS_PUBLISHED = new Property.BooleanProperty(TABLE, "isPublished", "DEFAULT 0");

        LATITUDE = new Property.DoubleProperty(TABLE, "latitude");

        LONGITUDE = new Property.DoubleProperty(TABLE, "longitude");

        OVERRIDE_NOTIFICATION_ALLOWED = new Property.BooleanProperty(TABLE, "overrideNotificationAllowed");

        HIGH_ACCURACY = new Property.BooleanProperty(TABLE, "highAccuracy");

        ACCURACY = new Property.DoubleProperty(TABLE, "accuracy");

        LOCATION_SERVICES_USED = new Property.StringProperty(TABLE, "locationService");

        SDK_VERSION = new Property.StringProperty(TABLE, "sdkVersion");

        TIME_STAMP = new Property.LongProperty(TABLE, "timestamp");

        TIME_ZONE = new Property.StringProperty(TABLE, "timeZone");

        ALT_PROVIDER = new Property.StringProperty(TABLE, "altProvider");
        
        SPEED = new Property.DoubleProperty(TABLE, "speed");
        
        BEARING = new Property.DoubleProperty(TABLE, "bearing");
        
        DETECTED_ALTER = new Property.StringProperty(TABLE, "detectedAlter");
        
        
        
        // Indexes 0 to 10 match LocationRecordModel's array position for position, and the four
        // extra columns take indexes 11 to 14.
        PROPERTIES[0] = ID;
        PROPERTIES[1] = IS_PUBLISHED;
        PROPERTIES[2] = LATITUDE;
        PROPERTIES[3] = LONGITUDE;
        PROPERTIES[4] = OVERRIDE_NOTIFICATION_ALLOWED;
        PROPERTIES[5] = HIGH_ACCURACY;
        PROPERTIES[6] = ACCURACY;
        PROPERTIES[7] = LOCATION_SERVICES_USED;
        PROPERTIES[8] = SDK_VERSION;
        PROPERTIES[9] = TIME_STAMP;
        PROPERTIES[10] = TIME_ZONE;
        PROPERTIES[11] = ALT_PROVIDER;
        PROPERTIES[12] = SPEED;
        PROPERTIES[13] = BEARING;
        PROPERTIES[14] = DETECTED_ALTER;

        defaultValues = new ContentValues();
        // The qualified name avoids an illegal forward reference, since defaultValues is declared
        // after this block. Unsaved models therefore read isPublished as false.
        TempLocationRecordModel.defaultValues.put(IS_PUBLISHED.getName(), false);
    }

    @Override
    public Property.LongProperty getIdProperty() {
        return ID;
    }

    
    protected static final ContentValues defaultValues;

    public static final Parcelable.Creator<TempLocationRecordModel> CREATOR = new AbstractModel.ModelCreator<TempLocationRecordModel>(TempLocationRecordModel.class);


    @Override
    public TempLocationRecordModel clone() {
        return (TempLocationRecordModel) super.clone();
    }
    
    /**
     * Returns the one static instance, so a change made through it reaches every model of this
     * class.
     */
    @Override
    public ContentValues getDefaultValues() {
        return defaultValues;
    }
    @Override
    public TempLocationRecordModel setId(long id) {
        super.setId(id);
        return this;
    }
    /**
     * Returns all fifteen properties, so a lookup by name over this list can reach the four extra
     * columns too.
     */
    @Override
    public Property<?>[] getLocalGravyProps() {
       return PROPERTIES;
    }

}
