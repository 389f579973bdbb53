/*
 * Wraps the AppConfig that Gson reads from the JSON key "configuration". getConfiguration returns
 * null when that key is absent.
 */
package app.model.config;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse {

    @SerializedName("configuration")
    public AppConfig configuration;

    public AppConfig getConfiguration() {
        return this.configuration;
    }
}
