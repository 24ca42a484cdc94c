package request

import androidx.annotation.Keep

/**
 * A new password for the account of email, with the code the shop sent to that email.
 */
@Keep
data class PasswordRecoveryRequest(val email: String, val password: String, val code: String)
