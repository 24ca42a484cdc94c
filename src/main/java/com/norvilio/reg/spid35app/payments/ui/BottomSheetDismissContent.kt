/*
 * Compose content for the bottom sheet, whose dismiss callback closes the activity's
 * modalBottomSheet.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable

class BottomSheetDismissContent(
    private val activity: PaymentsActivity
) {

    @Composable
    operator fun invoke() {
        PaymentsBottomSheetContent({
            activity.modalBottomSheet.dismiss()
        })
    }
}
