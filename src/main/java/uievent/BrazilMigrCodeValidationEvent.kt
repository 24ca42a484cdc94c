package uievent

import request.PasswordRecoveryRequest

/**
 * What the password-change code screen asks of its view model: a new code, the typed code with
 * the new password, that a dialog closed, or to leave.
 */
sealed class BrazilMigrCodeValidationEvent {
    data class ResendCode(val email: String) : BrazilMigrCodeValidationEvent()

    data class SubmitCode(val request: PasswordRecoveryRequest) : BrazilMigrCodeValidationEvent()

    object Dismissed : BrazilMigrCodeValidationEvent()

    object Cancel : BrazilMigrCodeValidationEvent()
}
