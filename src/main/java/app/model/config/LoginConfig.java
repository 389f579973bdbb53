/*
 * Holds login-code settings: a domain string and two int durations. Gson fills them, and they are
 * parceled as the string followed by the two ints, in the same sequence the Parcel constructor
 * reads them.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class LoginConfig extends ParcelableBase {

    public static final Parcelable.Creator<LoginConfig> CREATOR = new Parcelable.Creator<LoginConfig>() {

        @Override
        public LoginConfig createFromParcel(Parcel source) {
            return new LoginConfig(source);
        }

        @Override
        public LoginConfig[] newArray(int size) {
            return new LoginConfig[size];
        }

    };
    public String loginCodeDomain;
    /**
     * Gson leaves this at 0 when the key is absent.
     */
    public int loginCodeDuration;
    /**
     * Gson fills this from the JSON key getProfileByLoginCodeHitDuration; because the Java name
     * differs, the annotation is what ties the field to that key.
     */
    @SerializedName("getProfileByLoginCodeHitDuration")
    public int verifyCodeHitDuration;

    public LoginConfig(Parcel source) {
        this.loginCodeDomain = source.readString();
        this.loginCodeDuration = source.readInt();
        this.verifyCodeHitDuration = source.readInt();
    }

    public String getLoginCodeDomain() {
        return this.loginCodeDomain;
    }

    public int getLoginCodeDuration() {
        return this.loginCodeDuration;
    }

    public int getVerifyCodeHitDuration() {
        return this.verifyCodeHitDuration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loginCodeDomain);
        dest.writeInt(this.loginCodeDuration);
        dest.writeInt(this.verifyCodeHitDuration);
    }
}
