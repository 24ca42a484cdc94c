package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * More about a cart product: its brand.
 */
@Keep
data class CartAdditionalInfo(
    val brandName: String?
) : Serializable
