/*
 * Events the saved-addresses list sends to its view model. DeleteRequested and DeleteAddress both
 * carry the address id, and EditRequested carries the map point with the address to edit.
 */
package uievent

import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.domain.model.location.Address

/**
 * What the user does on the list of saved addresses.
 */
sealed class LocationsEvent {
    object LoadAddresses : LocationsEvent()
    data class DeleteAddress(val id: String) : LocationsEvent()
    data class DeleteRequested(val id: String) : LocationsEvent()
    data class EditRequested(val latLng: LatLng, val address: Address) : LocationsEvent()
    object AddressSelected : LocationsEvent()
    object Refresh : LocationsEvent()
}
