/*
 * States the saved-addresses screen renders. AddressesLoaded carries the list, whether a deletion
 * just happened and the id it removed. ConfirmDelete and DeleteError carry the id of the address
 * concerned, and NavigateToEditAddress carries the point and address to edit. SelectedAddress
 * carries the chosen address, and GeneralError an optional message.
 */
package uistate

import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.location.domain.model.Addresses

/**
 * What the list of saved addresses shows.
 */
sealed class LocationsUiState {
    object Idle : LocationsUiState()
    object Loading : LocationsUiState()
    data class NavigateToEditAddress(val latLng: LatLng, val address: Address) : LocationsUiState()
    data class AddressesLoaded(val addresses: Addresses, val isDeleted: Boolean, val deletedId: String) : LocationsUiState()
    object AddressesLoadError : LocationsUiState()
    object ExceptionRaised : LocationsUiState()
    data class ConfirmDelete(val addressId: String) : LocationsUiState()
    data class DeleteError(val addressId: String) : LocationsUiState()
    object RetryableError : LocationsUiState()
    data class SelectedAddress(val address: Address) : LocationsUiState()
    object SelectionHandled : LocationsUiState()
    data class GeneralError(val message: String?) : LocationsUiState()
    object NoInternet : LocationsUiState()
    object ActivityError : LocationsUiState()
}
