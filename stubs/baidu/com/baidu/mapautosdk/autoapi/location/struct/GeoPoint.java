// Stand-in for Baidu's GeoPoint (the Baidu map SDK is served by no registry): a point that the
// traffic light structs carry through a Parcel and print.
package com.baidu.mapautosdk.autoapi.location.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint implements Parcelable {
    private final double mLatitude;
    private final double mLongitude;

    public GeoPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    protected GeoPoint(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }

    @Override
    public String toString() {
        return "GeoPoint{lat=" + mLatitude + ", lon=" + mLongitude + '}';
    }
}
