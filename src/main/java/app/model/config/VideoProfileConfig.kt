/*
 * Pairs the VideoProfile read from the JSON key "vod" with the one read from "live", and either of
 * them may be null.
 */
package app.model.config

import com.google.gson.annotations.SerializedName

data class VideoProfileConfig(
    @SerializedName("vod")
    var vodProfile: VideoProfile?,
    @SerializedName("live")
    var liveProfile: VideoProfile?
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is VideoProfileConfig) {
                return false
            }
            val it = other
            if (vodProfile != it.vodProfile || liveProfile != it.liveProfile) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the two profile hashes as vod * 31 + live, with a null profile counting as 0, so
        // equal configs hash alike.
        return (vodProfile?.hashCode() ?: 0) * 31 + (liveProfile?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "VTVideoProfileConfig(" +
                "vodProfile=$vodProfile, " +
                "liveProfile=$liveProfile)"
    }
}
