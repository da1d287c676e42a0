/*
 * Holds five values describing one notification and carries them between components as a
 * Parcelable. writeToParcel and readFromParcel must keep the same field order, because a Parcel
 * stores values without names. equals and hashCode cover all five fields, and a null string
 * matches only another null.
 */
package com.dalnevik.gravysdk.gold.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

public final class NotificationTag implements Parcelable {
	public static final String TAG = "NotificationTag";

	private String message;
	private String params;
	private String notificationString;
	private int notificationID;
	private long systemTime;

	

	public NotificationTag(final String message, final String params, final String notificationString, final int notificationID, final long systemTime) {
		this.message = message;
		this.params = params;
		this.notificationString = notificationString;
		this.notificationID = notificationID;
		this.systemTime = systemTime;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int messageFlag) {
		Log.getLog().v(TAG, "ContentDataTypeMap writeToParcel..." + messageFlag, new String[] { "" + messageFlag });
		parcel.writeString(message);
		parcel.writeString(params);
		parcel.writeString(notificationString);
		parcel.writeInt(notificationID);
		parcel.writeLong(systemTime);
	}

	private void readFromParcel(final Parcel parcel) {
		Log.getLog().v(TAG, "ContentDataTypeMap readFromParcel...", new String[0]);
		message = parcel.readString();
		params = parcel.readString();
		notificationString = parcel.readString();
		notificationID = parcel.readInt();
		systemTime = parcel.readLong();
	}

	/**
	 * createFromParcel builds the tag through the private Parcel constructor, and newArray returns
	 * a typed NotificationTag array.
	 */
	public static final Parcelable.Creator<NotificationTag> CREATOR = new Parcelable.Creator() {

		@Override
		public Object createFromParcel(final Parcel parcel) {
			return parseParcel(parcel);
		}

		@Override
		public Object[] newArray(final int size) {
			return createTagArray(size);
		}

		public NotificationTag parseParcel(final Parcel parcel) {
			return new NotificationTag(parcel);
		}

		public NotificationTag[] createTagArray(final int size) {
			return new NotificationTag[size];
		}
	};

	private NotificationTag(final Parcel parcel) {
		readFromParcel(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int hashCode() {
		int result = 267 + ((message != null) ? message.hashCode() : 0);
		result = 89 * result + ((params != null) ? params.hashCode() : 0);
		result = 89 * result + ((notificationString != null) ? notificationString.hashCode() : 0);
		result = 89 * result + notificationID;
		// The long is folded by XOR-ing its two halves: systemTime 4294967297 (high half 1, low
		// half 1) contributes 0.
		result = 89 * result + (int) (systemTime ^ (systemTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(final Object object) {
		boolean returnValue = false;
		// Requires the exact same class, so a null argument or any other type gives false.
		if (object != null && this.getClass() == object.getClass()) {
			final NotificationTag notificationTag = (NotificationTag) object;
			if ((message == null ? notificationTag.message == null : message.equals(notificationTag.message)) 
					&& (params == null ? notificationTag.params == null : params.equals(notificationTag.params))
					&& (notificationString == null ? notificationTag.notificationString == null : notificationString.equals(notificationTag.notificationString))
					&& (notificationID == notificationTag.notificationID) && (systemTime == notificationTag.systemTime)) {
				returnValue = true;
			}
		}
		return returnValue;
	}

	@Override
	public String toString() {
		return "NotificationTag{" +
				"message=" + message +
				", params=" + params +
				", notificationString=" + notificationString +
				", notificationID=" + notificationID +
				", systemTime=" + systemTime +
				'}';
	}
}
