/*
 * Version prompt thresholds mapped from JSON keys that equal the field names, so the
 * SerializedName annotations leave the binding unchanged.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class VersionPromptConfig {

    /**
     * The only double here; the other three are longs, and each field is zero when its key is
     * missing.
     */
    @SerializedName("displayInterval")
    public double displayInterval;

    @SerializedName("leastMandatoryVersion")
    public long leastMandatoryVersion;

    @SerializedName("leastOptionalVersion")
    public long leastOptionalVersion;

    @SerializedName("maxShowCount")
    public long maxShowCount;

    public double getDisplayInterval() {
        return displayInterval;
    }

    public long getLeastMandatoryVersion() {
        return leastMandatoryVersion;
    }

    public long getLeastOptionalVersion() {
        return leastOptionalVersion;
    }

    public long getMaxShowCount() {
        return maxShowCount;
    }
}
