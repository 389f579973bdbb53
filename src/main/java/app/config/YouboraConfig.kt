package app.config

import com.google.gson.annotations.SerializedName

/**
 * Model class for youboraConfig object defined in {@link QosConfig}.
 */
data class YouboraConfig(
    /**
     * Flag used to toggle the permission of logged in users, logged out users or all to report data to Youbora.
     */
    @SerializedName("reportUserType") var reportUserType: Int = 0,

    /**
     * Enable plugin
     */
    @SerializedName("enablePlugin") var enablePlugin: Boolean = true
) {
    override fun toString(): String {
        return "VTYouboraConfig(reportUserType=$reportUserType, enablePlugin=$enablePlugin)"
    }
}
