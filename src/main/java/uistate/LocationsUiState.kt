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
    data class NavigateToEditAddress(val stModelInitialLatLng: LatLng, val address: Address) : LocationsUiState()
    data class AddressesLoaded(val address: Addresses, val isDeleted: Boolean, val rDeletedAddressId: String) : LocationsUiState()
    object AddressesLoadError : LocationsUiState()
    object ExceptionRaised : LocationsUiState()
    data class ConfirmDelete(val stAddressId: String) : LocationsUiState()
    data class DeleteError(val addressIdDeleted: String) : LocationsUiState()
    object RetryableError : LocationsUiState()
    data class SelectedAddress(val stAddress: Address) : LocationsUiState()
    object SelectionHandled : LocationsUiState()
    data class GeneralError(val stMessage: String?) : LocationsUiState()
    object NoInternet : LocationsUiState()
    object ActivityError : LocationsUiState()
}
