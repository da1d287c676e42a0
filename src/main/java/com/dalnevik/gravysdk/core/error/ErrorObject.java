/*
 * Holds one error record (code, message, exception name, code type, task type, status code) and
 * carries it through a Parcel so it can sit in a Bundle, where ErrorHandler ranks records by code.
 * writeToParcel and readFromParcel must handle the fields in the same order. CREATOR rebuilds
 * instances through the private Parcel constructor.
 */
package com.dalnevik.gravysdk.core.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.util.Log;

public final class ErrorObject implements Parcelable {
	private int code;
	
	private String message;
	
	private String exceptionName;
	
	/**
	 * Both codeType and taskType stay at -1 until assigned, and a Parcel round-trip keeps that -1.
	 */
	private int codeType = -1;
	
	private int taskType = -1;
	
	private String statusCode;
	
	public static final int TYPE_BACKGROUND = 0;
	
	public static final int TYPE_PARSING = 1;
	
	public static final String TAG = "ErrorObject";
	
	public ErrorObject(){}
	
	private ErrorObject(Parcel in) { readFromParcel(in); }
	
	/**
	 * This four-argument form leaves taskType and statusCode untouched, so a reused object keeps
	 * their earlier values.
	 */
	public void assignValueToErrorObject(int code, String msg, String exception, int codeType) {
		this.code = code;
		this.message = msg;
		this.exceptionName = exception;
		this.codeType = codeType;
	}
	
	/**
	 * Delegates the shared fields to the four-argument form first, then sets taskType.
	 */
	public void assignValueToErrorObject(int code, String msg, String exception, int codeType, int taskType) {
		assignValueToErrorObject(code, msg, exception, codeType);
		this.taskType = taskType;
	}
	
	public void setCodeType(int type) {
		this.codeType = type;
	}
	
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    // Writes the fields as int, string, string, int, int, string. readFromParcel reads them
	    // back positionally, so adding, removing or reordering a field here needs the same change
	    // there, or later fields decode wrongly.
	    dest.writeInt(code);
	    dest.writeString(message);
	    dest.writeString(exceptionName);
	    dest.writeInt(codeType);
        dest.writeInt(taskType);
        dest.writeString(statusCode);
	}
	
	private void readFromParcel(Parcel in) {
	    // Logs once at verbose level for every object rebuilt from a Parcel.
	    Log.getLog().v(TAG, "readFromParcel...", new String[0]);
	    code = in.readInt();
	    message = in.readString();
	    exceptionName = in.readString();
	    codeType = in.readInt();
	    taskType = in.readInt();
	    statusCode = in.readString();
	}
	
	public static final Parcelable.Creator<ErrorObject> CREATOR = new Parcelable.Creator<ErrorObject>() {
		@Override
        public ErrorObject createFromParcel(Parcel in) {
            return new ErrorObject(in);
        }
 
        @Override
        public ErrorObject[] newArray(int size) {
            return new ErrorObject[size];
        }
    };
    
    @Override
	public String toString() {
		// Null string fields appear as the text "null" in the result.
		return "ErrorObject{" +
				"code=" + code +
				", message=" + message +
				", exceptionName=" + exceptionName +
				", codeType=" + codeType +
				", taskType=" + taskType +
				", statusCode=" + statusCode +
				"}";
	}
}
