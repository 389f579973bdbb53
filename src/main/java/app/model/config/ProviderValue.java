package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import l.c.a.c_2;
import l.c.a.d_2;

public final class ProviderValue extends ParcelableBase {
    public static final ProviderValueCreator CREATOR = new ProviderValueCreator();
    @SerializedName("JIO")
    @d_2
    public String value;

    public static final class ProviderValueCreator implements Parcelable.Creator<ProviderValue> {
        public ProviderValueCreator() {
        }

        @Override
        @c_2
        public ProviderValue createFromParcel(@c_2 Parcel parcel) {
            return new ProviderValue(parcel);
        }

        @Override
        @c_2
        public ProviderValue[] newArray(int i) {
            return new ProviderValue[i];
        }
    }

    public ProviderValue(@c_2 Parcel parcel) {
        this(parcel.readString());
    }

    @d_2
    public final String getValue() {
        return this.value;
    }

    public final void setValue(@d_2 String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(@c_2 Parcel parcel, int i) {
        parcel.writeString(this.value);
    }

    public ProviderValue(@d_2 String value) {
        this.value = value;
    }
}
