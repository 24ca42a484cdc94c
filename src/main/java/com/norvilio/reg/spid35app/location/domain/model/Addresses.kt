package com.norvilio.reg.spid35app.location.domain.model

import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType

/**
 * The user's saved addresses, as the address list shows them.
 */
data class Addresses(
    var addressList: MutableList<Address>?
) {
    /**
     * Puts an empty address at the end of the list, the row where the list offers to add a new
     * address.
     */
    fun addDummyAddressToListAtLast() {
        addressList = (addressList ?: mutableListOf()).apply {
            add(
                Address(
                    "", "", "", "", "", null, "", "", "", LatLng(0.0, 0.0),
                    AddressType.OTHER, "", "", ""
                )
            )
        }
    }
}
