/*
 * Maps the single JSON key ksRefreshInterval to an int, which stays zero when the key is absent.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class KsRefreshConfig {

    @SerializedName("ksRefreshInterval")
    public int ksRefreshInterval;

    public int getKsRefreshInterval() {
        return ksRefreshInterval;
    }
}
