package com.norvilio.reg.spid35app.domain.model.location

import androidx.annotation.Keep

/**
 * The plain answer of an address call: the status and a message.
 */
@Keep
data class GenericResponse(
    val status: Int?,
    val message: String?
)
