/*
 * Holds a tab's id and label, mapped from JSON by Gson and carried through Parcels, where the
 * constructor reads id then label in the same order writeToParcel writes them.
 */
package app.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TabItem extends ParcelableBase {
    @SerializedName("id")
    public String id;
    @SerializedName("label")
    public String label;

    public TabItem(Parcel in) {
        id = in.readString();
        label = in.readString();
    }

    /**
     * Used by Parcel to rebuild tabs, for example when a TrayGroup reads its tab list.
     */
    public static final Parcelable.Creator<TabItem> CREATOR = new Parcelable.Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel in) {
            return new TabItem(in);
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
    }
}
