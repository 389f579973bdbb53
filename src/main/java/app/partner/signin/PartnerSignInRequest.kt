/*
 * Bundles partner type, device id, device brand and PartnerSignInData for one sign-in; toString
 * nests data's output, which omits source and externalId.
 */
package app.partner.signin

data class PartnerSignInRequest(val partnerType: String,
                                val deviceId: String,
                                val deviceBrand: String,
                                val data: PartnerSignInData) {

    override fun toString(): String {
        return "PartnerSignInRequest(partnerType=$partnerType, deviceId=$deviceId, deviceBrand=$deviceBrand, data=$data)"
    }

}
