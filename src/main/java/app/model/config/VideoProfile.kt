/*
 * Groups stream profiles into two maps, avod and svod, keyed by a gating value, alongside an
 * optional buffer config. getStreamProfiles picks the map from the isSvod flag and looks the key
 * up in it.
 */
package app.model.config

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class VideoProfile(
    @SerializedName("avod")
    var avod: Map<String, StreamProfile>?,
    @SerializedName("svod")
    var svod: Map<String, StreamProfile>?,
    @SerializedName("playerBufferConfig")
    var playerBufferConfig: PlayerBufferConfig?
) {

    fun getStreamProfiles(isSvod: Boolean, gatingValue: String?): StreamProfile? {
        // A null or empty gatingValue, a null map or a missing key all give null rather than
        // throwing.
        return if (!TextUtils.isEmpty(gatingValue)) {
            if (isSvod)
                svod?.get(gatingValue)
            else avod?.get(gatingValue)
        } else null
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is VideoProfile) {
                return false
            }
            val it = other
            if (avod != it.avod || svod != it.svod || playerBufferConfig != it.playerBufferConfig) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0 in the hash.
        return (((avod?.hashCode()
            ?: 0) * 31 + (svod?.hashCode() ?: 0)) * 31 + (playerBufferConfig?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "VTVideoProfile(" +
                "avod=$avod, " +
                "svod=$svod, " +
                "playerBufferConfig=$playerBufferConfig)"
    }
}
