/*
 * Holds a geographic point as latitude, longitude and a Google Maps LatLng built from the same
 * pair. The Parcel carries the LatLng first and then both doubles, and readFromParcel restores
 * them in that order using the SDK class loader. equals and hashCode both take all three values
 * into account, so equal objects hash alike.
 */
package com.dalnevik.gravysdk.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.dalnevik.gravysdk.core.client.GravyClientManager;

public class LatLong implements Parcelable {


    public final static String TAG = "LatLong";
    private LatLng latLng;
    private double latitude;
    private double longitude;

    public LatLong(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // latLng is derived only here, from the two doubles; nothing else updates it, so it stays
        // in step with them unless a Parcel supplies other values.
        latLng = new LatLng(latitude, longitude);

    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order LatLng, latitude, longitude must match the reads in readFromParcel.
        dest.writeParcelable(this.latLng, flags);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    private LatLong(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        latLng = in.readParcelable(GravyClientManager.getSDKClassLoader());
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return createLatLong(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newLatLongArray(size);
        }

        public LatLong createLatLong(Parcel in) {
            return new LatLong(in);
        }


        public LatLong[] newLatLongArray(int size) {
            return new LatLong[size];
        }
    };

    @Override
    public int hashCode() {
        int result = 7;
        // Each double is folded as Double.hashCode does: the high and low 32 bits of its bit
        // pattern are XORed into an int. The three parts are then mixed as result = 53 * result +
        // part, starting from 7.
        result = 53 * result + (int) (Double.doubleToLongBits(this.latitude) ^ (Double.doubleToLongBits(this.latitude) >>> 32));
        result = 53 * result + (int) (Double.doubleToLongBits(this.longitude) ^ (Double.doubleToLongBits(this.longitude) >>> 32));
        result = 53 * result + (this.latLng != null ? this.latLng.hashCode() : 0);
        return result;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            LatLong other = (LatLong) obj;
            // Compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN, consistent with
            // hashCode. latLng matches when both are null or equals says so.
            return Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(other.latitude) ? false : (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(other.longitude) ? false : this.latLng == other.latLng || this.latLng != null && this.latLng.equals(other.latLng));
        }
    }

    public String toString() {
        return "LatLong{latitude=" + this.latitude + ", longitude=" + this.longitude + ", latLng=" + this.latLng + '}';
    }
}
