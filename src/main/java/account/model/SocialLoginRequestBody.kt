/*
 * Groups a login type, device id and brand with a token and uid payload; unlike the Parcelable
 * models it has no parcel support and every field is non-null.
 */
package account.model

data class SocialLoginRequestBody(
    var type: String,
    var deviceId: String,
    var deviceBrand: String,
    var data: SocialLoginRequestDataModel
) {
    override fun toString(): String {
        return "VTSocialLoginRequestBody(" +
                "type=$type, " +
                "deviceId=$deviceId, " +
                "deviceBrand=$deviceBrand, " +
                "data=$data" +
                ")"
    }
}
