/*
 * Maps a user profile onto the SquiDB table "UserProfile" and fills it from server JSON. Static
 * setup runs in a fixed order: it creates the 25-slot PROPERTIES array, then the TABLE that holds
 * it, then the column properties that point back at TABLE, and only then fills the array. Any new
 * column must follow that order. The constructors build a model empty, from a cursor row, or by
 * parsing JSON with keys chosen by the isAurum flag. Parsed GravyDevice objects go into a devices
 * array kept outside the table columns, and bad input is logged rather than thrown. The setters
 * return this, so the parsers can chain them.
 */
package com.dalnevik.gravysdk.core.data;

import android.content.ContentValues;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.core.util.Utils;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends GravyUserSpec, whose annotated static fields carry the same names as the columns
 * declared below.
 */
public class GravyUser extends GravyUserSpec {
    public static final String TAG = "GravyUser";

    //all properties of this model
    public static final Property<?>[] PROPERTIES = new Property[25];

    // The TABLE object representing the database table to which this model class
    // is mapped--useful for specifying qualified field names in Query objects
    public static final Table TABLE = new Table(GravyUser.class, PROPERTIES, "UserProfile", null);

    // We have to define all of our model properties after the PROPERTIES array
    // since the property references will have to refer back to the TABLE

    // Automatically generated id property for all models
    public static final Property.LongProperty ID = new Property.LongProperty(TABLE, "id", "PRIMARY KEY AUTOINCREMENT");

    /**
     * The JSON constructors fill this column and GRAVY_USER_ID from the same key, so the two hold
     * equal values after parsing.
     */
    public static final Property.StringProperty GRAVY_USER_IDENTIFIER = new Property.StringProperty(TABLE, "gravyUserIdentifier");

    public static final Property.StringProperty USER_ID = new Property.StringProperty(TABLE, "userId");

    public static final Property.StringProperty FIRST_NAME = new Property.StringProperty(TABLE, "firstName");

    public static final Property.StringProperty LAST_NAME = new Property.StringProperty(TABLE, "lastName");

    public static final Property.StringProperty NAME = new Property.StringProperty(TABLE, "name");

    public static final Property.StringProperty EMAIL = new Property.StringProperty(TABLE, "email");

    /**
     * The user-object parsers read this from "isActive", but the non-Aurum branch reads it from
     * "active". optBoolean yields false when the key is absent.
     */
    public static final Property.BooleanProperty ACTIVE = new Property.BooleanProperty(TABLE,
            "isActive");

    /**
     * This column and the next four have getters only and no constructor here sets them, so they
     * hold values only when loaded from a cursor or set through the base model's set.
     */
    public static final Property.StringProperty AGE_RANGE = new Property.StringProperty(TABLE, "ageRange");

    public static final Property.StringProperty GENDER = new Property.StringProperty(TABLE, "gender");
    public static final Property.StringProperty CHILDREN = new Property.StringProperty(TABLE, "children");
    public static final Property.StringProperty MARITAL_STATUS = new Property.StringProperty(TABLE, "maritalStatus");
    public static final Property.StringProperty HOUSE_HOLD_INCOME = new Property.StringProperty(TABLE, "houseHoldIncome");


    /**
     * The JSON constructors do not read PLATFORM or DEVICE_ID, so callers fill them with
     * setPlatform and setDeviceId.
     */
    public static final Property.StringProperty PLATFORM = new Property.StringProperty(TABLE, "platform");

    public static final Property.StringProperty DEVICE_ID = new Property.StringProperty(
            TABLE, "deviceId");
    public static final Property.StringProperty USER_URL = new Property.StringProperty(
            TABLE, "userUrl");
    public static final Property.StringProperty LAST_MODIFIED_DATE = new Property.StringProperty(
            TABLE, "lastModifiedDate");
    public static final Property.StringProperty REGISTRATION_DATE = new Property.StringProperty(
            TABLE, "registrationDate");
    public static final Property.StringProperty GRAVY_USER_URL = new Property.StringProperty(
            TABLE, "gravyUserUrl");
    public static final Property.StringProperty GRAVY_USER_ID = new Property.StringProperty(
            TABLE, "gravyUserId");
    /**
     * defaultValues makes this true, but the JSON constructors set it explicitly and fall back to
     * false when the key is missing. A parsed user without the key therefore ends up false, not
     * true.
     */
    public static final Property.BooleanProperty NOTIFICATION_ALLOWED = new Property.BooleanProperty(
            TABLE, "notificationAllowed");

    /**
     * No setter or parser here touches this column, so it holds the default true from
     * defaultValues unless it is read from a cursor.
     */
    public static final Property.BooleanProperty DEFAULT_USER = new Property.BooleanProperty(
            TABLE, "defaultUser");

    /**
     * This column, GUEST_USER_ID and DEVICE_NOTIFICATION_SETTINGS are stored without checkForNull,
     * so a missing key leaves the empty string that optString returns.
     */
    public static final Property.StringProperty CUSTOMER_USER_ID = new Property.StringProperty(TABLE, "customerUserID");
    public static final Property.StringProperty GUEST_USER_ID = new Property.StringProperty(TABLE, "guestUserID");
    public static final Property.StringProperty DEVICE_NOTIFICATION_SETTINGS = new Property.StringProperty(TABLE, "deviceNotificationSettings");

    static {
        // Registers ID as the table's id column, the same property that getIdProperty returns.
        TABLE.setIdProperty(ID);
        // TABLE received this array while it was still empty and keeps the same array object, so
        // these assignments give the table its columns. The array length of 25 must grow with any
        // new column.
        PROPERTIES[0] = ID;
        PROPERTIES[1] = GRAVY_USER_IDENTIFIER;
        PROPERTIES[2] = USER_ID;
        PROPERTIES[3] = FIRST_NAME;
        PROPERTIES[4] = LAST_NAME;
        PROPERTIES[5] = NAME;
        PROPERTIES[6] = EMAIL;
        PROPERTIES[7] = ACTIVE;
        PROPERTIES[8] = AGE_RANGE;
        PROPERTIES[9] = GENDER;
        PROPERTIES[10] = CHILDREN;
        PROPERTIES[11] = MARITAL_STATUS;
        PROPERTIES[12] = HOUSE_HOLD_INCOME;
        PROPERTIES[13] = PLATFORM;
        PROPERTIES[14] = DEVICE_ID;
        PROPERTIES[15] = USER_URL;
        PROPERTIES[16] = LAST_MODIFIED_DATE;
        PROPERTIES[17] = REGISTRATION_DATE;
        PROPERTIES[18] = GRAVY_USER_URL;
        PROPERTIES[19] = GRAVY_USER_ID;
        PROPERTIES[20] = NOTIFICATION_ALLOWED;
        PROPERTIES[21] = DEFAULT_USER;
        PROPERTIES[22] = CUSTOMER_USER_ID;
        PROPERTIES[23] = GUEST_USER_ID;
        PROPERTIES[24] = DEVICE_NOTIFICATION_SETTINGS;
    }

    /**
     * A single shared object, filled in the static block below. getDefaultValues returns this same
     * instance, so changing it changes the defaults for every GravyUser.
     */
    protected static final ContentValues defaultValues = new ContentValues();

    @Override
    public Property.LongProperty getIdProperty() {
        return ID;
    }

    @Override
    public Property<?>[] getLocalGravyProps() {
		// Returns the shared PROPERTIES array itself, not a copy.
		return GravyUser.PROPERTIES;
    }

    /**
     * Parcel creator built on SquiDB's ModelCreator for this class.
     */
    public static final Parcelable.Creator<GravyUser> CREATOR = new AbstractModel.ModelCreator<GravyUser>(
            GravyUser.class);

    static {
        // Both notification permission and default-user start true for a model until something
        // sets them.
        defaultValues.put(NOTIFICATION_ALLOWED.getName(), true);
        defaultValues.put(DEFAULT_USER.getName(),true);
    }

    @Override
    public ContentValues getDefaultValues() {
        return defaultValues;
    }

    @Override
    public GravyUser clone() {
        return (GravyUser) super.clone();
    }

    public GravyUser() {
    }

    /**
     * Loads column values from the cursor's current row. devices stays null here because it is not
     * a column.
     */
    public GravyUser(SquidCursor<GravyUser> c) {
        this();
        readPropertiesFromCursor(c);
    }

    /**
     * Parses a server user JSON string. With isAurum, fields come from the "user" object when that
     * key exists, otherwise from the top level. Without isAurum, fields come from the top level
     * only, and devices may come from a "devices" array. Errors are logged, not thrown, so setters
     * applied before a failure keep their values and the caller gets a partly filled model.
     */
    public GravyUser(String userString, boolean isAurum) {
        this();

        try {
            if (isAurum) {
                JSONObject jsonObject = new JSONObject(userString);

                // Falls back to the top-level object when there is no "user" key, so both wrapped
                // and flat payloads parse.
                JSONObject displayObj = jsonObject;

                if (jsonObject.has("user"))
                    displayObj = jsonObject.optJSONObject("user");

                // Inside this branch isAurum is always true, so each ternary picks the capitalised
                // ID key. The customer, guest and notification-settings values are read from the
                // top-level object, not from displayObj.
                this.setUserUrl(Utils.checkForNull(displayObj.optString("userUrl")))
                        .setIsActive(displayObj.optBoolean("isActive"))
                        .setUserId(Utils.checkForNull(displayObj.optString(isAurum ? "userID" : "userId")))
                        .setCustomerUserId(jsonObject.optString(isAurum ? "customerUserID" : "userId"))
                        .setGuestUserId(jsonObject.optString("guestUserID"))
                        .setDeviceNotificationSettings(jsonObject.optString("deviceNotificationSettings"))
                        .setLastModifiedDate(Utils.checkForNull(displayObj.optString("lastModifiedDate")))
                        .setRegistrationDate(Utils.checkForNull(displayObj.optString("registrationDate")));

                // Device parsing has its own catch so that a bad device cannot stop the user
                // fields below. If the GravyDevice constructor throws, devices stays allocated
                // with a null slot.
                try {
                    JSONObject deviceObj = jsonObject.optJSONObject("device");

                    if (deviceObj != null) {
                        devices = new Parcelable[1];
                        GravyDevice device = new GravyDevice(deviceObj, isAurum);
                        // The device is read from the top level, but it takes the user's
                        // gravyUserID from displayObj.
                        device.setGravyUserId(Utils.checkForNull(displayObj.optString(isAurum ? "gravyUserID" : "gravyUserId")));
                        devices[0] = device;
                    }
                } catch (Exception ignored) {
                }

                // gravyUserID fills both GRAVY_USER_ID and GRAVY_USER_IDENTIFIER. A missing
                // notificationAllowed key gives false, overriding the true from defaultValues.
                this.setGravyUserUrl(Utils.checkForNull(displayObj.optString("gravyUserUrl")))
                        .setGravyUserId(Utils.checkForNull(displayObj.optString(isAurum ? "gravyUserID" : "gravyUserId")))
                        .setGravyUserIdentifier(Utils.checkForNull(displayObj.optString(isAurum ? "gravyUserID" : "gravyUserId")))
                        .setIsNotificationAllowed(displayObj.optBoolean("notificationAllowed", false));
            } else {
                final JSONObject jSONObject = new JSONObject(userString);

                // isAurum is false here, so each ternary picks the second key. As a result
                // "userId" feeds both USER_ID and CUSTOMER_USER_ID.
                this.setUserUrl(Utils
                        .checkForNull(jSONObject.optString("userUrl")))
                        .setIsActive(jSONObject.optBoolean("active"))
                        .setUserId(Utils.checkForNull(jSONObject.optString(isAurum ? "userID" : "userId")))
                        .setCustomerUserId(jSONObject.optString(isAurum ? "customerUserID" : "userId"))
                        .setLastModifiedDate(Utils.checkForNull(jSONObject.optString("lastModifiedDate")))
                        .setRegistrationDate(Utils.checkForNull(jSONObject.optString("registrationDate")));

                // A "devices" array takes priority, and the single "device" object is read only
                // when no array is present.
                JSONArray devicesJsonArray = jSONObject.optJSONArray("devices");

                if (devicesJsonArray != null) {
                    int len = devicesJsonArray.length();
                    // There is one slot per array entry. Entries that are not objects, or whose
                    // parse throws, stay null: a 3-entry array with one bad entry yields a
                    // length-3 array holding one null.
                    devices = new Parcelable[len];
                    for (int i = 0; i < len; i++) {
                        try {
                            JSONObject deviceObj = devicesJsonArray.optJSONObject(i);
                            if (deviceObj != null) {
                                GravyDevice device = new GravyDevice(deviceObj, isAurum);
                                devices[i] = device;
                            }

                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // Unlike the Aurum branch, this device does not get a gravyUserId copied from
                    // the user.
                    try {
                        JSONObject deviceObj = jSONObject.optJSONObject("device");
                        if (deviceObj != null) {
                            devices = new Parcelable[1];
                            GravyDevice device = new GravyDevice(deviceObj, isAurum);
                            devices[0] = device;
                        }
                    } catch (Exception ignored) {
                    }

                }
                // Same double fill of the two gravy ID columns and the same false default for
                // notificationAllowed as the Aurum branch.
                this.setGravyUserUrl(Utils.checkForNull(jSONObject.optString("gravyUserUrl")))
                        .setGravyUserId(Utils.checkForNull(jSONObject.optString(isAurum ? "gravyUserID" : "gravyUserId")))
                        .setGravyUserIdentifier(Utils.checkForNull(jSONObject.optString(isAurum ? "gravyUserID" : "gravyUserId")))
                        .setIsNotificationAllowed(jSONObject.optBoolean("notificationAllowed", false));
            }
        } catch (Exception e) {
            Log.getLog().e(TAG, TAG + ":", e, null);
        }
    }

    /**
     * Needs a "user" object in the payload. Without it, displayObj is null, the first field access
     * throws, and the catch only logs it, so the model keeps its defaults. Unlike the two-argument
     * constructor, the customer, guest and notification-settings values come from displayObj, and
     * only a single top-level "device" is read.
     */
    public GravyUser(String userString, boolean isAurum, boolean failedServerConstruct) {
        this();

        try {
            final JSONObject jsonObject = new JSONObject(userString);

            JSONObject displayObj = jsonObject.optJSONObject("user");

            this.setUserUrl(Utils
                    .checkForNull(displayObj.optString("userUrl")))
                    .setIsActive(displayObj.optBoolean("isActive"))
                    .setUserId(Utils.checkForNull(displayObj.optString(isAurum ? "userID" : "userId")))
                    .setCustomerUserId(displayObj.optString(isAurum ? "customerUserID" : "userId"))
                    .setGuestUserId(displayObj.optString("guestUserID"))
                    .setDeviceNotificationSettings(displayObj.optString("deviceNotificationSettings"))
                    .setLastModifiedDate(Utils.checkForNull(displayObj.optString("lastModifiedDate")))
                    .setRegistrationDate(Utils.checkForNull(displayObj.optString("registrationDate")));
            try {

                // The device sits beside "user" at the top level, while its gravyUserId comes from
                // inside "user".
                JSONObject deviceObj = jsonObject.optJSONObject("device");
                if (deviceObj != null) {
                    devices = new Parcelable[1];
                    GravyDevice device = new GravyDevice(deviceObj, isAurum);
                    device.setGravyUserId(Utils.checkForNull(displayObj.optString(isAurum ? "gravyUserID" : "gravyUserId")));
                    devices[0] = device;
                }

            } catch (Exception e) {
            }
            this.setGravyUserUrl(Utils
                    .checkForNull(displayObj.optString("gravyUserUrl")))
                    .setGravyUserId(Utils.checkForNull(displayObj.optString(isAurum ? "gravyUserID" : "gravyUserId")))
                    .setGravyUserIdentifier(Utils.checkForNull(displayObj.optString(isAurum ? "gravyUserID" : "gravyUserId")))
                    .setIsNotificationAllowed(displayObj.optBoolean("notificationAllowed", false));
        } catch (Exception e) {
            Log.getLog().e(TAG, TAG + ":", e, null);
        }
    }


    /**
     * Parsed devices, held outside PROPERTIES so they are not a table column. The getters cast
     * them back to GravyDevice. The field is null when no device data was found.
     */
    private Parcelable[] devices;

    // Mapping to readable type in SDK
    public GravyDevice[] getGravyDevices() {

        // Builds a fresh GravyDevice array on each call, and null slots stay null. An element that
        // is not a GravyDevice, which setDevicesTemp allows, throws ClassCastException.
        if (devices == null)
            return null;

        GravyDevice[] devicesTemp = new GravyDevice[devices.length];

        for (int i = 0; i < this.devices.length; i++) {
            devicesTemp[i] = (GravyDevice) this.devices[i];
        }
        return devicesTemp;
    }

    public Parcelable[] getDevicesTemp() {
        // Returns the internal array itself, so writes through it change this model's devices.
        return devices;
    }

    /**
     * Same cast-and-copy as getGravyDevices, for an array held elsewhere. A null input returns
     * null.
     */
    public static GravyDevice[] getGravyStaticDevices(Parcelable[] devicesTemp) {

        if (devicesTemp == null)
            return null;

        GravyDevice[] devices = new GravyDevice[devicesTemp.length];

        for (int i = 0; i < devicesTemp.length; i++) {
            devices[i] = (GravyDevice) devicesTemp[i];
        }
        return devices;
    }

    public void setDevicesTemp(Parcelable[] devicesTemp) {
        // Stores the caller's array without copying it or checking its type. getGravyDevices casts
        // the elements later.
        devices = devicesTemp;
    }

    public String getGravyUserIdentifier() {
        return get(GRAVY_USER_IDENTIFIER);
    }

    /**
     * Returning this lets the constructors chain the setters.
     */
    public GravyUser setGravyUserIdentifier(String gravyUserIdentifier) {
        set(GRAVY_USER_IDENTIFIER, gravyUserIdentifier);
        return this;
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public GravyUser setUserId(String userId) {
        set(USER_ID, userId);
        return this;
    }

    public Boolean isActive() {
        return get(ACTIVE);
    }

    public GravyUser setIsActive(Boolean userId) {
        set(ACTIVE, userId);
        return this;
    }

    public String getAgeRange() {
        return get(AGE_RANGE);
    }

    public String getGender() {
        return get(GENDER);
    }

    public String getChildren() {
        return get(CHILDREN);
    }

    public String getMaritalStatus() {
        return get(MARITAL_STATUS);
    }

    public String getHouseHoldIncome() {
        return get(HOUSE_HOLD_INCOME);
    }

    public String getPlatform() {
        return get(PLATFORM);
    }
    public GravyUser setPlatform(String platform) {
        set(PLATFORM, platform);
        return this;
    }

    public String getDeviceId() {
        return get(DEVICE_ID);
    }
    public GravyUser setDeviceId(String deviceId) {
        set(DEVICE_ID, deviceId);
        return this;
    }

    public GravyUser setUserUrl(String userUrl) {
        set(USER_URL, userUrl);
        return this;
    }

    public GravyUser setLastModifiedDate(String lastModifiedDate) {
        set(LAST_MODIFIED_DATE, lastModifiedDate);
        return this;
    }

    public GravyUser setRegistrationDate(String registrationDate) {
        set(REGISTRATION_DATE, registrationDate);
        return this;
    }

    public GravyUser setGravyUserUrl(String gravyUserUrl) {
        set(GRAVY_USER_URL, gravyUserUrl);
        return this;
    }

    public String getCustomerUserId() {
        return get(CUSTOMER_USER_ID);
    }

    public GravyUser setCustomerUserId(String customerUserId) {
        set(CUSTOMER_USER_ID, customerUserId);
        return this;
    }

    public GravyUser setGuestUserId(String guestUserId) {
        set(GUEST_USER_ID, guestUserId);
        return this;
    }

    public String getGravyUserId() {
        return get(GRAVY_USER_ID);
    }

    public GravyUser setGravyUserId(String gravyUserId) {
        set(GRAVY_USER_ID, gravyUserId);
        return this;
    }

    public String getDeviceNotificationSettings() {
        return get(DEVICE_NOTIFICATION_SETTINGS);
    }

    public GravyUser setDeviceNotificationSettings(String deviceNotificationSettings) {
        set(DEVICE_NOTIFICATION_SETTINGS, deviceNotificationSettings);
        return this;
    }

    public Boolean isNotificationAllowed() {
        return get(NOTIFICATION_ALLOWED);
    }

    public GravyUser setIsNotificationAllowed(Boolean notificationAllowed) {
        set(NOTIFICATION_ALLOWED, notificationAllowed);
        return this;
    }

    @Override
    public GravyUser setId(long id) {
        super.setId(id);
        return this;
    }


}
