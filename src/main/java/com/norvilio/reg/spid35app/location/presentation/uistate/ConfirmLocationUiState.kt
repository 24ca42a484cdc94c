/*
 * Holds one value at a time for the confirmation screen to render. Plain objects stand for states
 * that carry no data, and data classes carry the loaded user or an error text.
 */
package com.norvilio.reg.spid35app.location.presentation.uistate

import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

/**
 * What the address confirmation screen shows.
 */
sealed class ConfirmLocationUiState {
    object Idle : ConfirmLocationUiState()
    object NoInternet : ConfirmLocationUiState()
    object Loading : ConfirmLocationUiState()
    object GeneralError : ConfirmLocationUiState()
    object AddressSaved : ConfirmLocationUiState()
    object AskUpdateAddress : ConfirmLocationUiState()
    object AddressConfirmed : ConfirmLocationUiState()

    /**
     * Nesting the destinations lets an observer match all of them with one `is Navigation` branch.
     */
    sealed class Navigation : ConfirmLocationUiState() {
        object ToMenu : Navigation()
        object ToHome : Navigation()
        object ToCart : Navigation()
    }

    object ValidationRequired : ConfirmLocationUiState()
    object ValidationNotRequired : ConfirmLocationUiState()
    data class UserLoaded(val user: UserLocalModel) : ConfirmLocationUiState()
    object SessionExpired : ConfirmLocationUiState()
    /**
     * The message may be null, so the screen needs its own fallback text.
     */
    data class ErrorMessage(val message: String?) : ConfirmLocationUiState()
    object NavigateToLogin : ConfirmLocationUiState()
}
