/*
 * Carries a user's subscriberId, ssoLevel and unique value through Android Parcels. The Parcel
 * constructor reads them back in the order writeToParcel writes them, and CREATOR calls that
 * constructor.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class User extends ParcelableBase {

    public String subscriberId;

    public String ssoLevel;

    public String unique;

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getSsoLevel() {
        return ssoLevel;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getUnique() {
        return unique;
    }


    /**
     * The order is subscriberId, ssoLevel, unique, matching writeToParcel; any field added on one
     * side must be added at the same position on the other.
     */
    public User(Parcel in) {
        subscriberId = in.readString();
        ssoLevel = in.readString();
        unique = in.readString();
    }

    /**
     * Leaves all three strings null.
     */
    public User() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscriberId);
        dest.writeString(ssoLevel);
        dest.writeString(unique);
    }
}
