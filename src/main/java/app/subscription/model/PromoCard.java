/*
 * A feature card inside a tray, holding a title, a description from the JSON key desc, an image
 * from the key img, and two button titles. Gson fills it from JSON. The Parcel constructor and
 * writeToParcel move the same five fields in the same order, with the image as a nested ImageInfo.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class PromoCard extends ParcelableBase {
    public String title;

    @SerializedName("desc")
    public String description;

    @SerializedName("img")
    public ImageInfo image;

    public String subscribeCTATitle;
    public String renewCTATitle;

    public String getDescription() {
        return description;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getRenewCTATitle() {
        return renewCTATitle;
    }

    public String getSubscribeCTATitle() {
        return subscribeCTATitle;
    }

    public String getTitle() {
        return title;
    }

    public PromoCard() {}

    /**
     * The read order, title, description, image, subscribe title, renew title, mirrors
     * writeToParcel. Changing one side without the other shifts every later field.
     */
    public PromoCard(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readParcelable(ImageInfo.class.getClassLoader());
        subscribeCTATitle = in.readString();
        renewCTATitle =  in.readString();
    }

    public static final Creator<PromoCard> CREATOR = new Creator<PromoCard>() {
        @Override
        public PromoCard createFromParcel(Parcel in) {
            return new PromoCard(in);
        }

        @Override
        public PromoCard[] newArray(int size) {
            return new PromoCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(image, flags);
        dest.writeString(subscribeCTATitle);
        dest.writeString(renewCTATitle);
    }
}
