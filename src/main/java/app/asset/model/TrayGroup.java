/*
 * Groups trays under an id and name, with an optional set of tabs, as mapped from JSON by Gson and
 * carried through Parcels. Parcelling nests: writeToParcel writes each Tray and TabItem with
 * writeTypedList, and the Parcel constructor rebuilds them through Tray.CREATOR and
 * TabItem.CREATOR in the same order.
 */
package app.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrayGroup extends ParcelableBase {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;

    @SerializedName("trays")
    public List<Tray> trayList;

    /**
     * Read from JSON as its own value; nothing here ties it to the size of trayList.
     */
    @SerializedName("trayCount")
    public int trayCount;

    /**
     * Maps the JSON key tabbed; in a parcel it is the last field, stored as one byte with 1 for
     * true.
     */
    @SerializedName("tabbed")
    public boolean hasTabs;

    @SerializedName("tabs")
    public List<TabItem> tabs;

    public TrayGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        trayList = in.createTypedArrayList(Tray.CREATOR);
        trayCount = in.readInt();
        tabs = in.createTypedArrayList(TabItem.CREATOR);
        hasTabs = in.readByte() != 0;

    }

    public static final Parcelable.Creator<TrayGroup> CREATOR = new Parcelable.Creator<TrayGroup>() {
        @Override
        public TrayGroup createFromParcel(Parcel in) {
            return new TrayGroup(in);
        }

        @Override
        public TrayGroup[] newArray(int size) {
            return new TrayGroup[size];
        }

    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TabItem> getTabs() {
        return tabs;
    }

    public int getTrayCount() {
        return trayCount;
    }

    public List<Tray> getTrayList() {
        return trayList;
    }

    public boolean hasTabs() {
        return hasTabs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(trayList);
        dest.writeInt(trayCount);
        dest.writeTypedList(tabs);
        dest.writeByte((byte) (hasTabs ? 1 : 0));
    }
}
