package app.config

import app.model.config.VideoProfileConfig
import com.google.gson.annotations.SerializedName

/**
 * Model class for playbackConfig object.
 */
data class PlaybackConfig(
        @SerializedName("exoPlayerProvider")
        var exoPlayerProvider: String?,

        /*
           Parameter to configure video profiles for playback
         */
        @SerializedName("videoProfileConfigJIO")
        var videoProfileConfig: VideoProfileConfig?
) {
    override fun toString(): String {
        return "VTPlaybackConfig(exoPlayerProvider=$exoPlayerProvider, videoProfileConfig=$videoProfileConfig)"
    }
}
