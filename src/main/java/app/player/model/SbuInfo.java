/*
 * Describes one sbu entry that Gson reads from JSON and that is passed along in Parcels: id,
 * label, language, two image URLs and a nullable enable flag.
 */
package app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class SbuInfo extends ParcelableBase {

    public String sbuId;
    public String sbuLabel;
    public String sbuLanguage;
    /**
     * The JSON key imageUri fills imgURL, while the key imgUrl fills liveLogoImageUrl. The two
     * similar keys therefore go to different fields, and the Java names do not follow the
     * serialized names.
     */
    @SerializedName("imageUri")
    public String imgURL;
    @SerializedName("imgUrl")
    public String liveLogoImageUrl;
    /**
     * The boxed Boolean keeps a third state: it stays null when the JSON leaves the key out, which
     * is different from false.
     */
    public Boolean enable;

    public SbuInfo() {
    }

    public SbuInfo(Parcel in) {
        sbuId = in.readString();
        sbuLabel = in.readString();
        sbuLanguage = in.readString();
        imgURL = in.readString();
        liveLogoImageUrl = in.readString();
        // readValue is used because enable can be null. It pairs with writeValue, which tags the
        // value's type, so null, true and false all round-trip.
        enable = (Boolean) in.readValue(Boolean.class
                .getClassLoader());
    }

    public static final Parcelable.Creator<SbuInfo> CREATOR = new Parcelable.Creator<SbuInfo>() {
        @Override
        public SbuInfo createFromParcel(Parcel in) {
            return new SbuInfo(in);
        }

        @Override
        public SbuInfo[] newArray(int size) {
            return new SbuInfo[size];
        }
    };

    /**
     * Returns null when the flag was never set, so it needs a null check before unboxing to
     * boolean.
     */
    public Boolean getEnable() {
        return this.enable;
    }

    public String getImgURL() {
        return this.imgURL;
    }

    public String getLiveLogoImageUrl() {
        return this.liveLogoImageUrl;
    }

    public String getSbuId() {
        return this.sbuId;
    }

    public String getSbuLabel() {
        return this.sbuLabel;
    }

    public String getSbuLanguage() {
        return this.sbuLanguage;
    }

    /**
     * Only imgURL, sbuId and sbuLabel have setters. The language, logo URL and enable flag change
     * only through their public fields.
     */
    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setSbuId(String sbuId) {
        this.sbuId = sbuId;
    }

    public void setSbuLabel(String sbuLabel) {
        this.sbuLabel = sbuLabel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six values in a fixed order, five strings and then the tagged Boolean, which the Parcel
        // constructor reads back the same way.
        dest.writeString(this.sbuId);
        dest.writeString(this.sbuLabel);
        dest.writeString(this.sbuLanguage);
        dest.writeString(this.imgURL);
        dest.writeString(this.liveLogoImageUrl);
        dest.writeValue(this.enable);
    }
}
