/*
 * Holds a single-sign-on login result (ssoLevel, ssoToken, lbCookie and nested SessionAttributes)
 * and moves it across Android Parcel boundaries. writeToParcel writes the fields and the Parcel
 * constructor reads them back, with CREATOR calling that constructor when the framework rebuilds
 * the object.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class JioUserResponse extends ParcelableBase {

    public String ssoLevel;

    public String ssoToken;

    public String lbCookie;

    public SessionAttributes sessionAttributes;

    public static final Parcelable.Creator<JioUserResponse> CREATOR = new Parcelable.Creator<JioUserResponse>() {
        @Override
        public JioUserResponse createFromParcel(Parcel in) {
            return new JioUserResponse(in);
        }

        @Override
        public JioUserResponse[] newArray(int size) {
            return new JioUserResponse[size];
        }
    };

    public String getSsoLevel() {
        return ssoLevel;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public String getLbCookie() {
        return lbCookie;
    }

    public SessionAttributes getSessionAttributes() {
        return sessionAttributes;
    }

    /**
     * Reads three strings and then the nested object, in the same order writeToParcel writes them;
     * reordering either side would put values into the wrong fields.
     */
    public JioUserResponse(Parcel in) {
        ssoLevel = in.readString();
        ssoToken = in.readString();
        lbCookie = in.readString();
        // The class loader lets the parcel rebuild the nested SessionAttributes through its own
        // CREATOR.
        sessionAttributes = in.readParcelable(SessionAttributes.class.getClassLoader());
    }

    /**
     * Leaves every field null, for code that fills the public fields directly.
     */
    public JioUserResponse() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssoLevel);
        dest.writeString(ssoToken);
        dest.writeString(lbCookie);
        dest.writeParcelable(sessionAttributes, flags);
    }
}
