/*
 * Holds one user profile as a Parcelable and turns it into a GravyUser. Almost every field is
 * static, so all instances share the same values, including one rebuilt from a Parcel. Only active
 * and parcelableArray belong to an instance. writeToParcel and readFromParcel walk the same fields
 * in the same order. CREATOR passes a Parcel to the private constructor, which calls
 * readFromParcel. getGravyUser copies the current values through the getters into a new GravyUser,
 * keyed by that class's constants.
 */
package com.dalnevik.gravysdk.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.util.Log;

public class InternalGravyUser implements Parcelable {

    public static final String TAG = "InternalGravyUser";

    public InternalGravyUser(){}
    /**
     * Static, like most fields here: reading any Parcel replaces this value for every instance at
     * once.
     */
    public static long id;

    public static String guestUserID;

    /**
     * A static flag kept apart from the instance field active; isActive() and the Parcel read and
     * write active, not this one.
     */
    public static boolean isActive;

    public static boolean defaultUser;

    public static String gravyUserId;

    public static String gravyUserIdentifier;

    public static String userId;

    public static String email;

    public static String name;

    public static String platform;

    public static String ageRange;

    public static String gender;

    public static String children;

    public static String maritalStatus;

    public static String houseHoldIncome;

    public static String firstName;

    public static String lastName;

    /**
     * An instance array carried in the Parcel between houseHoldIncome and platform; its elements
     * are resolved with the SDK class loader when read back.
     */
    private Parcelable[] parcelableArray;

    public static String deviceNotificationSettings;

    /**
     * A per-instance flag written to the Parcel as 1 or 0 and returned by isActive(); an instance
     * from the no-arg constructor holds false.
     */
    private boolean active;

    public static String deviceId;

    public static String lastModifiedDate;

    public static String registrationDate;

    public static String gravyUserUrl;

    public static String userUrl;

    public static String customerUserID;

    public static boolean notificationAllowed;

    /**
     * Builds a new GravyUser on each call. Every value except ACTIVE comes from the shared static
     * fields, so two instances yield the same data apart from ACTIVE, which comes from this
     * instance's active flag.
     */
    public GravyUser getGravyUser() {
        GravyUser gravyUser = new GravyUser();
        gravyUser.set(GravyUser.GRAVY_USER_ID, getGravyUserId());
        gravyUser.set(GravyUser.ID, getId());
        gravyUser.set(GravyUser.ACTIVE, isActive());
        gravyUser.set(GravyUser.AGE_RANGE, getAgeRange());
        gravyUser.set(GravyUser.CHILDREN, getChildren());
        gravyUser.set(GravyUser.CUSTOMER_USER_ID, getCustomerUserID());
        gravyUser.set(GravyUser.DEFAULT_USER, isDefaultUser());
        gravyUser.set(GravyUser.DEVICE_ID, getDeviceId());
        gravyUser.set(GravyUser.DEVICE_NOTIFICATION_SETTINGS, getDeviceNotificationSettings());
        gravyUser.set(GravyUser.EMAIL, getEmail());
        gravyUser.set(GravyUser.FIRST_NAME, getFirstName());
        gravyUser.set(GravyUser.GENDER, getGender());
        gravyUser.set(GravyUser.GRAVY_USER_IDENTIFIER, getGravyUserIdentifier());
        gravyUser.set(GravyUser.GRAVY_USER_URL, getGravyUserUrl());
        gravyUser.set(GravyUser.GRAVY_USER_ID, getGravyUserId());
        gravyUser.set(GravyUser.HOUSE_HOLD_INCOME, getHouseHoldIncome());
        gravyUser.set(GravyUser.LAST_MODIFIED_DATE, getLastModifiedDate());
        gravyUser.set(GravyUser.LAST_NAME, getLastName());
        gravyUser.set(GravyUser.MARITAL_STATUS, getMaritalStatus());
        gravyUser.set(GravyUser.NAME, getName());
        gravyUser.set(GravyUser.NOTIFICATION_ALLOWED, isNotificationAllowed());
        gravyUser.set(GravyUser.PLATFORM, getPlatform());
        gravyUser.set(GravyUser.REGISTRATION_DATE, getRegistrationDate());
        gravyUser.set(GravyUser.USER_ID, getUserId());
        gravyUser.set(GravyUser.USER_URL, getUserUrl());
        return gravyUser;
    }

    /**
     * Used only by CREATOR. Reading assigns the shared static fields as a side effect, not just
     * this object's state.
     */
    private InternalGravyUser(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Log.getLog().v(TAG, " writeToParcel..." + flags, new String[]{flags+""});
        // The order of writes here is the wire format. readFromParcel must read the same types in
        // the same order, or every later value shifts. For example, adding a string write before
        // id would make readLong consume string bytes.
        dest.writeString(gravyUserIdentifier);
        dest.writeString(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(name);
        dest.writeString(email);
        // Booleans travel as int 1 or 0; on read only exactly 1 becomes true, so any other int
        // reads as false.
        dest.writeInt(active == true ? 1 : 0);
        dest.writeString(ageRange);
        dest.writeString(gender);
        dest.writeString(children);
        dest.writeString(maritalStatus);
        dest.writeString(houseHoldIncome);
        dest.writeParcelableArray(parcelableArray, flags);
        dest.writeString(platform);
        dest.writeString(deviceId);
        dest.writeString(userUrl);
        dest.writeString(lastModifiedDate);
        dest.writeString(registrationDate);
        dest.writeString(gravyUserUrl);
        dest.writeString(gravyUserId);
        dest.writeLong(id);
        dest.writeInt(notificationAllowed == true ? 1 : 0);
        dest.writeString(customerUserID);
        dest.writeInt(defaultUser == true ? 1 : 0);
        dest.writeString(guestUserID);
        dest.writeString(deviceNotificationSettings);

    }


    private void readFromParcel(Parcel in) {
        Log.getLog().v(TAG, " readFromParcel...", new String[0]);

        gravyUserIdentifier = in.readString();
        userId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        name = in.readString();
        email = in.readString();
        active = in.readInt() == 1;
        ageRange = in.readString();
        gender = in.readString();
        children = in.readString();
        maritalStatus = in.readString();
        houseHoldIncome = in.readString();
        // The SDK class loader is passed so element classes of the array can be resolved when
        // unparceling.
        parcelableArray = in.readParcelableArray(GravyClientManager.getSDKClassLoader());
        platform = in.readString();
        deviceId = in.readString();
        userUrl = in.readString();
        lastModifiedDate = in.readString();
        registrationDate = in.readString();
        gravyUserUrl = in.readString();
        gravyUserId = in.readString();
        id = in.readLong();
        notificationAllowed = in.readInt() == 1;
        customerUserID = in.readString();
        defaultUser = in.readInt() == 1;
        guestUserID = in.readString();
        deviceNotificationSettings = in.readString();


    }

    /**
     * A raw Creator whose methods delegate to helpers: createFromParcel goes through the private
     * constructor, and newArray returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<InternalGravyUser> CREATOR = new Parcelable.Creator() {

        public InternalGravyUser createFromParcel(Parcel source) {
            return createUser(source);
        }


        public InternalGravyUser[] newArray(int size) {
            return newUserArray(size);
        }

        public InternalGravyUser createUser(Parcel in) {
            return new InternalGravyUser(in);
        }


        public InternalGravyUser[] newUserArray(int size) {
            return new InternalGravyUser[size];
        }

    };

    /**
     * Returns this instance's active flag, set by readFromParcel or false by default, not the
     * static isActive.
     */
    public boolean isActive() {
        return this.active;
    }

    public static String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public static String getLastName() {
        return lastName;
    }

    public static String getMaritalStatus() {
        return maritalStatus;
    }

    public static String getName() {
        return name;
    }

    public static boolean isNotificationAllowed() {
        return notificationAllowed;
    }

    public static String getPlatform() {
        return platform;
    }

    public static String getRegistrationDate() {
        return registrationDate;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserUrl() {
        return userUrl;
    }

    public static String getAgeRange() {
        return ageRange;
    }

    public static String getChildren() {
        return children;
    }

    public static String getCustomerUserID() {
        return customerUserID;
    }

    public static boolean isDefaultUser() {
        return defaultUser;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getDeviceNotificationSettings() {
        return deviceNotificationSettings;
    }

    public static String getEmail() {
        return email;
    }

    public static String getFirstName() {
        return firstName;
    }

    public static String getGender() {
        return gender;
    }

    public static String getGravyUserId() {
        return gravyUserId;
    }

    public static String getGravyUserIdentifier() {
        return gravyUserIdentifier;
    }

    public static String getGravyUserUrl() {
        return gravyUserUrl;
    }

    public static String getHouseHoldIncome() {
        return houseHoldIncome;
    }

    public static long getId() {
        return id;
    }

}
