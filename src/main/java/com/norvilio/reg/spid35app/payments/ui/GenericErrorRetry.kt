/*
 * Sends the current error state's retryEvent to the view model; the cast throws unless state holds
 * a GenericErrorState.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.State

import uistate.PaymentsUiState

class GenericErrorRetry(
    private val activity: PaymentsActivity,
    private val state: State<PaymentsUiState>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onEvent((state.value as PaymentsUiState.GenericErrorState).retryEvent)
    }
}
