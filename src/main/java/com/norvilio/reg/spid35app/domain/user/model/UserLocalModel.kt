package com.norvilio.reg.spid35app.domain.user.model

/**
 * The signed-in user's name and email as the local store keeps them.
 */
data class UserLocalModel(
    val firstName: String?,
    val lastName: String?,
    val email: String?
)
