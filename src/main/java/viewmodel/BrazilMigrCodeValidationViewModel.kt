/*
 * Drives its screen through a single LiveData: each event sets ShowLoading or a navigation state
 * at once, and the two network events later overwrite ShowLoading with the outcome of their call.
 * The calls run in viewModelScope on the main thread, so they are cancelled when the ViewModel is
 * cleared and can set value directly.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.fulllogin.domain.usecase.ValidationCodeUseCase
import kotlinx.coroutines.launch
import uievent.BrazilMigrCodeValidationEvent
import uistate.BrazilMigrCodeValidationUiState
import java.io.IOException
import javax.inject.Inject

/**
 * The password-change code screen: asks the shop to email a code and sets the new password with
 * the code the user typed. Once the password changed the flow goes on to the login; otherwise it
 * goes back.
 */
class BrazilMigrCodeValidationViewModel @Inject constructor(
    private val validationCode: ValidationCodeUseCase
) : ViewModel() {

    private val uiStateMutable = MutableLiveData<BrazilMigrCodeValidationUiState>(BrazilMigrCodeValidationUiState.Idle)
    val uiState: LiveData<BrazilMigrCodeValidationUiState>
        get() = uiStateMutable

    /**
     * Set only by the result of SubmitCode and read by Dismissed; a later failed submit turns it
     * back to false.
     */
    private var passwordChanged = false

    fun onEvent(event: BrazilMigrCodeValidationEvent) {
        when (event) {
            is BrazilMigrCodeValidationEvent.ResendCode -> {
                // Set synchronously before launching, so observers see the loader before any
                // outcome; a second ResendCode meanwhile starts a second request, and whichever
                // reply comes last sets the state.
                uiStateMutable.value = BrazilMigrCodeValidationUiState.ShowLoading
                viewModelScope.launch {
                    val sent = validationCode.send(event.email, CODE_CONTEXT)
                    uiStateMutable.value = when {
                        sent.error == null -> BrazilMigrCodeValidationUiState.Countdown
                        sent.error is IOException -> BrazilMigrCodeValidationUiState.NoConnection
                        else -> BrazilMigrCodeValidationUiState.ValidationError(sent.message)
                    }
                }
            }
            is BrazilMigrCodeValidationEvent.SubmitCode -> {
                uiStateMutable.value = BrazilMigrCodeValidationUiState.ShowLoading
                viewModelScope.launch {
                    val changed = validationCode.recoverPassword(event.request)
                    val error = changed.error
                    passwordChanged = error == null
                    uiStateMutable.value = when {
                        error == null -> BrazilMigrCodeValidationUiState.PasswordChangedSuccess
                        // The max_tries key is checked only after the connection case, so an
                        // IOException never reaches the cast; any error that is not an ApiError,
                        // or that has another key, falls to ValidationError.
                        error is IOException -> BrazilMigrCodeValidationUiState.NoConnection
                        (error as? ApiError)?.errKey == "max_tries" -> BrazilMigrCodeValidationUiState.MaxTriesReached
                        else -> BrazilMigrCodeValidationUiState.ValidationError(changed.message)
                    }
                }
            }
            // Example: a successful SubmitCode followed by Dismissed yields NavigateToLogin;
            // Dismissed before any submit, or after a failed one, yields NavigateBack.
            BrazilMigrCodeValidationEvent.Dismissed -> uiStateMutable.value =
                if (passwordChanged) BrazilMigrCodeValidationUiState.NavigateToLogin
                else BrazilMigrCodeValidationUiState.NavigateBack
            BrazilMigrCodeValidationEvent.Cancel -> uiStateMutable.value = BrazilMigrCodeValidationUiState.NavigateBack
        }
    }

    private companion object {
        /** What the codes of this screen are for, as the shop is told when one is asked for. */
        const val CODE_CONTEXT = "password"
    }
}
