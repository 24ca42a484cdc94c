/*
 * Holds a named address together with a drawable resource id for its icon.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.annotation.DrawableRes

data class ItemAddress(
    val name: String,
    val address: String,
    @DrawableRes val icon: Int,
)
