/*
 * Holds one authorization code string and moves it through a Parcel as the only value written and
 * read.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class AuthCodeResponse extends ParcelableBase {

    public String code;

    public String getCode() {
        return this.code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
    }

    /**
     * This is the only constructor the class declares. A null code written by writeToParcel comes
     * back as null.
     */
    public AuthCodeResponse(Parcel in) {
        this.code = in.readString();
    }

    public static final Parcelable.Creator<AuthCodeResponse> CREATOR =
            new Parcelable.Creator<AuthCodeResponse>() {
                @Override
                public AuthCodeResponse createFromParcel(Parcel source) {
                    return new AuthCodeResponse(source);
                }

                @Override
                public AuthCodeResponse[] newArray(int size) {
                    return new AuthCodeResponse[size];
                }
            };
}
