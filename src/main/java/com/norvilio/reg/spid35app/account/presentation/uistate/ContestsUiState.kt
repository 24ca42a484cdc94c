package com.norvilio.reg.spid35app.account.presentation.uistate

import com.norvilio.reg.spid35app.domain.model.contests.ContestContent

/**
 * What the contests screen shows: the loader, the contests, an error with its message, or no
 * connection.
 */
sealed class ContestsUiState {
    sealed class Content : ContestsUiState() {
        data class Success(val contests: List<ContestContent>) : Content()

        data class Error(val message: String) : Content()
    }

    object NoInternet : ContestsUiState()

    object Loading : ContestsUiState()
}
