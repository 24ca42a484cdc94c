package com.norvilio.reg.spid35app.fulllogin.domain.model.user

import androidx.annotation.Keep

/**
 * A new user as the sign-up sends it: the personal data, the password, the code sent to the
 * email (accessKey) and whether they want the newsletter.
 */
@Keep
data class UserModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val documentType: String,
    val document: String,
    val password: String,
    val accessKey: String,
    val isNewsLetterEnabled: Boolean,
    val birthDate: String? = null
)
