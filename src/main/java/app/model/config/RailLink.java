package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import l.c.a.c_2;
import l.c.a.d_2;

public final class RailLink extends ParcelableBase {
    @c_2
    public static final String DEFAULT_RAIL = "default";
    @c_2
    public static final String RAIL2 = "rail2";
    @c_2
    public static final String RAIL3 = "rail3";
    @c_2
    public static final String RAIL4 = "rail4";
    public static final RailLinkCreator CREATOR = new RailLinkCreator();
    @SerializedName("label")
    @d_2
    public String label;
    @SerializedName("url")
    @d_2
    public String url;

    public static final class RailLinkCreator implements Parcelable.Creator<RailLink> {
        public RailLinkCreator() {
        }

        @Override
        @c_2
        public RailLink createFromParcel(@c_2 Parcel parcel) {
            return new RailLink(parcel);
        }

        @Override
        @c_2
        public RailLink[] newArray(int i) {
            return new RailLink[i];
        }
    }

    @d_2
    public final String getLabel() {
        return this.label;
    }

    @d_2
    public final String getUrl() {
        return this.url;
    }

    public final void setLabel(@d_2 String label) {
        this.label = label;
    }

    public final void setUrl(@d_2 String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(@c_2 Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeString(this.label);
    }

    public RailLink(@d_2 String url, @d_2 String label) {
        this.url = url;
        this.label = label;
    }

    public RailLink(@c_2 Parcel parcel) {
        this(parcel.readString(), parcel.readString());
    }
}
