package uistate

/**
 * What the sign-in screen shows: the form, the wait for the shop, the user signed in, or the
 * shop's refusal (its message; null when the shop could not be reached).
 */
sealed class LoginUiState {
    object Idle : LoginUiState()
    object Loading : LoginUiState()
    object SignedIn : LoginUiState()
    data class Refused(val message: String?) : LoginUiState()
}
