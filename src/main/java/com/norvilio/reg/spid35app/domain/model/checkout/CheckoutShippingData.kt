/*
 * Bundles the current address with the selected and available address lists and the pickup points,
 * all held in mutable ArrayLists.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CheckoutShippingData(
    val address: CheckoutAddress,
    val selectedAddresses: ArrayList<CheckoutAddress>,
    val availableAddresses: ArrayList<CheckoutAddress>,
    val pickupPoints: ArrayList<CheckoutPickupPoints>
)
