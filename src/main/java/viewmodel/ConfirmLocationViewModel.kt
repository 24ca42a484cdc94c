package viewmodel

import action.ConfirmLocationAction
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpidApi
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.fulllogin.domain.usecase.ValidationCodeUseCase
import com.norvilio.reg.spid35app.location.domain.usecase.UserAddressesUseCase
import com.norvilio.reg.spid35app.location.presentation.uistate.ConfirmLocationUiState
import com.norvilio.reg.spid35app.util.LocaleUtils
import kotlinx.coroutines.launch
import result.ApiResult
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

/**
 * Saves the address the user confirmed on the map as the address the app delivers to; a
 * signed-in user's goes to the shop through the code validation, whose code it sends. It also loads the user's name for the address and ends
 * the session when the user asks to.
 */
class ConfirmLocationViewModel @Inject constructor(
    private val context: Context,
    private val repository: SpidApi,
    private val userAddresses: UserAddressesUseCase,
    private val validationCode: ValidationCodeUseCase
) : ViewModel() {

    private val uiStateMutable = MutableLiveData<ConfirmLocationUiState>(ConfirmLocationUiState.Idle)
    val uiState: LiveData<ConfirmLocationUiState>
        get() = uiStateMutable

    /** The country the address must be in; set by Initialize. */
    var currentLocale: Locale? = null
        private set

    fun dispatch(action: ConfirmLocationAction) {
        when (action) {
            ConfirmLocationAction.Initialize -> {
                currentLocale = LocaleUtils.getCurrentLocale(context)
                // A signed-in user's address is saved on the shop through a code sent to their
                // email; a guest's is kept as it is.
                uiStateMutable.value = if (userAddresses.isSignedIn()) ConfirmLocationUiState.ValidationRequired
                else ConfirmLocationUiState.ValidationNotRequired
            }
            // Posted: the screen asks for the user right after Initialize, before it observes, and
            // a LiveData hands a new observer only its latest value.
            ConfirmLocationAction.LoadUser -> repository.observeUserLocal().data?.let {
                uiStateMutable.postValue(ConfirmLocationUiState.UserLoaded(it))
            }
            ConfirmLocationAction.EditAddress -> uiStateMutable.value = ConfirmLocationUiState.AskUpdateAddress
            ConfirmLocationAction.LoadCheckout -> uiStateMutable.value = ConfirmLocationUiState.Navigation.ToCart
            is ConfirmLocationAction.SaveAddress -> save(action)
            ConfirmLocationAction.ClearSession -> repository.clearSession()
            ConfirmLocationAction.Logout, ConfirmLocationAction.CloseSession -> viewModelScope.launch {
                repository.clearDefaultAddress()
                repository.clearSession()
                uiStateMutable.value = ConfirmLocationUiState.NavigateToLogin
            }
            ConfirmLocationAction.SendValidationCode -> viewModelScope.launch {
                validationCode.send(repository.observeUserLocal().data?.email.orEmpty(), CodeValidationViewModel.CODE_CONTEXT)
            }
            // Typing in the address changes nothing here.
            ConfirmLocationAction.AddressTextEdited -> Unit
        }
    }

    private fun save(action: ConfirmLocationAction.SaveAddress) {
        uiStateMutable.value = ConfirmLocationUiState.Loading
        viewModelScope.launch {
            val result = userAddresses.save(action.address)
            uiStateMutable.value = failure(result) ?: ConfirmLocationUiState.AddressSaved
        }
    }

    private fun failure(result: ApiResult<*>): ConfirmLocationUiState? {
        val error = result.error ?: return null
        return when {
            error is IOException -> ConfirmLocationUiState.NoInternet
            (error as? ApiError)?.status == 401 -> ConfirmLocationUiState.SessionExpired
            result.message != null -> ConfirmLocationUiState.ErrorMessage(result.message)
            else -> ConfirmLocationUiState.GeneralError
        }
    }
}
