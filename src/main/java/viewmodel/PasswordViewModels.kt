package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.BrazilMigrEvent
import event.PasswordRecreationEvent
import uistate.BrazilMigrUiState
import uistate.PasswordRecreationUiState
import javax.inject.Inject

/**
 * The password re-creation screen: continue goes on with the email and the new password; the
 * screen sets Idle back once it went on.
 */
class PasswordRecreationViewModel @Inject constructor() : ViewModel() {

    private val uiStateMutable = MutableLiveData<PasswordRecreationUiState>(PasswordRecreationUiState.Idle)
    val uiState: LiveData<PasswordRecreationUiState>
        get() = uiStateMutable

    fun handleEvent(event: PasswordRecreationEvent) {
        when (event) {
            PasswordRecreationEvent.ContinueClicked -> uiStateMutable.value = PasswordRecreationUiState.NavigateWithCredentials
        }
    }

    fun consumeUiState(state: PasswordRecreationUiState) {
        uiStateMutable.value = state
    }
}

/**
 * The change-password screen: keeps the email the code goes to, and goes on once the new
 * password is submitted.
 */
class BrazilMigrPasswordCreationViewModel @Inject constructor() : ViewModel() {

    var email: String = ""
        private set

    private val uiStateMutable = MutableLiveData<BrazilMigrUiState>(BrazilMigrUiState.LoadingState)
    val uiState: LiveData<BrazilMigrUiState>
        get() = uiStateMutable

    fun setEmail(email: String) {
        this.email = email
    }

    fun onEvent(event: BrazilMigrEvent) {
        uiStateMutable.value = when (event) {
            BrazilMigrEvent.SubmitEvent -> BrazilMigrUiState.SuccessState
            BrazilMigrEvent.BackEvent -> BrazilMigrUiState.LoadingState
        }
    }
}
