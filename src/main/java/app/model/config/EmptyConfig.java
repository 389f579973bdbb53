/*
 * Holds no data: writing and reading a Parcel are both no-ops. It writes zero bytes, and its
 * Parcel constructor consumes nothing, so the stream position is unchanged for whatever follows
 * it.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class EmptyConfig extends ParcelableBase {

    public static final Parcelable.Creator<EmptyConfig> CREATOR = new Parcelable.Creator<EmptyConfig>() {

        @Override
        public EmptyConfig createFromParcel(Parcel source) {
            return new EmptyConfig(source);
        }

        @Override
        public EmptyConfig[] newArray(int size) {
            return new EmptyConfig[size];
        }

    };

    public EmptyConfig() {
    }

    public EmptyConfig(Parcel source) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
