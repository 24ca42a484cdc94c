/*
 * Renders the Webpay screen, gives WebpayScreen the current payment type and acts on the card type
 * it reports when it finishes. The reported value is compared with two caller-owned states. A
 * match with cardTypeState turns bottom-sheet resumed mode on and sends the Webpay action. A match
 * with cardNameState turns it off and sends AddCard.
 */
package com.norvilio.reg.spid35app.payments.ui

import actions.PaymentAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.ToolBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.surfaceColor

internal class WebpayContent(
    private val activity: PaymentsActivity,
    private val navController: NavController,
    private val paymentTypeState: MutableState<String>,
    private val cardNumber: String,
    private val cardTypeState: MutableState<String>,
    private val cardNameState: MutableState<String>,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        Column(
            modifier = Modifier.background(color = surfaceColor()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            ToolBar(
                { activity.onNavigateBack(navController) },
                title = stringResource(id = R.string.toolbar_title_webpay),
            )

            // cardNumber is a plain String fixed at construction, unlike the state fields, so this
            // instance never sees later changes to it.
            WebpayScreen(
                paymentTypeState.value,
                onFinish = { cardType ->
                    when {
                        // A when picks the first branch that matches, so if both states hold the
                        // same string, the Webpay branch runs; null or an unmatched value does
                        // nothing.
                        cardType != null && cardType == cardTypeState.value -> {
                            // This mode decides whether AddCardContent shows its confirmation
                            // sheet on its next entry or only re-arms it.
                            activity.setBottomSheetResumedMode(true)
                            activity.viewModel.onAction(PaymentAction.Webpay)
                        }
                        cardType != null && cardType == cardNameState.value -> {
                            activity.setBottomSheetResumedMode(false)
                            // The card type comes from the activity's selectedCardType, not from
                            // the reported value.
                            activity.viewModel.onAction(PaymentAction.AddCard(activity.selectedCardType, cardNumber))
                        }
                    }
                },
            )
        }
    }
}
