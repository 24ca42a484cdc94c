package com.norvilio.reg.spid35app.data.remote.model.validationcode

import androidx.annotation.Keep

/**
 * Asks the account service to send a validation code to a channel (an email or a phone).
 */
@Keep
data class RequestValidationCodeBody(val channel: String, val context: String)
