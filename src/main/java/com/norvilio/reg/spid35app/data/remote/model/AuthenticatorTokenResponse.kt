package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Respuesta de la solicitud del token de autenticación.
 */
@Keep
data class AuthenticatorTokenResponse(
    @SerializedName("authenticationToken")
    val authenticationToken: String?,

    @SerializedName("status")
    val status: Int?,

    @SerializedName("errKey")
    val errKey: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("userId")
    val userId: String?
)
