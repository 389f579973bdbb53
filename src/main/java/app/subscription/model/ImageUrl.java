/*
 * Holds a single image url string (JSON key "url") and carries it across Android Parcels. The
 * Parcel constructor reads back exactly the one string that writeToParcel writes.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class ImageUrl extends ParcelableBase {
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }

    public ImageUrl() {}

    public ImageUrl(Parcel in) {
        url = in.readString();
    }

    /**
     * Creator is resolved unqualified through the class's supertypes. Android looks up this static
     * CREATOR field to rebuild ImageUrl objects and arrays from a Parcel.
     */
    public static final Creator<ImageUrl> CREATOR = new Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel in) {
            return new ImageUrl(in);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
