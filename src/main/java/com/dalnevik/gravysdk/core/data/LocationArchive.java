/*
 * Declares the fields of an archived location fix and, through PropMap, the server field name each
 * one maps to. isPublished is the only field marked localOnly, and groupId has no mapping at all.
 * The fields are static; LocationArchiveModel keeps per-row values in its column Properties.
 */
package com.dalnevik.gravysdk.core.data;

public abstract class LocationArchive extends ModelBridge {

    public static long groupId;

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

    @PropMap(serverFieldName = "locationService")
    public static String locationService;

    @PropMap(serverFieldName = "sdkVersion")
    public static String sdkVersion;

    @PropMap(serverFieldName = "timestamp")
    public static long timestamp;

    @PropMap(serverFieldName = "timezone")
    public static String timezone;

}
