/*
 * Composable wrapper that renders a ConfirmSheet and stores the user's choice in the
 * caller-supplied sheetVisible state before it dismisses the activity's modal bottom sheet.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ConfirmSheetContent(
    private val activity: PaymentsActivity,
    private val sheetVisible: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() =
        composeConfirmSheet()

    @Composable
    private fun composeConfirmSheet() {
        // Accept writes true and cancel writes false, and both then dismiss the same modal bottom
        // sheet held on the activity.
        ConfirmSheet(
            onAccept = {
                sheetVisible.value = true
                activity.modalBottomSheet.dismiss()
            },
            onCancel = {
                sheetVisible.value = false
                activity.modalBottomSheet.dismiss()
            }
        )
    }
}
