package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uiaction.AppRateFragmentViewAction
import uistate.AppRateUiState
import javax.inject.Inject

/**
 * Turns the taps of the app-rating screen into where it goes: the store listing to rate the app,
 * or the suggestions form.
 */
class AppRateViewModel @Inject constructor() : ViewModel() {

    private val uiState = MutableLiveData<AppRateUiState>(AppRateUiState.Idle)
    val uiStateLiveData: LiveData<AppRateUiState>
        get() = uiState

    fun sendAction(action: AppRateFragmentViewAction) {
        uiState.value = when (action) {
            AppRateFragmentViewAction.OnRateAppClicked -> AppRateUiState.OpenStore
            AppRateFragmentViewAction.OnSuggestionsFeedbackClicked -> AppRateUiState.NavigateToInformSuggestions
        }
    }
}
