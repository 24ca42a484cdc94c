package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

/**
 * The bodies and answers of the account service's user calls. Each answer carries the HTTP-like
 * status the repository checks (200 is success).
 */
@Keep
data class ChangePasswordBody(val sku: String?, val quantity: Int?, val seller: String?, val context: String?)

@Keep
data class DeleteAccountBody(val reason: String, val comment: String)

@Keep
data class LoginCredentialsDataPackage(val email: String?, val password: String?, val seller: String?, val skus: List<String>?)

@Keep
data class UpdateUserIsAdultBody(val isAdultConfirmed: Boolean, val isAdult: Boolean)

@Keep
data class UpdateUserPrivacyPolicyBody(val isAccepted: Boolean)

