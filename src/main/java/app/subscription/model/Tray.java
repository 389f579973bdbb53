/*
 * A titled row of promo cards, parsed from JSON with the cards under the key features. It is
 * flattened to a Parcel as the title followed by a typed list of PromoCard.
 */
package app.subscription.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.asset.model.ParcelableBase;

public class Tray extends ParcelableBase {

    public String title;

    @SerializedName("features")
    public List<PromoCard> featureList;

    public List<PromoCard> getFeatureList() {
        return featureList;
    }

    public String getTitle() {
        return title;
    }

    public Tray() {}

    public Tray(Parcel in) {
        title = in.readString();
        // Uses PromoCard.CREATOR to rebuild each card. A null list written by writeTypedList reads
        // back as null.
        featureList = in.createTypedArrayList(PromoCard.CREATOR);
    }

    public static final Creator<Tray> CREATOR = new Creator<Tray>() {
        @Override
        public Tray createFromParcel(Parcel in) {
            return new Tray(in);
        }

        @Override
        public Tray[] newArray(int size) {
            return new Tray[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(featureList);
    }
}
