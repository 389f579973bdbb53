/*
 * Gson-mapped holder of three settings, where each SerializedName maps a snake_case JSON key onto
 * a camelCase field read through a getter.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class ContinueWatchingConfig {

    /**
     * The key sets no unit, and a missing key leaves the default zero.
     */
    @SerializedName("cw_refresh_duration")
    public long cwRefreshDuration;

    @SerializedName("cw_threshold_factor")
    public double cwThresholdFactor;

    @SerializedName("max_limit")
    public int maxAssetsLimit;

    public long getCwRefreshDuration() {
        return cwRefreshDuration;
    }

    public double getCwThresholdFactor() {
        return cwThresholdFactor;
    }

    public int getMaxAssetsLimit() {
        return maxAssetsLimit;
    }

}
