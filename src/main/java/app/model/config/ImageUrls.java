package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import l.c.a.c_2;
import l.c.a.d_2;

public final class ImageUrls extends ParcelableBase {
    public static final ImageUrlsCreator CREATOR = new ImageUrlsCreator();
    @SerializedName("imageBaseUrl")
    @d_2
    public String imageBaseUrl;
    @SerializedName("onboardingCollageUrl")
    @d_2
    public String onBoradingImageUrl;
    @SerializedName("menuBaseUrl")
    @d_2
    public String menuBaseUrl;

    public static final class ImageUrlsCreator implements Parcelable.Creator<ImageUrls> {
        public ImageUrlsCreator() {
        }

        @Override
        @c_2
        public ImageUrls createFromParcel(@c_2 Parcel parcel) {
            return new ImageUrls(parcel);
        }

        @Override
        @c_2
        public ImageUrls[] newArray(int i) {
            return new ImageUrls[i];
        }
    }

    public ImageUrls(@d_2 String imageBaseUrl, @d_2 String menuBaseUrl, @d_2 String onBoradingImageUrl) {
        this.imageBaseUrl = imageBaseUrl;
        this.menuBaseUrl = menuBaseUrl;
        this.onBoradingImageUrl = onBoradingImageUrl;
    }

    @Override
    public void writeToParcel(@c_2 Parcel parcel, int i) {
        parcel.writeString(this.imageBaseUrl);
        parcel.writeString(this.menuBaseUrl);
        parcel.writeString(this.onBoradingImageUrl);
    }

    public ImageUrls(@c_2 Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @d_2
    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    @d_2
    public final String getOnBoradingImageUrl() {
        return this.onBoradingImageUrl;
    }

    @d_2
    public final String getMenuBaseUrl() {
        return this.menuBaseUrl;
    }

    public final void setImageBaseUrl(@d_2 String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public final void setMenuBaseUrl(@d_2 String menuBaseUrl) {
        this.menuBaseUrl = menuBaseUrl;
    }

    public final void setOnBoradingImageUrl(@d_2 String onBoradingImageUrl) {
        this.onBoradingImageUrl = onBoradingImageUrl;
    }
}
