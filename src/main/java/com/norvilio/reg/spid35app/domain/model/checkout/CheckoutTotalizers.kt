/*
 * Holds one named total entry with an id and a Float value.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutTotalizers(
    val id: String,
    val name: String,
    val value: Float
)
