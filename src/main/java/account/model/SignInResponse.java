/*
 * Unwraps a sign-in reply whose JSON "data" object becomes a UserProfile, and carries that profile
 * through a Parcel as one nested Parcelable.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import com.google.gson.annotations.SerializedName;

public class SignInResponse extends ParcelableBase {

    @SerializedName("data")
    public UserProfile profile;

    public UserProfile getProfile() {
        return this.profile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.profile, flags);
    }

    public SignInResponse(Parcel in) {
        // UserProfile's class loader is needed to locate its CREATOR. A null profile written by
        // writeToParcel reads back as null.
        this.profile = in.readParcelable(UserProfile.class.getClassLoader());
    }

    public static final Parcelable.Creator<SignInResponse> CREATOR = new Parcelable.Creator<SignInResponse>() {
        @Override
        public SignInResponse createFromParcel(Parcel source) {
            return new SignInResponse(source);
        }

        @Override
        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
        }
    };
}
