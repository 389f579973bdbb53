/*
 * Holds a single code string and carries it across Android Parcels. writeToParcel and the Parcel
 * constructor each touch only the code field, so their order cannot drift apart.
 */
package app.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class LoginCodeResponse extends ParcelableBase {

    public String code;

    public String getCode() {
        return this.code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
    }

    /**
     * This is the only constructor, so every instance is built from a Parcel, normally through
     * CREATOR. A null code is written and read back as null.
     */
    public LoginCodeResponse(Parcel in) {
        this.code = in.readString();
    }

    public static final Parcelable.Creator<LoginCodeResponse> CREATOR =
            new Parcelable.Creator<LoginCodeResponse>() {
                @Override
                public LoginCodeResponse createFromParcel(Parcel source) {
                    return new LoginCodeResponse(source);
                }

                @Override
                public LoginCodeResponse[] newArray(int size) {
                    return new LoginCodeResponse[size];
                }
            };
}
