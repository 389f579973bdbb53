/*
 * Names the content the URL display screen shows and parcels it as its ordinal. Reordering the
 * constants changes what stored parcels decode to, and an unknown ordinal throws
 * ArrayIndexOutOfBoundsException in createFromParcel.
 */
package com.quanoza.voottv.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

public enum SettingsButtonType implements Parcelable {
    FAQ,
    CONTENT_COMPLAINTS,
    SUPPORT;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<SettingsButtonType> CREATOR = new Parcelable.Creator<SettingsButtonType>() {
        public SettingsButtonType createFromParcel(Parcel in) {
            return SettingsButtonType.values()[in.readInt()];
        }

        public SettingsButtonType[] newArray(int size) {
            return new SettingsButtonType[size];
        }
    };
}
