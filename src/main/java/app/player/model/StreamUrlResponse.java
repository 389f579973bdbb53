/*
 * Wraps the StreamUrls that Gson reads from the JSON key "result", and parcels only that one
 * nested object.
 */
package app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class StreamUrlResponse extends ParcelableBase {

    @SerializedName("result")
    public StreamUrls result;

    public StreamUrlResponse(Parcel in) {
        // Rebuilds the nested StreamUrls with its own class loader. A null result written by
        // writeToParcel reads back as null.
        result = in.readParcelable(StreamUrls.class.getClassLoader());
    }

    public static final Parcelable.Creator<StreamUrlResponse> CREATOR = new Parcelable.Creator<StreamUrlResponse>() {
        @Override
        public StreamUrlResponse createFromParcel(Parcel in) {
            return new StreamUrlResponse(in);
        }

        @Override
        public StreamUrlResponse[] newArray(int size) {
            return new StreamUrlResponse[size];
        }
    };

    public StreamUrls getResult() {
        return this.result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
    }
}
