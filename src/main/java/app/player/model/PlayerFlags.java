/*
 * Two boolean switches for the player that are passed between components in a Parcel. A
 * PlayerFlags built with the no-argument constructor has both switches false.
 */
package app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class PlayerFlags extends ParcelableBase {

    public boolean isPhoenixProviderEnabled;
    public boolean useTraditionalFlowOnError;

    public PlayerFlags() {
    }

    public PlayerFlags(Parcel in) {
        // Each boolean travels as one byte. Any non-zero byte reads as true, which matches the 1
        // or 0 that writeToParcel writes, in the same field order.
        this.isPhoenixProviderEnabled = in.readByte() != 0;
        this.useTraditionalFlowOnError = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PlayerFlags> CREATOR = new Parcelable.Creator<PlayerFlags>() {
        @Override
        public PlayerFlags createFromParcel(Parcel in) {
            return new PlayerFlags(in);
        }

        @Override
        public PlayerFlags[] newArray(int size) {
            return new PlayerFlags[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isPhoenixProviderEnabled() {
        return this.isPhoenixProviderEnabled;
    }

    public boolean isUseTraditionalFlowOnError() {
        return this.useTraditionalFlowOnError;
    }

    public void setPhoenixProviderEnabled(boolean isPhoenixProviderEnabled) {
        this.isPhoenixProviderEnabled = isPhoenixProviderEnabled;
    }

    public void setUseTraditionalFlowOnError(boolean useTraditionalFlowOnError) {
        this.useTraditionalFlowOnError = useTraditionalFlowOnError;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is isPhoenixProviderEnabled, then useTraditionalFlowOnError. Swapping these
        // lines without the constructor would swap the two flags on the receiving side.
        dest.writeByte((byte) (this.isPhoenixProviderEnabled ? 1 : 0));
        dest.writeByte((byte) (this.useTraditionalFlowOnError ? 1 : 0));
    }
}
