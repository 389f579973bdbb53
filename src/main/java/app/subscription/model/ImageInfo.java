/*
 * Wraps the image of a card or perk. Gson reads the JSON key android into an ImageUrl, and the
 * Parcel methods carry that one nested Parcelable.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class ImageInfo extends ParcelableBase {
    @SerializedName("android")
    public ImageUrl imageUrl;

     public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public ImageInfo() {}

    public ImageInfo(Parcel in) {
        // ImageUrl's class loader lets the Parcel find the nested class. A null written by
        // writeParcelable reads back as null.
        imageUrl = in.readParcelable(ImageUrl.class.getClassLoader());
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageUrl, flags);
    }
}
