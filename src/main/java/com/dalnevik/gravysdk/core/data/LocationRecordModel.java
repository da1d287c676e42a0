/*
 * Defines the squidb model for the LocationRecord table, with eleven typed column properties, a
 * shared table and primary key, and getters that read each column from the model's values. Static
 * initialisation runs in textual order: the properties array, table and ID come first, then the
 * static block creates the other columns, fills the array and builds the defaults. Rows are loaded
 * through the cursor constructor and copied with clone. Parcels use CREATOR, and lookups by name
 * go through the list from getLocalGravyProps.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.ContentValues;
import android.os.Parcelable;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

public class LocationRecordModel extends LocationRecord {

	/**
	 * Sized to exactly the eleven assignments in the static block. Its slots stay null until that
	 * block runs, and adding a column without enlarging it makes class initialisation fail with an
	 * out-of-bounds index.
	 */
	public static final Property<?>[] PROPERTIES = new Property[11];

	public static final Table TABLE = new Table(LocationRecordModel.class, PROPERTIES, "LocationRecord", null);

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
	
	public LocationRecordModel() {
		super();
	}

	static {
		TABLE.setIdProperty(ID);

		// DEFAULT 0 gives stored rows a false default, and defaultValues below gives the same
		// false to models not yet saved.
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

		defaultValues = new ContentValues();
		// Qualified by class name because defaultValues is declared further down, and reading it
		// by simple name before that declaration would be an illegal forward reference.
		LocationRecordModel.defaultValues.put(IS_PUBLISHED.getName(), false);
	}

	@Override
	public Property.LongProperty getIdProperty() {
		return ID;
	}

	public LocationRecordModel(SquidCursor<LocationRecordModel> cursor) {
		this();
		// Copies the cursor's column values into this model once the no-argument constructor has
		// set it up.
		readPropertiesFromCursor(cursor);
	}

	protected static final ContentValues defaultValues;

	public static final Parcelable.Creator<LocationRecordModel> CREATOR = new AbstractModel.ModelCreator<LocationRecordModel>(LocationRecordModel.class);

	@Override
	public LocationRecordModel clone() {
		return (LocationRecordModel) super.clone();
	}

	/**
	 * Returns the one static instance shared by every model of this class, so a change made
	 * through it affects them all.
	 */
	@Override
	public ContentValues getDefaultValues() {
		return defaultValues;
	}

	/**
	 * Boxed return types, here and below, pass a null through for an unset column. Unboxing such a
	 * result directly throws NullPointerException.
	 */
	public Boolean isPublished() {
		return get(IS_PUBLISHED);
	}

	public Double getLatitude() {
		return get(LATITUDE);
	}

	public Double getLongitude() {
		return get(LONGITUDE);
	}

	public Boolean isOverrideNotificationAllowed() {
		return get(OVERRIDE_NOTIFICATION_ALLOWED);
	}

	public Boolean isHighAccuracy() {
		return get(HIGH_ACCURACY);
	}

	public Double getAccuracy() {
		return get(ACCURACY);
	}
	
	public LocationRecordModel setAccuracy(Double acc) {
		set(ACCURACY, acc);
		return this;
	}

	public String getLocationServicesUsed() {
		return get(LOCATION_SERVICES_USED);
	}

	public String getSdkVersion() {
		return get(SDK_VERSION);
	}

	public String getTimeZone() {
		return get(TIME_ZONE);
	}

	public Long getTimestamp() {
		return get(TIME_STAMP);
	}

	/**
	 * Covariant override that returns this, so calls can be chained.
	 */
	@Override
	public LocationRecordModel setId(long id) {
		super.setId(id);
		return this;
	}

	@Override
	public Property<?>[] getLocalGravyProps() {
		return PROPERTIES;
	}

}
