/*
 * Wraps one AuthToken that Gson reads from the JSON key "result", and carries that single value
 * through a Parcel.
 */
package app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.AuthToken;
import app.asset.model.ParcelableBase;

public class ConfigResponse extends ParcelableBase {

    @SerializedName("result")
    public AuthToken result;

    public ConfigResponse(Parcel in) {
        // Reads back the one value that writeToParcel writes. The AuthToken class loader is needed
        // to rebuild the nested Parcelable, and a null written there reads back as null.
        result = in.readParcelable(AuthToken.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConfigResponse> CREATOR = new Parcelable.Creator<ConfigResponse>() {
        @Override
        public ConfigResponse createFromParcel(Parcel in) {
            return new ConfigResponse(in);
        }

        @Override
        public ConfigResponse[] newArray(int size) {
            return new ConfigResponse[size];
        }
    };

    public AuthToken getResult() {
        return this.result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
    }
}
