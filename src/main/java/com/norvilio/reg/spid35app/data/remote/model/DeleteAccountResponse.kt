package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

/**
 * Respuesta de la desactivación de la cuenta.
 */
@Keep
data class DeleteAccountResponse(
    val status: Int?,
    val message: String?
)
