/*
 * Holds player buffering durations in milliseconds, read through Gson from the keys named in each
 * @SerializedName, with every field mutable and defaulting to zero. Equality and hashing both use
 * all five fields, so two configs built from the same values compare equal and hash alike.
 */
package app.model.config

import com.google.gson.annotations.SerializedName

data class PlayerBufferConfig(

    @SerializedName("minBufferMs")
    var minBufferMs: Int = 0,

    @SerializedName("maxBufferMs")
    var maxBufferMs: Int = 0,

    @SerializedName("bufferForPlaybackMs")
    var bufferForPlaybackMs: Int = 0,

    @SerializedName("bufferForPlaybackAfterRebufferMs")
    var bufferForPlaybackAfterRebufferMs: Int = 0,

    @SerializedName("allowedVideoJoiningTimeMs")
    var allowedVideoJoiningTimeMs: Long = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is PlayerBufferConfig) {
                return false
            }
            val it = other
            if (minBufferMs != it.minBufferMs
                || maxBufferMs != it.maxBufferMs
                || bufferForPlaybackMs != it.bufferForPlaybackMs
                || bufferForPlaybackAfterRebufferMs != it.bufferForPlaybackAfterRebufferMs
                || allowedVideoJoiningTimeMs != it.allowedVideoJoiningTimeMs
            ) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded into the running hash by multiplying by 31 and adding. The Long
        // field is first reduced to an Int by XORing its high 32 bits into its low bits, e.g. 5
        // xor (5 ushr 32) is 5, so small values hash as themselves.
        return (((minBufferMs * 31 + maxBufferMs) * 31 + bufferForPlaybackMs) * 31 + bufferForPlaybackAfterRebufferMs) * 31 + (allowedVideoJoiningTimeMs xor (allowedVideoJoiningTimeMs ushr 32)).toInt()
    }

    override fun toString(): String {
        return "VTPlayerBufferConfig(" +
                "minBufferMs=$minBufferMs, " +
                "maxBufferMs=$maxBufferMs, " +
                "bufferForPlaybackMs=$bufferForPlaybackMs, " +
                "bufferForPlaybackAfterRebufferMs=$bufferForPlaybackAfterRebufferMs, " +
                "allowedVideoJoiningTimeMs=$allowedVideoJoiningTimeMs)"
    }
}
