/*
 * Drives the saved-addresses screen through one LiveData of LocationsUiState. Load and Refresh
 * fetch the selected address and then the list. A delete request only asks for confirmation, and
 * the confirmed delete reloads the list, marking it as coming after that id's removal. failure()
 * maps no network to NoInternet and an HTTP 401 to ActivityError for both flows; each caller
 * supplies its own fallback for other errors.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.location.domain.usecase.UserAddressesUseCase
import kotlinx.coroutines.launch
import result.ApiResult
import uievent.LocationsEvent
import uistate.LocationsUiState
import java.io.IOException
import javax.inject.Inject

/**
 * The signed-in user's saved addresses: loads them with the one the app delivers to, asks before
 * deleting one and deletes it, and opens one for editing.
 */
class LocationsViewModel @Inject constructor(
    private val userAddresses: UserAddressesUseCase
) : ViewModel() {

    /**
     * Starts as Idle, so a new observer gets a defined state before any event.
     */
    private val uiStateMutable = MutableLiveData<LocationsUiState>(LocationsUiState.Idle)
    val uiState: LiveData<LocationsUiState>
        get() = uiStateMutable

    /**
     * Public so the screen can also push states, for example to move on from a one-shot state it
     * has handled.
     */
    fun setUiState(state: LocationsUiState) {
        uiStateMutable.value = state
    }

    fun onEvent(event: LocationsEvent) {
        when (event) {
            // A plain load passes isDeleted false, and deletedId "" only goes with that false
            // flag.
            LocationsEvent.LoadAddresses, LocationsEvent.Refresh -> load(isDeleted = false, deletedId = "")
            is LocationsEvent.DeleteRequested -> setUiState(LocationsUiState.ConfirmDelete(event.id))
            is LocationsEvent.DeleteAddress -> delete(event.id)
            is LocationsEvent.EditRequested -> setUiState(LocationsUiState.NavigateToEditAddress(event.latLng, event.address))
            // Only acknowledges the selection; no request is made here.
            LocationsEvent.AddressSelected -> setUiState(LocationsUiState.SelectionHandled)
        }
    }

    /**
     * Posts Loading, then possibly SelectedAddress, then the list outcome. An observer that is not
     * active at that moment gets only the last of these values, as LiveData keeps just the latest.
     */
    private fun load(isDeleted: Boolean, deletedId: String) {
        setUiState(LocationsUiState.Loading)
        viewModelScope.launch {
            // When no address is selected, no selection state is posted and the list comes next.
            userAddresses.getSelected()?.let { setUiState(LocationsUiState.SelectedAddress(it)) }
            val result = userAddresses.getAddresses()
            val addresses = result.data
            setUiState(
                if (addresses != null) LocationsUiState.AddressesLoaded(addresses, isDeleted, deletedId)
                else failure(result) ?: LocationsUiState.AddressesLoadError
            )
        }
    }

    /**
     * A result with no error counts as a deletion even without data, and it reloads with isDeleted
     * true and the id. On failure, network and 401 errors win over DeleteError(id).
     */
    private fun delete(id: String) {
        setUiState(LocationsUiState.Loading)
        viewModelScope.launch {
            val result = userAddresses.delete(id)
            if (result.error == null) load(isDeleted = true, deletedId = id)
            else setUiState(failure(result) ?: LocationsUiState.DeleteError(id))
        }
    }

    /** No network, or a session the shop no longer knows; null for the other errors. */
    private fun failure(result: ApiResult<*>): LocationsUiState? = when {
        // For example, an ApiError with status 401 gives ActivityError, while status 500 gives
        // null, so load shows AddressesLoadError and delete shows DeleteError.
        result.error is IOException -> LocationsUiState.NoInternet
        (result.error as? ApiError)?.status == 401 -> LocationsUiState.ActivityError
        else -> null
    }
}
