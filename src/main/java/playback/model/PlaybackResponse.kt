/*
 * Gson-mapped playback lookup result holding a video id plus optional DASH manifest, manifest key
 * and HLS playlist strings.
 */
package playback.model

import com.google.gson.annotations.SerializedName

data class PlaybackResponse(
    @SerializedName("videoId")
    val videoId: Long? = 0L,
    @SerializedName("mpd")
    val mpd: String? = null,
    @SerializedName("mpdKey")
    val mpdKey: String? = null,
    @SerializedName("m3u8")
    val m3u8: String? = null
) {
    override fun toString(): String {
        return "VTJIOPlaybackResponse(videoId=$videoId, mpd=$mpd, mpdKey=$mpdKey, m3u8=$m3u8)"
    }
}
