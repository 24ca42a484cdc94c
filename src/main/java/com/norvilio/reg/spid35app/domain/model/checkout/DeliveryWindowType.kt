package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * The chosen delivery window of a scheduled delivery, from start to end.
 */
@Keep
data class DeliveryWindowType(
    val startDateUtc: String,
    val endDateUtc: String
)
