/*
 * Renders the add-card destination: a toolbar that navigates back and a card-type chooser whose
 * choices go to PaymentsActivity. A remembered flag is shared by the debit, credit and prepaid
 * selections and the confirmation sheet, so both work on one state holder. When the destination
 * enters composition, an effect either shows the confirmation sheet, if the activity is in
 * bottom-sheet resumed mode, or switches that mode on so a later entry shows it.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.ActionBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.ToolBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.surfaceColor
import paymentmethod.PaymentMethodType

internal class AddCardContent(
    private val activity: PaymentsActivity,
    private val navController: NavController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // This runs on every recomposition, not inside an effect, so the activity's sheet-appeared
        // state is reset to false each time this screen redraws.
        activity.setBottomSheetAppeared(false)
        // The same holder instance goes to onCardTypeSelected and to ConfirmSheetContent, so a
        // value written by one is read by the other; it survives recomposition but not leaving the
        // destination.
        val norvilioCardFlag = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.background(color = surfaceColor()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            ToolBar(
                { activity.onNavigateBack(navController) },
                title = stringResource(id = R.string.toolbar_title_add_card),
            )

            // The Norvilio option bypasses this lambda and the flag, while debit, credit and
            // prepaid each pass their PaymentMethodType value string.
            val onCardTypeSelected: (String) -> Unit = { cardType ->
                activity.onCardTypeSelected(cardType, norvilioCardFlag)
            }

            SelectCardTypeContent(
                onNorvilioCardTypeAction = { activity.onNorvilioCardTypeSelected() },
                onDebitCardTypeAction = { onCardTypeSelected(PaymentMethodType.DEBIT.value) },
                onCreditCardTypeAction = { onCardTypeSelected(PaymentMethodType.CREDIT.value) },
                onPrepaidCardTypeAction = { onCardTypeSelected(PaymentMethodType.PREPAID.value) },
            )
        }

        // Shows the confirmation sheet when the screen is resumed, otherwise arms it for the next time.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once per entry into composition. The first entry only
            // arms the mode, and the next entry shows the sheet, unless other code clears the mode
            // in between, as WebpayContent does.
            if (activity.bottomSheetResumedMode) {
                // The new sheet replaces whatever the activity held before, so activity code sees
                // only the latest one.
                activity.modalBottomSheet = ActionBottomSheetDialog.newInstance {
                    ConfirmSheetContent(activity, norvilioCardFlag)()
                }
                activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
            } else {
                activity.setBottomSheetResumedMode(true)
            }
        }
    }
}
