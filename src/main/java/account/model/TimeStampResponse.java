/*
 * Carries a time value as a boxed timeStamp number and a gmtDate string, both filled from JSON
 * keys of the same names, and passes them through a Parcel.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import com.google.gson.annotations.SerializedName;

public class TimeStampResponse extends ParcelableBase {

    /**
     * This is a boxed Long, so a missing JSON value stays null rather than becoming 0.
     */
    @SerializedName("timeStamp")
    public Long timeStamp;

    @SerializedName("gmtDate")
    public String gmtDate;

    public String getGmtDate() {
        return gmtDate;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setGmtDate(String gmtDate) {
        this.gmtDate = gmtDate;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeLong, writeValue tags the value with its type and accepts null. readValue in
        // the Parcel constructor returns the Long or null, which is then cast back.
        dest.writeValue(this.timeStamp);
        dest.writeString(this.gmtDate);
    }

    public TimeStampResponse() {
    }

    public TimeStampResponse(Parcel in) {
        this.timeStamp = (Long) in.readValue(Long.class.getClassLoader());
        this.gmtDate = in.readString();
    }

    public static final Parcelable.Creator<TimeStampResponse> CREATOR = new Parcelable.Creator<TimeStampResponse>() {
        @Override
        public TimeStampResponse createFromParcel(Parcel source) {
            return new TimeStampResponse(source);
        }

        @Override
        public TimeStampResponse[] newArray(int size) {
            return new TimeStampResponse[size];
        }
    };
}
