package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.v0_2

class ConfirmSheetContent(
    private val activity: PaymentsActivity,
    private val sheetVisible: v0_2<Boolean>
) {

    @Composable
    operator fun invoke() =
        composeConfirmSheet()

    /**
     * Both buttons dismiss the sheet. Accept sets the flag to true and cancel sets it to false,
     * before dismissing.
     */
    @Composable
    private fun composeConfirmSheet() {
        ConfirmSheet(
            onAccept = {
                PaymentTypeScreen.setSheetVisible(sheetVisible, true)
                activity.modalBottomSheet.dismiss()
            },
            onCancel = {
                PaymentTypeScreen.setSheetVisible(sheetVisible, false)
                activity.modalBottomSheet.dismiss()
            }
        )
    }
}
