/*
 * Pushes the success route after popping back to "payment", then reports CardAdded to the view
 * model.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavHostController

import event.PaymentsEvent

class SuccessNavigationEffect(
    private val navController: NavHostController,
    private val activity: PaymentsActivity
) {
    suspend fun navigate() {
        navController.navigate("paymentAddSuccesfull", NavigateToPayment)
        activity.viewModel.onEvent(PaymentsEvent.CardAdded)
    }
}
