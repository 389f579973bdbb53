/*
 * Carries four image URLs, read from the JSON keys imgURL_0.5 through imgURL_3, and can be written
 * to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * four strings in one fixed order, because a Parcel holds values by position, not by name.
 */
package app.subscription2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Icon implements Parcelable {

    @SerializedName("imgURL_0.5")
    public String scale05Url;
    @SerializedName("imgURL_1")
    public String scale1Url;
    @SerializedName("imgURL_2")
    public String scale2Url;
    @SerializedName("imgURL_3")
    public String scale3Url;

    /**
     * Android rebuilds an Icon, or an array of them, through this creator. The field must keep the
     * name CREATOR, because Android looks it up by that name when PaymentMode calls
     * readParcelable.
     */
    public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
        @Override
        public Icon createFromParcel(Parcel parcel) {
            return new Icon(parcel);
        }

        @Override
        public Icon[] newArray(int size) {
            return new Icon[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel writes them: 0.5, then 1, 2 and 3. Swapping two
     * reads here without changing the writes would put each URL in the wrong field without any
     * error.
     */
    public Icon(Parcel parcel) {
        this.scale05Url = parcel.readString();
        this.scale1Url = parcel.readString();
        this.scale2Url = parcel.readString();
        this.scale3Url = parcel.readString();
    }

    public String getScale05Url() {
        return scale05Url;
    }

    public String getScale1Url() {
        return scale1Url;
    }

    public String getScale3Url() {
        return scale3Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getScale2Url() {
        return scale2Url;
    }

    public void setScale05Url(String scale05Url) {
        this.scale05Url = scale05Url;
    }

    public void setScale1Url(String scale1Url) {
        this.scale1Url = scale1Url;
    }

    public void setScale3Url(String scale3Url) {
        this.scale3Url = scale3Url;
    }

    public void setScale2Url(String scale2Url) {
        this.scale2Url = scale2Url;
    }

    @Override
    public String toString() {
        return "Icon{" + "imgURL_0.5 = '" + scale05Url + '\'' + "," + "imgURL_1 = '" + scale1Url + '\'' +
                "," + "imgURL_2 = '" + scale2Url + '\'' + "," + "imgURL_3 = '" + scale3Url + '\'' + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(scale05Url);
        parcel.writeString(scale1Url);
        parcel.writeString(scale2Url);
        parcel.writeString(scale3Url);
    }
}
