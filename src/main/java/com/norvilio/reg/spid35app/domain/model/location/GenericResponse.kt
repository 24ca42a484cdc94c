package com.norvilio.reg.spid35app.domain.model.location

import androidx.annotation.Keep

/**
 * A status and a message; the message holds the id of what was created.
 */
@Keep
data class GenericResponse(val status: Int?, val message: String?)
