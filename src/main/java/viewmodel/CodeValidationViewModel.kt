package viewmodel

import action.CodeValidationAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpidApi
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.fulllogin.domain.usecase.ValidationCodeUseCase
import com.norvilio.reg.spid35app.location.domain.usecase.UserAddressesUseCase
import kotlinx.coroutines.launch
import result.ApiResult
import uistate.CodeValidationUiState
import java.io.IOException
import javax.inject.Inject

/**
 * The code validation screen: asks the shop to email a code, and once the user typed it sends the
 * request the code confirms (an address, an edited address, the user's data, or a sign-up).
 */
class CodeValidationViewModel @Inject constructor(
    private val repository: SpidApi,
    private val validationCode: ValidationCodeUseCase,
    private val userAddresses: UserAddressesUseCase,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) : ViewModel() {

    private val uiStateMutable = MutableLiveData<CodeValidationUiState>(CodeValidationUiState.Idle)
    val uiState: LiveData<CodeValidationUiState>
        get() = uiStateMutable

    /** Set while a new code is asked for after the old one timed out. */
    var isRetryingAfterTimeout = false

    /** The email the codes go to. */
    private var email = ""

    /** The last request a code confirmed, which Retry sends again. */
    private var lastRequest: CodeValidationAction? = null

    fun handleAction(action: CodeValidationAction) {
        when (action) {
            is CodeValidationAction.ResendCode -> sendCode(action.email)
            CodeValidationAction.Cancel -> uiStateMutable.value = CodeValidationUiState.Finish
            CodeValidationAction.Retry -> lastRequest?.let { handleAction(it) }
            is CodeValidationAction.ConfirmAddress -> confirm(action, action.address.accessKey.orEmpty()) {
                val saved = saveAddress(action.address, action.shouldUpdateLocalAddress)
                if (saved.error == null) CodeValidationUiState.Result108 else CodeValidationUiState.Result109
            }
            is CodeValidationAction.ConfirmAddressEdit -> confirm(action, action.address.accessKey.orEmpty()) {
                val address = action.address.copy(id = action.addressId)
                val updated = repository.updateAddress(userId(), address, bearer(), getConsumerUseCase())
                if (updated.error == null) CodeValidationUiState.Result110 else CodeValidationUiState.Result111
            }
            is CodeValidationAction.SubmitMydata -> confirm(action, action.accessKey) {
                val updated = repository.updateUser(bearer(), getConsumerUseCase(), userOf(action), userId(), false, false)
                if (updated.error == null) CodeValidationUiState.Result208
                else CodeValidationUiState.EditMydataError((updated.error as? ApiError)?.errKey.orEmpty())
            }
            is CodeValidationAction.Register -> {
                lastRequest = action
                uiStateMutable.value = CodeValidationUiState.Loading
                viewModelScope.launch {
                    val registered = validationCode.register(action.user)
                    uiStateMutable.value = failure(registered) ?: CodeValidationUiState.Success
                }
            }
        }
    }

    private fun sendCode(email: String) {
        this.email = email
        uiStateMutable.value = CodeValidationUiState.Loading
        viewModelScope.launch {
            val sent = validationCode.send(email, CODE_CONTEXT)
            uiStateMutable.value = when {
                sent.error == null -> CodeValidationUiState.CodeInput
                sent.error is IOException -> CodeValidationUiState.NoInternet
                else -> CodeValidationUiState.Error(true, (sent.error as? ApiError)?.errKey)
            }
        }
    }

    /**
     * Checks the code sent to the email; when it is right, runs the request and shows its outcome,
     * otherwise what was wrong with the code.
     */
    private fun confirm(
        action: CodeValidationAction,
        code: String,
        request: suspend () -> CodeValidationUiState
    ) {
        lastRequest = action
        uiStateMutable.value = CodeValidationUiState.Loading
        viewModelScope.launch {
            val verified = validationCode.verify(email, code)
            uiStateMutable.value = failure(verified) ?: request()
        }
    }

    /** What a failed code or sign-up shows; null when the call went through. */
    private fun failure(result: ApiResult<*>): CodeValidationUiState? {
        val error = result.error ?: return null
        if (error is IOException) return CodeValidationUiState.NoInternet
        return when (val errKey = (error as? ApiError)?.errKey) {
            "invalid_code" -> CodeValidationUiState.CodeInvalid
            "code_expired" -> CodeValidationUiState.CodeExpired
            "max_tries" -> CodeValidationUiState.MaxAttempts
            "mail_in_use" -> CodeValidationUiState.MailInUse
            else -> CodeValidationUiState.Error(errKey == null, errKey)
        }
    }

    /**
     * Saves the address on the shop; with updateLocal it also becomes the address the app
     * delivers to.
     */
    private suspend fun saveAddress(address: Address, updateLocal: Boolean): ApiResult<*> =
        if (updateLocal) userAddresses.save(address)
        else repository.saveShippingAddress(bearer(), getConsumerUseCase(), address, userId(), address.country)

    private fun userOf(data: CodeValidationAction.SubmitMydata) = FullUserModel(
        id = null,
        userId = null,
        firstName = data.firstName,
        lastName = data.lastName,
        email = data.email,
        phone = data.phone,
        documentType = data.documentType,
        document = data.documentNumber,
        isAdult = data.isAdult,
        termsAccepted = null,
        policyAccepted = null,
        dateConsentLGPD = null,
        isNewsletterOptIn = null,
        rejectedContactability = null,
        birthDate = data.birthDate
    )

    private fun bearer() = "Bearer ${getSessionKeyLocalUseCase()}"

    private suspend fun userId() = repository.getCurrentUser().data?.id.orEmpty()

    companion object {
        /** What the codes of this screen confirm, as the shop is told when one is asked for. */
        const val CODE_CONTEXT = "validation"
    }
}
