package com.norvilio.reg.spid35app.data.remote.model.validationcode

import androidx.annotation.Keep

/**
 * Asks the account service whether code is the one it sent to channel (an email or a phone).
 */
@Keep
data class VerifyValidationCodeBody(val channel: String, val code: String)
