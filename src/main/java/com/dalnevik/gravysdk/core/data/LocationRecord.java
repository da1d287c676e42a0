/*
 * Declares the fields of a recorded location fix and, through PropMap, the server field name of
 * each mapped one. Compared with LocationArchive, it adds speed, bearing, altProvider and
 * detectedAlter with no mapping, and macAddress mapped to MACAddress. It also spells the time zone
 * key timeZone rather than timezone.
 */
package com.dalnevik.gravysdk.core.data;

public abstract class LocationRecord extends ModelBridge {

    @PropMap(localOnly = true, serverFieldName = "isPublished")
    public static boolean isPublished = false;

    @PropMap(serverFieldName = "latitude")
    public static double latitude;

    @PropMap(serverFieldName = "longitude")
    public static double longitude;

    @PropMap(serverFieldName = "overrideNotificationAllowed")
    public static boolean overrideNotificationAllowed;

    @PropMap(serverFieldName = "highAccuracy")
    public static boolean highAccuracy;

    @PropMap(serverFieldName = "accuracy")
    public static float accuracy;

    public static long speed;

    public static long bearing;

    @PropMap(serverFieldName = "locationService")
    public static String locationService;

    public static String altProvider;

    public static long detectedAlter;

    @PropMap(serverFieldName = "sdkVersion")
    public static String sdkVersion;

    @PropMap(serverFieldName = "timestamp")
    public static long timestamp;

    @PropMap(serverFieldName = "MACAddress")
    public static String macAddress;

    @PropMap(serverFieldName = "timeZone")
    public static String timeZone;




}
