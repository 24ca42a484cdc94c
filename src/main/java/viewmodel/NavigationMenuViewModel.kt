package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.usecase.GetSessionKeyLocalUseCase
import uievent.NavigationMenuEvent
import uistate.NavigationMenuUiState
import javax.inject.Inject

/**
 * Tells the bottom menu whether the user is signed in, each time the screen comes back.
 */
class NavigationMenuViewModel @Inject constructor(
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase
) : ViewModel() {

    private val uiStateMutable = MutableLiveData<NavigationMenuUiState>()
    val uiState: LiveData<NavigationMenuUiState>
        get() = uiStateMutable

    fun onEvent(event: NavigationMenuEvent) {
        when (event) {
            NavigationMenuEvent.Resumed -> uiStateMutable.value =
                if (getSessionKeyLocalUseCase().isNotEmpty()) NavigationMenuUiState.LoggedIn else NavigationMenuUiState.LoggedOut
        }
    }
}
