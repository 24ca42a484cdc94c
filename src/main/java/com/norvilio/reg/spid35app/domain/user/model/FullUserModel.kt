package com.norvilio.reg.spid35app.domain.user.model

/**
 * The user's profile as the account service returns it. Every field may be missing; the
 * acceptance flags count as not accepted when they are.
 */
data class FullUserModel(
    val id: String?,
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val documentType: String?,
    val document: String?,
    val isAdult: Boolean?,
    val termsAccepted: Boolean?,
    val policyAccepted: Boolean?,
    val dateConsentLGPD: String?,
    val isNewsletterOptIn: Boolean?,
    val rejectedContactability: Boolean?,
    val birthDate: String?,
    val cencoPay: CencoPay? = null,
    val isPrimeUser: Boolean? = null,
    val erpId: String? = null
) {
    /**
     * The user's payment account; isLinked tells whether the user has linked it.
     */
    data class CencoPay(
        val isLinked: Boolean?
    )
}
