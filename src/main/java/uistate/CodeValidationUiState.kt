package uistate

/**
 * What the code validation screen shows or does: the loader, the code input, the code's errors,
 * the sign-up's outcome, and the results it finishes with (108 address saved, 109 address not
 * saved, 110 address edited, 111 address not edited, 208 data saved, 209 data not saved).
 */
sealed class CodeValidationUiState {
    object Loading : CodeValidationUiState()
    object Idle : CodeValidationUiState()
    object NoInternet : CodeValidationUiState()
    object CodeInput : CodeValidationUiState()
    object Retry : CodeValidationUiState()
    object Success : CodeValidationUiState()
    object MailInUse : CodeValidationUiState()
    object CodeExpired : CodeValidationUiState()
    object CodeInvalid : CodeValidationUiState()
    data class Error(val isGeneralError: Boolean, val errorCode: String?) : CodeValidationUiState()
    object Finish : CodeValidationUiState()
    object Result108 : CodeValidationUiState()
    object Result109 : CodeValidationUiState()
    object Result110 : CodeValidationUiState()
    object Result111 : CodeValidationUiState()
    object MaxAttempts : CodeValidationUiState()
    object Result208 : CodeValidationUiState()
    data class EditMydataError(val errorKey: String) : CodeValidationUiState()
}
