/*
 * Describes one stream's starting bitrate, maximum bitrate and per-resolution bitrate ranges, each
 * with a default value and L3 variants. Each getter starts from the default field. It switches to
 * an L3 field only when mediaDrmHelper is false (or forceL3 is true, for the bitrate getters) and
 * that L3 value is positive or non-empty. Where a getter takes videoQualityConfig, true lets the
 * Old variant win if it qualifies. The bitrate getters log their result through DebugLog before
 * returning it.
 */
package app.model.config

import android.text.TextUtils
import app.util.DebugLog
import com.google.gson.annotations.SerializedName

data class StreamProfile(
    @SerializedName("initialBitRate")
    val initialBitRate: Long = 0L,
    @SerializedName("initialBitRateL3")
    val initialBitRateL3: Long? = 0L,
    @SerializedName("maxBitRate")
    val maxBitRate: Long = 0L,
    @SerializedName("maxBitRateL3")
    val maxBitRateL3: Long? = 0L,
    @SerializedName("maxBitRateL3Old")
    val maxBitRateL3Old: Long? = 0L,
    @SerializedName("bitrateRange")
    val bitrateRange: Map<String, BitRateRange>?,
    @SerializedName("bitrateRangeL3")
    val bitrateRangeL3: Map<String, BitRateRange>?,
    @SerializedName("bitrateRangeL3Old")
    val bitrateRangeL3Old: Map<String, BitRateRange>?
) {

    // Without the first flag, the L3 maps (old one first when asked for) replace the default map if they hold entries
    fun getBitRateRange(
        mediaDrmHelper: Boolean,
        videoQualityConfig: Boolean,
        outputResolutionMode: String?
    ): BitRateRange? {
        var bitRateRangeMap = bitrateRange
        if (!mediaDrmHelper) {
            if (videoQualityConfig && !bitrateRangeL3Old.isNullOrEmpty()) {
                bitRateRangeMap = bitrateRangeL3Old
            } else if (!bitrateRangeL3.isNullOrEmpty()) {
                bitRateRangeMap = bitrateRangeL3
            }
        }
        // Null results when the chosen map is null or empty, or when the mode is null or empty. A
        // mode that is missing from the map also yields null, at the lookup below.
        if (bitRateRangeMap.isNullOrEmpty() || TextUtils.isEmpty(outputResolutionMode)) {
            DebugLog.debug("Selected profile quality $outputResolutionMode")
            return null
        }
        // The !! cannot throw here, because the empty check above has already returned for a null
        // mode.
        return bitRateRangeMap[outputResolutionMode!!]
    }

    fun getInitialBitrate(mediaDrmHelper: Boolean, forceL3: Boolean): Long {
        var bitrate = initialBitRate
        // forceL3 selects the L3 value even when mediaDrmHelper is true. A null, zero or negative
        // initialBitRateL3 keeps the default, e.g. initialBitRate 3000000 with initialBitRateL3 0
        // returns 3000000.
        if (!mediaDrmHelper || forceL3) {
            if (initialBitRateL3 != null && initialBitRateL3 > 0) {
                bitrate = initialBitRateL3
            }
        }
        DebugLog.debug("getMinimumBitrate $bitrate")
        return bitrate
    }

    fun getMaximumBitrate(mediaDrmHelper: Boolean, videoQualityConfig: Boolean, forceL3: Boolean): Long {
        var bitrate = maxBitRate
        if (!mediaDrmHelper || forceL3) {
            // The Old value wins only when videoQualityConfig is set and the value is positive.
            // Otherwise a positive maxBitRateL3 is used, e.g. maxBitRateL3Old null with
            // maxBitRateL3 1500000 gives 1500000 even when videoQualityConfig is true.
            if (videoQualityConfig && maxBitRateL3Old != null && maxBitRateL3Old > 0) {
                bitrate = maxBitRateL3Old
            } else if (maxBitRateL3 != null && maxBitRateL3 > 0) {
                bitrate = maxBitRateL3
            }
        }
        DebugLog.debug("getMaximumBitrate $bitrate")
        return bitrate
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is StreamProfile) {
                return false
            }
            val it = other
            if (initialBitRate != it.initialBitRate || initialBitRateL3 != it.initialBitRateL3 || maxBitRate != it.maxBitRate || maxBitRateL3 != it.maxBitRateL3 || maxBitRateL3Old != it.maxBitRateL3Old || bitrateRange != it.bitrateRange || bitrateRangeL3 != it.bitrateRangeL3 || bitrateRangeL3Old != it.bitrateRangeL3Old) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiply-by-31 scheme, folding each Long's high and low
        // halves together and counting null fields as 0.
        val i = ((initialBitRate xor (initialBitRate ushr 32)).toInt() * 31 + (initialBitRateL3?.hashCode()
            ?: 0)) * 31
        val i2 = (i + (maxBitRate xor (maxBitRate ushr 32)).toInt()) * 31
        return ((((i2 + (maxBitRateL3?.hashCode()
            ?: 0)) * 31 + (maxBitRateL3Old?.hashCode() ?: 0)) * 31 + (bitrateRange?.hashCode()
            ?: 0)) * 31 + (bitrateRangeL3?.hashCode() ?: 0)) * 31 + (bitrateRangeL3Old?.hashCode()
            ?: 0)
    }

    override fun toString(): String {
        return "VTProfile(" +
                "initialBitRate=$initialBitRate, " +
                "initialBitRateL3=$initialBitRateL3, " +
                "maxBitRate=$maxBitRate, " +
                "maxBitRateL3=$maxBitRateL3, " +
                "maxBitRateL3Old=$maxBitRateL3Old, " +
                "bitrateRange=$bitrateRange, " +
                "bitrateRangeL3=$bitrateRangeL3, " +
                "bitrateRangeL3Old=$bitrateRangeL3Old)"
    }

}
