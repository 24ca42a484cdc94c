/*
 * Signs in with two sequential SpidApi calls: signIn returns a token and user id, and
 * fetchUserProfile, called with that new token, returns the profile. Any failure posts Refused
 * with the server's ApiError message, or null for other errors, and stores nothing. Only after
 * both calls succeed are the session key, full user and name/email model saved, and then SignedIn
 * is posted.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpidApi
import app.usecase.GetConsumerUseCase
import app.user.source.UserLocalStore
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import kotlinx.coroutines.launch
import uistate.LoginUiState
import javax.inject.Inject

/**
 * Signs the user in with the shop. Once the shop accepts the email and password, the session
 * token, the user's profile and their name and email are kept where the app reads them.
 */
class LoginViewModel @Inject constructor(
    private val repository: SpidApi,
    private val userLocalStore: UserLocalStore,
    private val getConsumerUseCase: GetConsumerUseCase
) : ViewModel() {

    /**
     * Starts as Idle, so the screen has a state before the first attempt.
     */
    private val uiStateMutable = MutableLiveData<LoginUiState>(LoginUiState.Idle)
    val uiState: LiveData<LoginUiState>
        get() = uiStateMutable

    fun signIn(email: String, password: String) {
        uiStateMutable.value = LoginUiState.Loading
        viewModelScope.launch {
            // The email is trimmed and the password is sent as typed.
            val signedIn = repository.signIn(getConsumerUseCase(), email.trim(), password)
            val token = signedIn.data?.authenticationToken
            // An empty token counts as a refusal, the same as a missing one.
            if (token.isNullOrEmpty()) {
                // A non-ApiError failure, such as a lost connection, gives Refused(null), so the
                // screen needs its own text for that case.
                uiStateMutable.value = LoginUiState.Refused((signedIn.error as? ApiError)?.message)
                return@launch
            }
            // Uses the token just returned, because nothing is saved yet; a missing user id is
            // sent as "".
            val profile = repository.fetchUserProfile("Bearer $token", getConsumerUseCase(), signedIn.data?.userId.orEmpty())
            val user = profile.data
            if (user == null) {
                uiStateMutable.value = LoginUiState.Refused((profile.error as? ApiError)?.message)
                return@launch
            }
            // Saving happens only here, after both calls succeeded, and SignedIn comes after the
            // three store calls return.
            userLocalStore.setSessionKey(token)
            userLocalStore.setFullUser(user)
            userLocalStore.saveUserLocal(UserLocalModel(user.firstName, user.lastName, user.email))
            uiStateMutable.value = LoginUiState.SignedIn
        }
    }
}
