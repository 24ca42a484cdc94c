/*
 * States the password-change code screen renders, one at a time. Only ValidationError carries
 * data: a message that may be null. The other states are plain objects, so rendering them reads
 * nothing beyond which state arrived.
 */
package uistate

/**
 * What the password-change code screen shows or does next.
 */
sealed class BrazilMigrCodeValidationUiState {
    object ShowLoading : BrazilMigrCodeValidationUiState()
    object Idle : BrazilMigrCodeValidationUiState()
    object NoConnection : BrazilMigrCodeValidationUiState()
    object Countdown : BrazilMigrCodeValidationUiState()
    data class ValidationError(val message: String?) : BrazilMigrCodeValidationUiState()
    object PasswordChangedSuccess : BrazilMigrCodeValidationUiState()
    object ClearCode : BrazilMigrCodeValidationUiState()
    object ClearError : BrazilMigrCodeValidationUiState()
    object MaxTriesReached : BrazilMigrCodeValidationUiState()
    object NavigateBack : BrazilMigrCodeValidationUiState()
    object NavigateToLogin : BrazilMigrCodeValidationUiState()
}
