/*
 * Carries a single success flag, read from the JSON key "result", and lets it travel through a
 * Parcel.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import com.google.gson.annotations.SerializedName;

public class ActionResponse extends ParcelableBase {

    @SerializedName("result")
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false. The Parcel constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    public ActionResponse() {
    }

    public ActionResponse(Parcel in) {
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ActionResponse> CREATOR = new Parcelable.Creator<ActionResponse>() {
        @Override
        public ActionResponse createFromParcel(Parcel source) {
            return new ActionResponse(source);
        }

        @Override
        public ActionResponse[] newArray(int size) {
            return new ActionResponse[size];
        }
    };
}
