package intent

import dto.UserIdentifier

/**
 * What the user does on the recovery email input: clears it, types in it, or sends it.
 */
sealed class EmailInputUserIntent {
    object ClearEmail : EmailInputUserIntent()

    data class SubmitEmail(val userIdentifier: UserIdentifier) : EmailInputUserIntent()

    data class EmailChanged(val email: String) : EmailInputUserIntent()
}
