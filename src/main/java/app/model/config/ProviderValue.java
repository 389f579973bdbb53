/*
 * Wraps one nullable string that Gson reads from the single JSON key named in its annotation,
 * parceled as a single string. The Parcel constructor reads that string and hands it to the String
 * constructor, so both ways of creating an instance end in the same assignment.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProviderValue extends ParcelableBase {
    public static final ProviderValueCreator CREATOR = new ProviderValueCreator();
    @SerializedName("JIO")
    @Nullable
    public String value;

    public static final class ProviderValueCreator implements Parcelable.Creator<ProviderValue> {
        public ProviderValueCreator() {
        }

        @Override
        @NotNull
        public ProviderValue createFromParcel(@NotNull Parcel parcel) {
            return new ProviderValue(parcel);
        }

        @Override
        @NotNull
        public ProviderValue[] newArray(int i) {
            return new ProviderValue[i];
        }
    }

    /**
     * This delegates to the String constructor; a null written by writeToParcel comes back as
     * null.
     */
    public ProviderValue(@NotNull Parcel parcel) {
        this(parcel.readString());
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.value);
    }

    public ProviderValue(@Nullable String value) {
        this.value = value;
    }
}
