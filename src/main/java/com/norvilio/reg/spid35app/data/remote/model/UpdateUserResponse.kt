package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

/**
 * Respuesta de la actualización de los datos del usuario.
 */
@Keep
data class UpdateUserResponse(
    val status: Int?,
    val message: String?,
    val errorKey: String?,
    val visualError: String?
)
