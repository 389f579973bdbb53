/*
 * Holds the kUserId and ks values of a session as Gson decodes them from JSON, and copies them
 * through a Parcel.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import com.google.gson.annotations.SerializedName;

public class KalturaSession extends ParcelableBase {

    /**
     * The JSON key "kUserId" maps to kalturaUserId, and the ks field keeps its own key.
     */
    @SerializedName("kUserId")
    public String kalturaUserId;

    @SerializedName("ks")
    public String ks;

    public String getKalturaUserId() {
        return kalturaUserId;
    }

    public String getKs() {
        return ks;
    }

    /**
     * Writes ks before kalturaUserId, which reverses declaration order. What matters is that the
     * Parcel constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ks);
        dest.writeString(this.kalturaUserId);
    }

    public KalturaSession() {
    }

    public KalturaSession(Parcel in) {
        this.ks = in.readString();
        this.kalturaUserId = in.readString();
    }

    public static final Parcelable.Creator<KalturaSession> CREATOR = new Parcelable.Creator<KalturaSession>() {
        @Override
        public KalturaSession createFromParcel(Parcel source) {
            return new KalturaSession(source);
        }

        @Override
        public KalturaSession[] newArray(int size) {
            return new KalturaSession[size];
        }
    };
}
