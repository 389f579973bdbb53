/*
 * Carries an on/off switch and an endpoint for clickstream events. Both are parceled as one byte
 * for the flag and then the endpoint string, and read back in that same sequence.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class ClickstreamConfig extends ParcelableBase {
    public static final Parcelable.Creator<ClickstreamConfig> CREATOR = new Parcelable.Creator<ClickstreamConfig>() {
        @Override
        public ClickstreamConfig createFromParcel(Parcel source) {
            return new ClickstreamConfig(source);
        }

        @Override
        public ClickstreamConfig[] newArray(int size) {
            return new ClickstreamConfig[size];
        }
    };
    public boolean enabled;
    public String endpoint;

    public String getEndpoint() {
        return this.endpoint;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for true and 0 for false; the Parcel constructor reads
        // any nonzero byte as true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.endpoint);
    }

    public ClickstreamConfig() {
    }

    public ClickstreamConfig(Parcel in) {
        this.enabled = in.readByte() != (byte) 0;
        this.endpoint = in.readString();
    }
}
