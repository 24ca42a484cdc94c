package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep

/**
 * A product the cart lost, with its name and picture.
 */
@Keep
data class Item(
    val name: String?,
    val imageUrl: String?
)
