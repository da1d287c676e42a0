/*
 * Squidb model for the LocationMode table, with nine columns that describe a location mode and the
 * integer codes DEFAULT through FAILSAFE. Static fields initialize in source order: PROPERTIES,
 * then TABLE, then each column built against TABLE, then the static block that registers ID and
 * fills the array. That block must therefore stay below the column declarations. defaultValues is
 * empty, and CREATOR rebuilds instances from a Parcel.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.ContentValues;
import android.os.Parcelable;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

public class LocationModeModel extends ModelBridge {

    /**
     * Named integer mode codes, running from 0 to 5.
     */
    public static final int DEFAULT = 0;
    public static final int GENERAL = 1;
    public static final int CAMPAIGN = 2;
    public static final int WAKE = 3;
    public static final int SLEEP = 4;
    public static final int FAILSAFE = 5;

    /**
     * The properties (columns) that comprise this model
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[9];
    public static final Table TABLE = new Table(LocationModeModel.class,
            PROPERTIES, "LocationMode", null);

    /**
     * Sits above the ID declaration but runs only on an instance, by which time every static field
     * has been set.
     */
    public Property.LongProperty getIdProperty() {
        return ID;
    }

    /**
     * row ID
     */
    public static final Property.LongProperty ID = new Property.LongProperty(TABLE, "_id",
            "PRIMARY KEY AUTOINCREMENT");
    public static final Property.IntegerProperty MODE_TYPE = new Property.IntegerProperty(TABLE,
            "modeType");
    public static final Property.BooleanProperty IS_ACTIVE = new Property.BooleanProperty(TABLE,
            "isActive");
    public static final Property.StringProperty MODE_STRING = new Property.StringProperty(TABLE,
            "modeString");
    public static final Property.StringProperty PERIODIC_CAMPAIGN_NAME = new Property.StringProperty(
            TABLE, "periodicCampaignName");
    public static final Property.IntegerProperty NUM_LOCATION_CALLS = new Property.IntegerProperty(
            TABLE, "numLocationCalls");
    public static final Property.IntegerProperty TIMESPREAD = new Property.IntegerProperty(
            TABLE, "timespread");
    public static final Property.LongProperty CHECK_MODE_FREQUENCY = new Property.LongProperty(
            TABLE, "checkModeFrequency");
    public static final Property.DoubleProperty DISTANCE = new Property.DoubleProperty(
            TABLE, "distance");

    static {
        // Runs after every column field above has been assigned; if it were moved above them, it
        // would store nulls into PROPERTIES.
        TABLE.setIdProperty(ID);
        PROPERTIES[0] = ID;
        PROPERTIES[1] = MODE_TYPE;
        PROPERTIES[2] = IS_ACTIVE;
        PROPERTIES[3] = MODE_STRING;
        PROPERTIES[4] = PERIODIC_CAMPAIGN_NAME;
        PROPERTIES[5] = NUM_LOCATION_CALLS;
        PROPERTIES[6] = TIMESPREAD;
        PROPERTIES[7] = CHECK_MODE_FREQUENCY;
        PROPERTIES[8] = DISTANCE;
    }
    /**
     * Left empty, so no column gets a default value from the model.
     */
    protected static final ContentValues defaultValues = new ContentValues();

    public LocationModeModel() {

    }

    public LocationModeModel clone() {
        return (LocationModeModel) super.clone();
    }

    public ContentValues getDefaultValues() {
        return defaultValues;
    }

    /**
     * Sets the row ID
     */
    public LocationModeModel setId(long id) {
        super.setId(id);
        return this;
    }

    public static final Parcelable.Creator<LocationModeModel> CREATOR = new AbstractModel.ModelCreator<LocationModeModel>(
            LocationModeModel.class);





    public Property<?>[] getLocalGravyProps() {
        return PROPERTIES;
    }
}
