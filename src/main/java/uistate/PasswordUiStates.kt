package uistate

/**
 * The password re-creation screen: waiting, or going on with the email and the new password.
 */
sealed class PasswordRecreationUiState {
    object Idle : PasswordRecreationUiState()
    object NavigateWithCredentials : PasswordRecreationUiState()
}

/**
 * The change-password screen: waiting for the password, or going on with it.
 */
sealed class BrazilMigrUiState {
    object LoadingState : BrazilMigrUiState()
    object SuccessState : BrazilMigrUiState()
}
