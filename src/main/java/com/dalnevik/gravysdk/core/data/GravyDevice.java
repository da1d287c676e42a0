/*
 * Defines the SquidB model for one row of the "DeviceProfile" table. It also fills that model from
 * a cursor row or from a JSON object. The static Property fields name the columns, and the two
 * static blocks register them in PROPERTIES and set the defaults. The JSON constructors copy known
 * keys into those properties through the fluent setters. Missing keys fall back to empty strings,
 * 0.0 or false. The Parcelable CREATOR lets instances pass between Android components.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.ContentValues;
import android.os.Parcelable;
import android.util.Log;

import com.dalnevik.gravysdk.core.util.Utils;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.BooleanProperty;
import com.yahoo.squidb.sql.Property.DoubleProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Table;

import org.json.JSONObject;

/**
 * Column metadata lives here as SquidB properties, while the parent spec class holds a field
 * annotated with its server name for each column.
 */
public class GravyDevice extends GravyDeviceSpec {

    /**
     * Allocated with exactly 31 slots and filled by index in the static block below, so adding a
     * column means raising this size and adding a PROPERTIES entry at the next index.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[31];
    public static final String TAG="Device";

    /**
     * Binds the model class, its property array and the "DeviceProfile" table name into one Table,
     * which every Property below is created against.
     */
    public static final Table TABLE = new Table(GravyDevice.class, PROPERTIES, "DeviceProfile", null);

    /**
     * The only column with a constraint, an auto-incrementing primary key, registered as the
     * table's id column in the static block.
     */
    public static final LongProperty ID = new LongProperty(TABLE, "id", "PRIMARY KEY AUTOINCREMENT");

    public static final StringProperty ASSOCIATED_PHONE = new StringProperty(TABLE, "associatedPhone");
    public static final StringProperty AUTHENTICATION_KEY = new StringProperty(TABLE, "authenticationKey");
    /**
     * Coordinates are stored as doubles; the JSON constructors write 0.0 when a coordinate key is
     * absent, so 0.0 cannot be told apart from "not sent".
     */
    public static final DoubleProperty CURRENT_LAT = new DoubleProperty(TABLE, "currentLat");
    public static final DoubleProperty CURRENT_LONG = new DoubleProperty(TABLE, "currentLong");
    public static final StringProperty DEVICE_ID = new StringProperty(TABLE, "deviceId");
    public static final StringProperty DEVICE_NOTIFICATION_I_D = new StringProperty(TABLE, "deviceNotificationID");
    public static final DoubleProperty HOME_LATITUDE = new DoubleProperty(TABLE, "homeLatitude");
    public static final DoubleProperty HOME_LONGITUDE = new DoubleProperty(TABLE, "homeLongitude");
    public static final DoubleProperty WORK_LATITUDE = new DoubleProperty(TABLE, "workLatitude");
    public static final DoubleProperty WORK_LONGITUDE = new DoubleProperty(TABLE, "workLongitude");
    public static final StringProperty HOME_ZIP = new StringProperty(TABLE, "homeZip");
    public static final StringProperty WORK_ZIP = new StringProperty(TABLE, "workZip");
    public static final StringProperty LAST_MODIFIED_DATE = new StringProperty(TABLE, "lastModifiedDate");
    public static final StringProperty MESSAGING_TYPE = new StringProperty(TABLE, "messagingType");
    /**
     * Kept as text rather than a number, so any parsing of the offset happens outside this model.
     */
    public static final StringProperty OFFSET = new StringProperty(TABLE, "offset");
    public static final StringProperty PLATFORM_CODE = new StringProperty(TABLE, "platformCode");
    public static final DoubleProperty RE_REGISTRATION_LATITUDE = new DoubleProperty(TABLE, "reRegistrationLatitude");
    public static final DoubleProperty RE_REGISTRATION_LONGITUDE = new DoubleProperty(TABLE, "reRegistrationLongitude");
    public static final StringProperty TIME_ZONE = new StringProperty(TABLE, "timeZone");
    public static final StringProperty GRAVY_DEVICE_ID = new StringProperty(TABLE, "gravyDeviceId");
    public static final StringProperty GRAVY_DEVICE_IDENTIFIER = new StringProperty(TABLE, "gravyDeviceIdentifier");
    public static final StringProperty DEVICE_URL = new StringProperty(TABLE, "deviceUrl");
    public static final StringProperty GRAVY_USER_ID = new StringProperty(TABLE, "gravyUserId");
    /**
     * Unlike the other boolean columns, this one has a default of true registered in
     * defaultValues.
     */
    public static final BooleanProperty NOTIFICATION_ALLOWED=new BooleanProperty(TABLE, "notificationAllowed");
    public static final BooleanProperty DEFAULT_DEVICE = new BooleanProperty(TABLE, "defaultDevice");
    public static final StringProperty ADVERTISERS_ID = new StringProperty(TABLE, "deviceAdvertiserID");
    public static final StringProperty MAC_ADDRESS = new StringProperty(TABLE, "macAddress");
    public static final StringProperty CUSTOMER_DEVICE_ID = new StringProperty(TABLE, "customerDeviceID");
    public static final StringProperty CURRENT_GRAVY_USER_ID = new StringProperty(TABLE, "currentGravyUserID");
    public static final BooleanProperty IS_ACTIVE = new BooleanProperty(TABLE, "isActive");

    static {
        // Marks ID as the id column so that SquidB's id handling, such as setId, targets it.
        TABLE.setIdProperty(ID);

        // Index order here must match the slot count of PROPERTIES: 31 entries, indexes 0 through
        // 30, with ID first.
        PROPERTIES[0] = ID;
        PROPERTIES[1] = ASSOCIATED_PHONE;
        PROPERTIES[2] = AUTHENTICATION_KEY;
        PROPERTIES[3] = CURRENT_LAT;
        PROPERTIES[4] = CURRENT_LONG;
        PROPERTIES[5] = DEVICE_ID;
        PROPERTIES[6] = DEVICE_NOTIFICATION_I_D;
        PROPERTIES[7] = HOME_LATITUDE;
        PROPERTIES[8] = HOME_LONGITUDE;
        PROPERTIES[9] = WORK_LATITUDE;
        PROPERTIES[10] = WORK_LONGITUDE;
        PROPERTIES[11] = HOME_ZIP;
        PROPERTIES[12] = WORK_ZIP;
        PROPERTIES[13] = LAST_MODIFIED_DATE;
        PROPERTIES[14] = MESSAGING_TYPE;
        PROPERTIES[15] = OFFSET;
        PROPERTIES[16] = PLATFORM_CODE;
        PROPERTIES[17] = RE_REGISTRATION_LATITUDE;
        PROPERTIES[18] = RE_REGISTRATION_LONGITUDE;
        PROPERTIES[19] = TIME_ZONE;
        PROPERTIES[20] = GRAVY_DEVICE_ID;
        PROPERTIES[21] = GRAVY_DEVICE_IDENTIFIER;
        PROPERTIES[22] = DEVICE_URL;
        PROPERTIES[23] = GRAVY_USER_ID;
        PROPERTIES[24] = NOTIFICATION_ALLOWED;
        PROPERTIES[25] = DEFAULT_DEVICE;
        PROPERTIES[26] = ADVERTISERS_ID;
        PROPERTIES[27] = MAC_ADDRESS;
        PROPERTIES[28] = CUSTOMER_DEVICE_ID;
        PROPERTIES[29] = CURRENT_GRAVY_USER_ID;
        PROPERTIES[30] = IS_ACTIVE;
    }

    /**
     * Returns the same column that was registered through TABLE.setIdProperty, so the model and
     * the table agree on the id.
     */
    @Override
    public LongProperty getIdProperty() {
        return ID;
    }

    /**
     * The cast holds because clone keeps the runtime class, so a GravyDevice always clones to a
     * GravyDevice.
     */
    @Override
    public GravyDevice clone() {
        return (GravyDevice) super.clone();
    }

    @Override
    public ContentValues getDefaultValues() {
        // Every instance returns the same static ContentValues object, so changing it changes the
        // defaults for all devices.
        return defaultValues;
    }

    /**
     * Java runs static initializers in text order, so this is created after the PROPERTIES block
     * and before the block that fills it.
     */
    protected static final ContentValues defaultValues = new ContentValues();

    static {
        // SquidB's get falls back to these values when a property was neither set nor read from a
        // cursor. So a new GravyDevice() reports notificationAllowed true and defaultDevice false.
        defaultValues.put(NOTIFICATION_ALLOWED.getName(), true);
        defaultValues.put(DEFAULT_DEVICE.getName(),false);
    }

    public GravyDevice() {
        super();
    }

    /**
     * Initialize a new GravyDevice with values from a SquidCursor pointing to a GravyDevice item.
     * Only processes the current row, does not move or close the cursor.
     * @param item a SquidCursor pointing to a GravyDevice item
     */
    public GravyDevice(SquidCursor<GravyDevice> item) {
        // Runs the no-argument constructor first, so the base model is set up before the cursor
        // row's values are copied in.
        this();
        readPropertiesFromCursor(item);
    }

    /**
     * Each setter stores the value through SquidB's set and returns this, so calls can be chained,
     * for example new GravyDevice().setDeviceId(a).setPlatformCode(b).
     */
    public GravyDevice setAssociatedPhone(String associatedPhone) {
        set(ASSOCIATED_PHONE, associatedPhone);
        return this;
    }

    public GravyDevice setAuthenticationKey(String authenticationKey) {
        set(AUTHENTICATION_KEY, authenticationKey);
        return this;
    }

    public GravyDevice setCurrentLat(Double currentLat) {
        set(CURRENT_LAT, currentLat);
        return this;
    }

    public GravyDevice setCurrentLong(Double currentLong) {
        set(CURRENT_LONG, currentLong);
        return this;
    }

    public String getDeviceId() {
        return get(DEVICE_ID);
    }

    public GravyDevice setDeviceId(String deviceId) {
        set(DEVICE_ID, deviceId);
        return this;
    }

    public String getDeviceNotificationID() {
        return get(DEVICE_NOTIFICATION_I_D);
    }

    public GravyDevice setDeviceNotificationID(String deviceNotificationID) {
        set(DEVICE_NOTIFICATION_I_D, deviceNotificationID);
        return this;
    }

    public GravyDevice setHomeLatitude(Double homeLatitude) {
        set(HOME_LATITUDE, homeLatitude);
        return this;
    }

    public GravyDevice setHomeLongitude(Double homeLongitude) {
        set(HOME_LONGITUDE, homeLongitude);
        return this;
    }

    public GravyDevice setWorkLatitude(Double workLatitude) {
        set(WORK_LATITUDE, workLatitude);
        return this;
    }

    public GravyDevice setWorkLongitude(Double workLongitude) {
        set(WORK_LONGITUDE, workLongitude);
        return this;
    }

    public GravyDevice setHomeZip(String homeZip) {
        set(HOME_ZIP, homeZip);
        return this;
    }

    public GravyDevice setWorkZip(String workZip) {
        set(WORK_ZIP, workZip);
        return this;
    }

    public GravyDevice setLastModifiedDate(String lastModifiedDate) {
        set(LAST_MODIFIED_DATE, lastModifiedDate);
        return this;
    }

    public GravyDevice setMessagingType(String messagingType) {
        set(MESSAGING_TYPE, messagingType);
        return this;
    }

    public GravyDevice setOffset(String offset) {
        set(OFFSET, offset);
        return this;
    }

    public String getPlatformCode() {
        return get(PLATFORM_CODE);
    }

    public GravyDevice setPlatformCode(String platformCode) {
        set(PLATFORM_CODE, platformCode);
        return this;
    }

    public GravyDevice setReRegistrationLatitude(Double reRegistrationLatitude) {
        set(RE_REGISTRATION_LATITUDE, reRegistrationLatitude);
        return this;
    }

    public GravyDevice setReRegistrationLongitude(Double reRegistrationLongitude) {
        set(RE_REGISTRATION_LONGITUDE, reRegistrationLongitude);
        return this;
    }

    public GravyDevice setTimeZone(String timeZone) {
        set(TIME_ZONE, timeZone);
        return this;
    }

    public String getGravyDeviceId() {
        return get(GRAVY_DEVICE_ID);
    }

    public GravyDevice setGravyDeviceId(String gravyDeviceId) {
        set(GRAVY_DEVICE_ID, gravyDeviceId);
        return this;
    }

    public String getGravyDeviceIdentifier() {
        return get(GRAVY_DEVICE_IDENTIFIER);
    }

    public GravyDevice setGravyDeviceIdentifier(String gravyDeviceIdentifier) {
        set(GRAVY_DEVICE_IDENTIFIER, gravyDeviceIdentifier);
        return this;
    }

    public GravyDevice setDeviceUrl(String deviceUrl) {
        set(DEVICE_URL, deviceUrl);
        return this;
    }

    public String getGravyUserId() {
        return get(GRAVY_USER_ID);
    }

    public GravyDevice setGravyUserId(String gravyUserId) {
        set(GRAVY_USER_ID, gravyUserId);
        return this;
    }

    public GravyDevice setIsNotificationAllowed(Boolean notificationAllowed) {
        set(NOTIFICATION_ALLOWED,notificationAllowed);
        return this;
    }

    /**
     * Overridden only to narrow the return type to GravyDevice, so setId can sit in a setter
     * chain.
     */
    @Override
    public GravyDevice setId(long id) {
        super.setId(id);
        return this;
    }

    @Override
    public Property<?>[] getLocalGravyProps() {
        return PROPERTIES;
    }

    public GravyDevice setMacAddress(String macAddress) {
        set(MAC_ADDRESS, macAddress);
        return this;
    }

    public String getAdvertisersId() {
        return get(ADVERTISERS_ID);
    }

    public GravyDevice setAdvertisersId(String advertisersId) {
        set(ADVERTISERS_ID, advertisersId);
        return this;
    }

    public GravyDevice setCustomerDeviceId(String customerDeviceId) {
        set(CUSTOMER_DEVICE_ID, customerDeviceId);
        return this;
    }

    public String getCustomerDeviceId() {
        return get(CUSTOMER_DEVICE_ID);
    }

    public GravyDevice setCurrentGravyUserId(String currentGravyUserId) {
        set(CURRENT_GRAVY_USER_ID, currentGravyUserId);
        return this;
    }

    public String getCurrentGravyUserId() {
        return get(CURRENT_GRAVY_USER_ID);
    }

    /**
     * IS_ACTIVE has no entry in defaultValues, so unlike notificationAllowed it has a value here
     * only after being set or read from a cursor.
     */
    public Boolean isIsActive() {
        return get(IS_ACTIVE);
    }

    public GravyDevice setIsActive(Boolean isActive) {
        set(IS_ACTIVE, isActive);
        return this;
    }

    /**
     * Reads the single-key-spelling JSON form. It fills 22 columns and leaves
     * gravyDeviceIdentifier, macAddress, the advertiser id, the customer id, currentGravyUserID,
     * defaultDevice and isActive unset.
     */
    public GravyDevice(JSONObject json){
        this();
        try {
            // org.json's optString returns an empty string for a missing key, so
            // Utils.checkForNull always receives a non-null string here.
            setAssociatedPhone(Utils.checkForNull(json.optString("associatedPhone")));
            setAuthenticationKey(Utils.checkForNull(json.optString("authenticationKey")));
            // optDouble coerces numeric strings and uses the 0d fallback otherwise. For example,
            // "currentLat":"12.5" gives 12.5, while "abc" or an absent key gives 0.0.
            setCurrentLat(json.optDouble("currentLat",0d));
            setCurrentLong(json.optDouble("currentLong",0d));
            setDeviceId(Utils.checkForNull(json.optString("deviceId")));
            // Reads "deviceNotificationId" with a lowercase d, while the two-argument constructor
            // reads "deviceNotificationID" only when isAurum is true.
            setDeviceNotificationID(Utils.checkForNull(json.optString("deviceNotificationId")));
            setHomeLatitude(json.optDouble("homeLatitude", 0d));
            setHomeLongitude(json.optDouble("homeLongitude", 0d));
            setWorkLatitude(json.optDouble("workLatitude", 0d));
            setWorkLongitude(json.optDouble("workLongitude", 0d));
            setHomeZip(Utils.checkForNull(json.optString("homeZip")));
            setWorkZip(Utils.checkForNull(json.optString("workZip")));
            setLastModifiedDate(Utils.checkForNull(json.optString("lastModifiedDate")));
            setMessagingType(Utils.checkForNull(json.optString("messagingType")));
            setOffset(Utils.checkForNull(json.optString("offset")));
            setPlatformCode(Utils.checkForNull(json.optString("platformCode")));
            setReRegistrationLatitude(json.optDouble("reRegistrationLatitude", 0d));
            setReRegistrationLongitude(json.optDouble("reRegistrationLongitude", 0d));
            setTimeZone(Utils.checkForNull(json.optString("timeZone")));
            setGravyDeviceId(Utils.checkForNull(json.optString("gravyDeviceId")));
            // An absent key gives false here, so a JSON-built device reports notificationAllowed
            // false, while a device built with new GravyDevice() reports true from defaultValues.
            setIsNotificationAllowed(json.optBoolean("notificationAllowed", false));
            setDeviceUrl(Utils.checkForNull(json.optString("deviceUrl")));
        } catch (Exception e) {
            Log.e(TAG,"GravyDevice(JSONObject json, boolean isAurum) "+e);
        }
    }

    /**
     * Same mapping as the one-argument form, except that isAurum picks the capitalised ID key
     * spellings. It also fills the seven columns that constructor leaves unset, apart from
     * defaultDevice.
     */
    public GravyDevice(JSONObject json, boolean isAurum){
        this();
        try {
            setAssociatedPhone(Utils.checkForNull(json.optString("associatedPhone")));
            setAuthenticationKey(Utils.checkForNull(json.optString("authenticationKey")));
            setCurrentLat(json.optDouble("currentLat", 0d));
            setCurrentLong(json.optDouble("currentLong", 0d));
            // With isAurum true the key is "deviceID"; with false it is "deviceId". A payload
            // using the other spelling leaves the column as whatever Utils.checkForNull makes of
            // an empty string.
            setDeviceId(Utils.checkForNull(json.optString(isAurum ? "deviceID" : "deviceId")));
            setDeviceNotificationID(Utils.checkForNull(json.optString(isAurum ? "deviceNotificationID" :"deviceNotificationId")));
            setHomeLatitude(json.optDouble("homeLatitude", 0d));
            setHomeLongitude(json.optDouble("homeLongitude", 0d));
            setWorkLatitude(json.optDouble("workLatitude", 0d));
            setWorkLongitude(json.optDouble("workLongitude", 0d));
            setHomeZip(Utils.checkForNull(json.optString("homeZip")));
            setWorkZip(Utils.checkForNull(json.optString("workZip")));
            setLastModifiedDate(Utils.checkForNull(json.optString("lastModifiedDate")));
            setMessagingType(Utils.checkForNull(json.optString("messagingType")));
            setOffset(Utils.checkForNull(json.optString("offset")));
            setPlatformCode(Utils.checkForNull(json.optString("platformCode")));
            setReRegistrationLatitude(json.optDouble("reRegistrationLatitude", 0d));
            setReRegistrationLongitude(json.optDouble("reRegistrationLongitude", 0d));
            setTimeZone(Utils.checkForNull(json.optString("timeZone")));
            setGravyDeviceId(Utils.checkForNull(json.optString(isAurum ? "gravyDeviceID" :"gravyDeviceId")));
            // Reads the same key as the line above, so gravyDeviceId and gravyDeviceIdentifier
            // always start out with the same value.
            setGravyDeviceIdentifier(Utils.checkForNull(json.optString(isAurum ? "gravyDeviceID" :"gravyDeviceId")));
            setIsNotificationAllowed(json.optBoolean("notificationAllowed", false));
            setDeviceUrl(Utils.checkForNull(json.optString("deviceUrl")));
            setMacAddress(Utils.checkForNull(json.optString("macAddress")));
            setAdvertisersId(Utils.checkForNull(json.optString("deviceAdvertiserID")));
            setCustomerDeviceId(Utils.checkForNull(json.optString("customerDeviceID")));
            setCurrentGravyUserId(Utils.checkForNull(json.optString("currentGravyUserID")));
            // This is the last statement in the outer try, so catching here changes only which
            // message gets logged, not which fields end up set.
            try {
                setIsActive(json.optBoolean("isActive",false));
            } catch (Exception e) {
                Log.e(TAG,"GravyDevice(JSONObject json, isActive) "+e);
            }

        } catch (Exception e) {
            Log.e(TAG,"GravyDevice(JSONObject json, boolean isAurum) "+e);
        }
    }

    /**
     * SquidB's ModelCreator rebuilds GravyDevice instances from a Parcel, which lets the model
     * travel in Intents and Bundles.
     */
    public static final Parcelable.Creator<GravyDevice> CREATOR = new AbstractModel.ModelCreator<>(GravyDevice.class);
}
