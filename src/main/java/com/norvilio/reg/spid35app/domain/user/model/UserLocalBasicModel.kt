package com.norvilio.reg.spid35app.domain.user.model

/**
 * The reduced copy of the local user that the store keeps next to the full one.
 */
data class UserLocalBasicModel(
    val firstName: String?,
    val email: String?
)
