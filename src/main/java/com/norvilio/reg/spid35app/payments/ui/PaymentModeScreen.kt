/*
 * Composable payment mode screen that marks itself visible, then draws a toolbar and a
 * PaymentMethodsContent list. The list is fed from the activity's payment options, card tokens and
 * loading flag, and each of its callbacks is wired back to the activity or its view model. Card
 * actions go through a confirmation bottom sheet that is built and shown on demand. The sheet is
 * stored on the activity so its own buttons can dismiss it.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppToolbar
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheet
import com.norvilio.reg.spid35app.style.uicomponent.compose.backgroundColor

import events.PaymentsEvent

class PaymentModeScreen(private val activity: PaymentsActivity) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) =
        composeScreen(entry)

    @Composable
    private fun composeScreen(entry: NavBackStackEntry) {
        // This call sits directly in the composition, so it runs on every recomposition and not
        // just once.
        activity.setScreenVisible(true)
        Column(modifier = Modifier.background(backgroundColor())) {
            // The close button clears state before it finishes the activity, in the same order as
            // CloseActivityAction.
            AppToolbar(
                onClick = { activity.clearState(); activity.finish() },
                text = stringResource(R.string.toolbar_title_payment_mode)
            )
            // setLoading passes its argument through to the activity.
            PaymentMethodsContent(
                paymentOptions = activity.paymentOptions,
                cardTokens = activity.cardTokens,
                isLoading = activity.isLoading,
                onPaymentTypeSelected = { activity.onCardTypeSelected(it) },
                onDeleteClick = { activity.viewModel.dispatch(PaymentsEvent.MethodsScreenAction) },
                setLoading = { activity.setLoading(it) },
                showModalSheet = { cardToken ->
                    // Bottom sheet asking to confirm the action on the chosen card
                    activity.modalBottomSheet = ComposeBottomSheet.newInstance {
                        // The cardToken captured from showModalSheet is sent in
                        // CardSheetConfirmed, so the event names the card the sheet was opened
                        // for; cancel only dismisses the sheet.
                        CardConfirmSheet(
                            onDelete = {
                                activity.viewModel.dispatch(PaymentsEvent.CardSheetConfirmed(cardToken))
                                activity.modalBottomSheet.dismiss()
                            },
                            onCancel = { activity.modalBottomSheet.dismiss() }
                        )
                    }
                    activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
                }
            )
        }
    }
}
