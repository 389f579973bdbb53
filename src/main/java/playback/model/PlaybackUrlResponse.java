/*
 * A Gson model of a playback URL response; @SerializedName maps the JSON keys code, message,
 * result and key onto the fields.
 */
package playback.model;

import com.google.gson.annotations.SerializedName;

public class PlaybackUrlResponse {

    /**
     * If "code" is missing from the JSON, the field stays 0.
     */
    @SerializedName("code")
    public long responseCode;

    @SerializedName("message")
    public String responseMessage;

    @SerializedName("result")
    public String playbackUrl;

    /**
     * The JSON key "key" holds the DRM license URL.
     */
    @SerializedName("key")
    public String drmLicenseUrl;

    public String getDrmLicenseUrl() {
        return drmLicenseUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public long getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
