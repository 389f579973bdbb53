/*
 * Bundles five playback-related URL strings. Gson fills them from the keys named in each
 * annotation, and they are parceled as five strings in declaration order, which the Parcel
 * constructor reads back the same way. Only three of the URLs have getters; the CDN token and
 * licence URLs are reached through the public fields.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class PlaybackUrlConfig extends ParcelableBase {
    public static final Parcelable.Creator<PlaybackUrlConfig> CREATOR = new Parcelable.Creator<PlaybackUrlConfig>() {
        @Override
        public PlaybackUrlConfig createFromParcel(Parcel source) {
            return new PlaybackUrlConfig(source);
        }

        @Override
        public PlaybackUrlConfig[] newArray(int size) {
            return new PlaybackUrlConfig[size];
        }
    };
    @SerializedName("userIdentityURL")
    public String userIdentityURL;
    @SerializedName("channelURL")
    public String channelURL;
    @SerializedName("generateCDNTokenURL")
    public String generateCDNTokenURL;
    /**
     * The JSON key playbackrightsURL differs in case from the field name. Gson's key matching is
     * case-sensitive, so the annotation is what makes the match.
     */
    @SerializedName("playbackrightsURL")
    public String playbackRightsURL;
    @SerializedName("fpsLicenceURL")
    public String fpsLicenceURL;

    public String getChannelURL() {
        return this.channelURL;
    }

    public String getPlaybackRightsURL() {
        return this.playbackRightsURL;
    }

    public String getUserIdentityURL() {
        return this.userIdentityURL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userIdentityURL);
        dest.writeString(this.channelURL);
        dest.writeString(this.generateCDNTokenURL);
        dest.writeString(this.playbackRightsURL);
        dest.writeString(this.fpsLicenceURL);
    }

    public PlaybackUrlConfig() {
    }

    /**
     * Mirrors writeToParcel field for field.
     */
    public PlaybackUrlConfig(Parcel in) {
        this.userIdentityURL = in.readString();
        this.channelURL = in.readString();
        this.generateCDNTokenURL = in.readString();
        this.playbackRightsURL = in.readString();
        this.fpsLicenceURL = in.readString();
    }
}
