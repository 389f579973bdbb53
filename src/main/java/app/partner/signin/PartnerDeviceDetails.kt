/*
 * Carries four nullable strings describing a partner device; toString prints all of them, token
 * included.
 */
package app.partner.signin

data class PartnerDeviceDetails(val token: String?,
                                val deviceType: String?,
                                val source: String?,
                                val dsn: String?) {

    override fun toString(): String {
        return "PartnerDeviceDetails(token=$token, deviceType=$deviceType, source=$source, dsn=$dsn)"
    }

}
