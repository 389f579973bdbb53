/*
 * Wraps the User inside a login response so that it can travel in a Parcel as a nested object.
 * Writing and reading go through the same single writeParcelable / readParcelable pair.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class SessionAttributes extends ParcelableBase {

    public User user;

    public static final Parcelable.Creator<SessionAttributes> CREATOR = new Parcelable.Creator<SessionAttributes>() {
        @Override
        public SessionAttributes createFromParcel(Parcel in) {
            return new SessionAttributes(in);
        }

        @Override
        public SessionAttributes[] newArray(int size) {
            return new SessionAttributes[size];
        }
    };

    public User getUser() {
        return user;
    }

    /**
     * Must mirror writeToParcel, which writes only the user; a null user written there reads back
     * as null here.
     */
    public SessionAttributes(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
    }

    public SessionAttributes() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
    }
}
