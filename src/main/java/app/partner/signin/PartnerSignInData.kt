/*
 * Holds a partner sign-in token and dsn; source may also be set through the three-argument
 * constructor.
 */
package app.partner.signin

data class PartnerSignInData(val token: String?,
                             val dsn: String?) {

    var source: String? = null

    var externalId: String? = null

    constructor(token: String?,
                dsn: String?,
                source: String?) : this(token, dsn) {
        this.source = source
    }

    /**
     * Only token and dsn appear; body properties source and externalId are also excluded from
     * equals and hashCode.
     */
    override fun toString(): String {
        return "PartnerSignInData(token=$token, dsn=$dsn)"
    }

}
