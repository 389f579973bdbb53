package app.config

import com.google.gson.annotations.SerializedName

/**
 * Model class for amaConfig object defined in {@link QosConfig}.
 */
data class AmaConfig(
        /**
         * Flag used to toggle the permission of logged in users, logged out users or all to report data.
         */
        @SerializedName("reportUserType") var reportUserType: Int = 0,

        /**
         *  Enable plugin
         */
        @SerializedName("enablePlugin") var enablePlugin: Boolean = true,

        /**
         *  Enable ads reporting
         */
        @SerializedName("enableAds") var enableAds: Boolean = true,

        /**
         * Set location reporting
         */
        @SerializedName("locationReporting") var locationReporting: Boolean = true,

        /**
         * Set server address reporting
         */
        @SerializedName("serverAddressReporting") var serverAddressReporting: Boolean = true,

        /**
         * Enable logs reporting
         */
        @SerializedName("logsReporting") var logsReporting: Boolean = false
) {
    override fun toString(): String {
        return "VTAMAConfig(reportUserType=$reportUserType, enablePlugin=$enablePlugin, enableAds=$enableAds, locationReporting=$locationReporting, serverAddressReporting=$serverAddressReporting, logsReporting=$logsReporting)"
    }
}
