/*
 * Gson model pairing two strings, bannerType and bannerLabel, read from keys of the same names;
 * either one is null when its key is absent from the JSON.
 */
package app.subscription2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {
    @SerializedName("bannerType")
    @Expose
    public String bannerType;
    @SerializedName("bannerLabel")
    @Expose
    public String bannerLabel;

    public String getBannerLabel() {
        return bannerLabel;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerLabel(String bannerLabel) {
        this.bannerLabel = bannerLabel;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
}
