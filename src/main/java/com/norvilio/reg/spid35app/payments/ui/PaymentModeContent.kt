/*
 * Composable content for the payment mode destination that draws nothing and only asks the view
 * model to load, through a Load event.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import event.PaymentsEvent

class PaymentModeContent(private val activity: PaymentsActivity) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) =
        composeContent(entry)

    @Composable
    private fun composeContent(entry: NavBackStackEntry) {
        // Runs once when the destination enters composition
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so recomposition does not send Load again, but leaving
            // and re-entering composition does.
            activity.viewModel.onEvent(PaymentsEvent.Load)
        }
    }
}
