package uistate

/**
 * What the recovery email input shows: empty, the typed email, a failed lookup, or whether an
 * account has that email.
 */
sealed class EmailInputUiState {
    object Reset : EmailInputUiState()

    data class EmailEntered(val email: String) : EmailInputUiState()

    object ServiceError : EmailInputUiState()

    sealed class CheckResultState : EmailInputUiState() {
        data class Found(val userExist: Boolean) : CheckResultState()

        object NotFound : CheckResultState()
    }
}
