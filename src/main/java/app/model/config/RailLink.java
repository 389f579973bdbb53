/*
 * Pairs a nullable label with a nullable URL, filled by Gson and carried through a Parcel. It also
 * declares four rail identifier constants: default, rail2, rail3 and rail4. writeToParcel writes
 * url before label, matching the (url, label) constructor that the Parcel constructor calls.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RailLink extends ParcelableBase {
    @NotNull
    public static final String DEFAULT_RAIL = "default";
    @NotNull
    public static final String RAIL2 = "rail2";
    @NotNull
    public static final String RAIL3 = "rail3";
    @NotNull
    public static final String RAIL4 = "rail4";
    public static final RailLinkCreator CREATOR = new RailLinkCreator();
    @SerializedName("label")
    @Nullable
    public String label;
    @SerializedName("url")
    @Nullable
    public String url;

    public static final class RailLinkCreator implements Parcelable.Creator<RailLink> {
        public RailLinkCreator() {
        }

        @Override
        @NotNull
        public RailLink createFromParcel(@NotNull Parcel parcel) {
            return new RailLink(parcel);
        }

        @Override
        @NotNull
        public RailLink[] newArray(int i) {
            return new RailLink[i];
        }
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // The URL goes first, then the label, and the reader relies on this order. Since both are
        // strings, a swap would not throw; it would exchange the two values.
        parcel.writeString(this.url);
        parcel.writeString(this.label);
    }

    public RailLink(@Nullable String url, @Nullable String label) {
        this.url = url;
        this.label = label;
    }

    public RailLink(@NotNull Parcel parcel) {
        // Arguments are evaluated left to right, so the first string goes to url and the second to
        // label.
        this(parcel.readString(), parcel.readString());
    }
}
