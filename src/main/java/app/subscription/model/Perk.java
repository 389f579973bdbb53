/*
 * One perk line of a subscription screen: a title and an image, with the image read from the JSON
 * key img. Through a Parcel it travels as a string followed by a nested ImageInfo.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class Perk extends ParcelableBase {
    public String title;

    @SerializedName("img")
    public ImageInfo perkImage;

    public ImageInfo getPerkImage() {
        return perkImage;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This is the only constructor. It expects the title first and the image second, the order
     * writeToParcel uses.
     */
    public Perk(Parcel in) {
        title = in.readString();
        perkImage = in.readParcelable(ImageInfo.class.getClassLoader());
    }

    public static final Creator<Perk> CREATOR = new Creator<Perk>() {
        @Override
        public Perk createFromParcel(Parcel in) {
            return new Perk(in);
        }

        @Override
        public Perk[] newArray(int size) {
            return new Perk[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(perkImage, flags);
    }
}
