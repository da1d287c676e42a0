/*
 * Declares one static field per user attribute, each annotated with @PropMap carrying a server
 * field name. Those names match the column names GravyUser gives its properties, and id is the
 * only field without an annotation.
 */
package com.dalnevik.gravysdk.core.data;

/**
 * Every field is static, so each name holds one value shared by all subclasses and instances
 * rather than one per user.
 */
public abstract class GravyUserSpec extends ModelBridge {

    /**
     * GravyUser declares its own TAG with the same text, which hides this one inside that class.
     */
    public static final String TAG = "GravyUser";

    @PropMap(serverFieldName = "gravyUserIdentifier")
    public static String gravyUserIdentifier;

    @PropMap(serverFieldName = "userId")
    public static String userId;

    @PropMap(serverFieldName = "firstName")
    public static String firstName;

    @PropMap(serverFieldName = "lastName")
    public static String lastName;

    @PropMap(serverFieldName = "name")
    public static String name;

    @PropMap(serverFieldName = "email")
    public static String email;

    /**
     * isActive, notificationAllowed and defaultUser are primitive booleans, matching the
     * BooleanProperty columns in GravyUser.
     */
    @PropMap(serverFieldName = "isActive")
    public static boolean isActive;

    @PropMap(serverFieldName = "ageRange")
    public static String ageRange;

    @PropMap(serverFieldName = "gender")
    public static String gender;

    @PropMap(serverFieldName = "children")
    public static String children;

    @PropMap(serverFieldName = "maritalStatus")
    public static String maritalStatus;

    @PropMap(serverFieldName = "houseHoldIncome")
    public static String houseHoldIncome;

    @PropMap(serverFieldName = "platform")
    public static String platform;

    @PropMap(serverFieldName = "deviceId")
    public static String deviceId;

    @PropMap(serverFieldName = "userUrl")
    public static String userUrl;

    @PropMap(serverFieldName = "lastModifiedDate")
    public static String lastModifiedDate;

    @PropMap(serverFieldName = "registrationDate")
    public static String registrationDate;

    @PropMap(serverFieldName = "gravyUserUrl")
    public static String gravyUserUrl;

    @PropMap(serverFieldName = "gravyUserId")
    public static String gravyUserId;

    @PropMap(serverFieldName = "notificationAllowed")
    public static boolean notificationAllowed;

    @PropMap(serverFieldName = "defaultUser")
    public static boolean defaultUser;

    @PropMap(serverFieldName = "customerUserID")
    public static String customerUserID;

    @PropMap(serverFieldName = "guestUserID")
    public static String guestUserID;

    @PropMap(serverFieldName = "deviceNotificationSettings")
    public static String deviceNotificationSettings;

    public static long id;
}
