/*
 * Lists each device column as a static field, annotated with PropMap and a serverFieldName. Every
 * annotated field's server name equals both its own field name and the matching column name in
 * GravyDevice. The fields are static, so any value stored in one is shared by all instances
 * instead of belonging to a single device.
 */
package com.dalnevik.gravysdk.core.data;

public abstract class GravyDeviceSpec extends ModelBridge {

    /**
     * GravyDevice declares its own TAG with the same value, which hides this one inside that
     * subclass.
     */
    public static final String TAG = "Device";

    /**
     * The only field without a PropMap annotation; it corresponds to the local auto-increment id
     * column.
     */
    public static long id;
    @PropMap(serverFieldName = "associatedPhone")
    public static String associatedPhone;
    @PropMap(serverFieldName = "authenticationKey")
    public static String authenticationKey;
    @PropMap(serverFieldName = "currentLat")
    public static double currentLat;
    @PropMap(serverFieldName = "currentLong")
    public static double currentLong;
    @PropMap(serverFieldName = "deviceId")
    public static String deviceId;
    /**
     * The server name here uses a capital ID, the spelling the two-argument JSON constructor reads
     * when isAurum is true.
     */
    @PropMap(serverFieldName = "deviceNotificationID")
    public static String deviceNotificationID;
    @PropMap(serverFieldName = "homeLatitude")
    public static double homeLatitude;
    @PropMap(serverFieldName = "homeLongitude")
    public static double homeLongitude;
    @PropMap(serverFieldName = "workLatitude")
    public static double workLatitude;
    @PropMap(serverFieldName = "workLongitude")
    public static double workLongitude;
    @PropMap(serverFieldName = "homeZip")
    public static String homeZip;
    @PropMap(serverFieldName = "workZip")
    public static String workZip;
    @PropMap(serverFieldName = "lastModifiedDate")
    public static String lastModifiedDate;
    @PropMap(serverFieldName = "messagingType")
    public static String messagingType;
    @PropMap(serverFieldName = "offset")
    public static String offset;
    @PropMap(serverFieldName = "platformCode")
    public static String platformCode;
    @PropMap(serverFieldName = "reRegistrationLatitude")
    public static double reRegistrationLatitude;
    @PropMap(serverFieldName = "reRegistrationLongitude")
    public static double reRegistrationLongitude;
    @PropMap(serverFieldName = "timeZone")
    public static String timeZone;
    /**
     * Named with a lowercase d, the key the JSON constructors read when isAurum is false.
     */
    @PropMap(serverFieldName = "gravyDeviceId")
    public static String gravyDeviceId;
    @PropMap(serverFieldName = "gravyDeviceIdentifier")
    public static String gravyDeviceIdentifier;
    @PropMap(serverFieldName = "deviceUrl")
    public static String deviceUrl;
    @PropMap(serverFieldName = "gravyUserId")
    public static String gravyUserId;
    @PropMap(serverFieldName = "notificationAllowed")
    public static boolean notificationAllowed;
    @PropMap(serverFieldName = "defaultDevice")
    public static boolean defaultDevice;
    @PropMap(serverFieldName = "deviceAdvertiserID")
    public static String deviceAdvertiserID;
    @PropMap(serverFieldName = "macAddress")
    public static String macAddress;
    @PropMap(serverFieldName = "customerDeviceID")
    public static String customerDeviceID;
    @PropMap(serverFieldName = "currentGravyUserID")
    public static String currentGravyUserID;
    /**
     * The 30th annotated field; with id that makes 31, matching the PROPERTIES slots in
     * GravyDevice.
     */
    @PropMap(serverFieldName = "isActive")
    public static boolean isActive;

}
