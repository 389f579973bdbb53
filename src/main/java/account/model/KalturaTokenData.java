/*
 * Groups the kTokenId, kToken and uid values read from JSON and lets them pass through a Parcel.
 * The setters only assign fields.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import com.google.gson.annotations.SerializedName;

public class KalturaTokenData extends ParcelableBase {

    /**
     * Gson annotations rename all three fields: kTokenId, kToken and uid in JSON map to
     * kalturaTokenId, kalturaToken and uId.
     */
    @SerializedName("kTokenId")
    public String kalturaTokenId;

    @SerializedName("kToken")
    public String kalturaToken;

    @SerializedName("uid")
    public String uId;

    public void setKalturaToken(String kalturaToken) {
        this.kalturaToken = kalturaToken;
    }

    public void setKalturaTokenId(String kalturaTokenId) {
        this.kalturaTokenId = kalturaTokenId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * The Parcel order is uId, kalturaTokenId, kalturaToken, and the Parcel constructor must read
     * them the same way. All three are strings, so a mismatch would swap values without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uId);
        dest.writeString(this.kalturaTokenId);
        dest.writeString(this.kalturaToken);
    }

    public KalturaTokenData() {
    }

    public KalturaTokenData(Parcel in) {
        this.uId = in.readString();
        this.kalturaTokenId = in.readString();
        this.kalturaToken = in.readString();
    }

    public static final Parcelable.Creator<KalturaTokenData> CREATOR = new Parcelable.Creator<KalturaTokenData>() {
        @Override
        public KalturaTokenData createFromParcel(Parcel source) {
            return new KalturaTokenData(source);
        }

        @Override
        public KalturaTokenData[] newArray(int size) {
            return new KalturaTokenData[size];
        }
    };
}
