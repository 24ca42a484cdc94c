package com.norvilio.reg.spid35app.domain.vtexEvents.model

import androidx.annotation.Keep
import java.util.Date

/**
 * The session id sent with the shop events and when it was created.
 */
@Keep
data class VtexNanoId(
    val nanoId: String?,
    val timeStamp: Date
)
