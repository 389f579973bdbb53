/*
 * Holds an optional token and uid, both null by default, nested inside the login request body.
 */
package account.model

data class SocialLoginRequestDataModel(
    var token: String? = null,
    var uid: String? = null
) {
    override fun toString(): String {
        return "VTSocialLoginRequestDataModel(token=$token, uid=$uid)"
    }
}
