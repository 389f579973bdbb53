/*
 * Holds one subscription entitlement read by Gson: a status string, an activeTillDate timestamp
 * object and two pre-free-trial strings. It also carries these values across Android Parcels.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, with
 * activeTillDate first, or each read lands on the wrong field. CREATOR is the hook Android uses to
 * rebuild instances from a Parcel.
 */
package account.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;
import com.google.gson.annotations.SerializedName;

public class Entitlement extends ParcelableBase {

    @SerializedName("status")
    public String status;
    @SerializedName("activeTillDate")
    public TimeStampResponse activeTillDate;
    /**
     * These two fields have no SerializedName, so Gson matches them by their field names and
     * leaves them null when the JSON lacks those keys.
     */
    public String preFreeTrialDays;
    public String preFreeTrialLimit;

    public TimeStampResponse getActiveTillDate() {
        return activeTillDate;
    }

    public String getPreFreeTrialDays() {
        return preFreeTrialDays;
    }

    public String getPreFreeTrialLimit() {
        return preFreeTrialLimit;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // activeTillDate is written first as a nested Parcelable. The Parcel constructor reads it
        // back with TimeStampResponse's class loader, which unmarshalling needs to locate that
        // type. A null value is written and read back as null.
        dest.writeParcelable(this.activeTillDate, flags);
        dest.writeString(this.status);
        dest.writeString(this.preFreeTrialDays);
        dest.writeString(this.preFreeTrialLimit);
    }

    public Entitlement() {
    }

    public Entitlement(Parcel in) {
        this.activeTillDate = in.readParcelable(TimeStampResponse.class.getClassLoader());
        this.status = in.readString();
        this.preFreeTrialDays = in.readString();
        this.preFreeTrialLimit = in.readString();
    }

    public static final Parcelable.Creator<Entitlement> CREATOR =
            new Parcelable.Creator<Entitlement>() {
                @Override
                public Entitlement createFromParcel(Parcel source) {
                    return new Entitlement(source);
                }

                @Override
                public Entitlement[] newArray(int size) {
                    return new Entitlement[size];
                }
            };
}
