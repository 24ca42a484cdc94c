/*
 * Renders the screen for entering a Norvilio card number, with the number and its validity held in
 * MutableState objects owned by the caller, so they outlive this class and can be read elsewhere.
 * Each edit is formatted and validated by extension functions, and submitting calls
 * destinationSetup before sending an AddCard action of the NORVILIO type to the view model.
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.ToolBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.surfaceColor
import paymentmethod.PaymentMethodType

internal class NorvilioContent(
    private val cardNumber: MutableState<TextFieldValue>,
    private val cardValid: MutableState<Boolean>,
    private val activity: PaymentsActivity,
    private val navController: NavController,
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
                title = stringResource(id = R.string.toolbar_title_add_norvilio_card),
            )

            // When formatNorvilioCardNumber returns null, the field keeps its previous value, so
            // rejected input leaves it unchanged. Validity is checked on the raw input, not the
            // formatted text. On submit, spaces are removed, so "1234 5678" is sent as "12345678".
            AddNorvilioCardContent(
                cardValid = cardValid.value,
                cardNumber = cardNumber.value,
                onCardNumberChange = { newInput ->
                    val print = newInput.formatNorvilioCardNumber()
                    cardNumber.value = print ?: cardNumber.value
                    cardValid.value = newInput.isNorvilioCardNumberValid()
                },
                onAddCardAction = {
                    val cardNumber = cardNumber.value.text.replace(" ", "")
                    activity.destinationSetup()
                    activity.viewModel.onAction(PaymentAction.Norvilio.AddCard(PaymentMethodType.NORVILIO.value, cardNumber))
                },
            )
        }
    }
}
