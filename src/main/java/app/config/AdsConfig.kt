package app.config

import com.google.gson.annotations.SerializedName

data class AdsConfig(
        /**
         * Ads config for Ad supported users (AVOD)
         */
        @SerializedName("avod") val avodUserConfig: AdsUserConfig,

        /**
         * Ads config for Subscription users (SVOD)
         */
        @SerializedName("svod") val svodUserConfig: AdsUserConfig
) {
    override fun toString(): String {
        return "VTAdsConfig(avodUserConfig=$avodUserConfig, svodUserConfig=$svodUserConfig)"
    }
}
