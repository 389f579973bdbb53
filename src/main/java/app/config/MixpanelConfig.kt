package app.config

import com.google.gson.annotations.SerializedName

/**
 * Model class for mixpanelConfig object.
 */
data class MixpanelConfig (
        /**
         * Flag used to enable/disable tray view events
         */
        @SerializedName("enableTraysViewEvent") var isTraysViewEventEnabled: Boolean = false
){
    override fun toString(): String {
        return "VTMixpanelConfig(isTraysViewEventEnabled=$isTraysViewEventEnabled)"
    }
}
