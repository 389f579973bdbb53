/*
 * Holds a tray's asset list, total count, URL and user-tray flag from JSON, plus tray type and
 * subtype fields without SerializedName annotations, read through getters that Tray also forwards
 * to. The Parcel constructor reads url, total, assets, type, subtype and the flag in the order
 * writeToParcel writes them.
 */
package app.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TrayMeta extends ParcelableBase {


    @SerializedName("assets")
    public List<Asset> assetList;
    @SerializedName("total")
    public int totalAssets;
    @SerializedName("url")
    public String url;
    @SerializedName("userTray")
    public boolean isUserTray;

    public String trayType;
    public String traySubType;


    public  TrayMeta() {

    }

    public TrayMeta(Parcel in) {
        super();
        this.url = in.readString();
        this.totalAssets = in.readInt();
        // readList adds into an existing list, so a fresh ArrayList is created first; assetList is
        // therefore non-null after unparceling.
        this.assetList = new ArrayList<Asset>();
        in.readList((List<Asset>) this.assetList, Asset.class.getClassLoader());
        this.trayType = in.readString();
        this.traySubType = in.readString();
        this.isUserTray = in.readByte() != 0;

    }

    public static final Parcelable.Creator<TrayMeta> CREATOR = new Parcelable.Creator<TrayMeta>() {
        @Override
        public TrayMeta createFromParcel(Parcel in) {
            return new TrayMeta(in);
        }

        @Override
        public TrayMeta[] newArray(int size) {
            return new TrayMeta[size];
        }
    };

    public List<Asset> getAssetList() {
        return this.assetList;
    }

    public int getTotalAssets() {
        return this.totalAssets;
    }

    public String getTraySubType() {
        return traySubType;
    }

    public String getTrayType() {
        return trayType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUserTray(){return this.isUserTray;};

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.totalAssets);
        // writeList stores each element as a tagged value, which is why the reader passes Asset's
        // class loader to load the elements back.
        dest.writeList(this.assetList);
        dest.writeString(this.trayType);
        dest.writeString(this.traySubType);
        dest.writeByte((byte)  (this.isUserTray ? 1 : 0));
    }
}
