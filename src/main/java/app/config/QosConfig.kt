package app.config

import com.google.gson.annotations.SerializedName

/**
 * Model class for qosConfig object.
 */
data class QosConfig(
        /**
         * It will hold the Youbora config details
         */
        @SerializedName("youboraConfig") var youboraConfig: YouboraConfig? = null,

        /**
         * It will hold the AMA config details
         */
        @SerializedName("amaConfig") var amaConfig: AmaConfig? = null
) {
    override fun toString(): String {
        return "VTQOSConfig(youboraConfig=$youboraConfig, amaConfig=$amaConfig)"
    }
}
