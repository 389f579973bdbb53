/*
 * Groups three nullable image base URLs that Gson loads and that are parceled as three strings.
 * The JSON key onboardingCollageUrl fills onBoradingImageUrl. The parcel sequence is base, menu,
 * then onboarding, which differs from the field declaration order but matches the three-argument
 * constructor that the Parcel constructor calls directly.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageUrls extends ParcelableBase {
    public static final ImageUrlsCreator CREATOR = new ImageUrlsCreator();
    @SerializedName("imageBaseUrl")
    @Nullable
    public String imageBaseUrl;
    @SerializedName("onboardingCollageUrl")
    @Nullable
    public String onBoradingImageUrl;
    @SerializedName("menuBaseUrl")
    @Nullable
    public String menuBaseUrl;

    public static final class ImageUrlsCreator implements Parcelable.Creator<ImageUrls> {
        public ImageUrlsCreator() {
        }

        @Override
        @NotNull
        public ImageUrls createFromParcel(@NotNull Parcel parcel) {
            return new ImageUrls(parcel);
        }

        @Override
        @NotNull
        public ImageUrls[] newArray(int i) {
            return new ImageUrls[i];
        }
    }

    /**
     * The parameter order is imageBaseUrl, menuBaseUrl, onBoradingImageUrl, the same as
     * writeToParcel's output. Because all three are plain strings, swapping any two here would
     * silently swap the URLs after a Parcel round-trip.
     */
    public ImageUrls(@Nullable String imageBaseUrl, @Nullable String menuBaseUrl, @Nullable String onBoradingImageUrl) {
        this.imageBaseUrl = imageBaseUrl;
        this.menuBaseUrl = menuBaseUrl;
        this.onBoradingImageUrl = onBoradingImageUrl;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.imageBaseUrl);
        parcel.writeString(this.menuBaseUrl);
        parcel.writeString(this.onBoradingImageUrl);
    }

    public ImageUrls(@NotNull Parcel parcel) {
        // The three readString calls run left to right, filling base, menu and onboarding in turn;
        // a string written as null comes back as null.
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Nullable
    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    @Nullable
    public final String getOnBoradingImageUrl() {
        return this.onBoradingImageUrl;
    }

    @Nullable
    public final String getMenuBaseUrl() {
        return this.menuBaseUrl;
    }

    public final void setImageBaseUrl(@Nullable String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setMenuBaseUrl(@Nullable String menuBaseUrl) {
        this.menuBaseUrl = menuBaseUrl;
    }

    public final void setOnBoradingImageUrl(@Nullable String onBoradingImageUrl) {
        this.onBoradingImageUrl = onBoradingImageUrl;
    }
}
