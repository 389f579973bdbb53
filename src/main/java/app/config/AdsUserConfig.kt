package app.config

data class AdsUserConfig(
        /**
         * Toggle IMA ads for a user type
         */
        val enableIMA: Boolean,

        /**
         * Toggle IMA ads for a user type on the second ads setting
         */
        val cloudwalkerEnableIMA: Boolean
) {
    override fun toString(): String {
        return "VTAdsUserConfig(enableIMA=$enableIMA, cloudwalkerEnableIMA=$cloudwalkerEnableIMA)"
    }
}
