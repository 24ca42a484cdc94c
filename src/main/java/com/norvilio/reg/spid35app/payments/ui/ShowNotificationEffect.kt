/*
 * Shows the banner drawn by PaymentsNavContent by turning showNotification on and storing count
 * and title in the shared refs the banner reads. It then schedules the banner to hide again.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.MutableState

import com.norvilio.reg.spid35app.style.uicomponent.compose.runDelayed

import kotlin.jvm.internal.Ref

class ShowNotificationEffect(
    private val routeCounter: Ref.IntRef,
    private val count: Int,
    private val titleState: Ref.ObjectRef<String>,
    private val title: String,
    private val showNotification: MutableState<Boolean>,
    private val activity: PaymentsActivity
) {
    suspend fun show() {
        showNotification.value = true
        // The refs are not observable; the banner reads them during the recomposition that the
        // showNotification write above triggers.
        routeCounter.element = count
        titleState.element = title
        // Hides the notification again later, on the UI thread
        runDelayed {
            activity.runOnUiThread { showNotification.value = false }
        }
    }
}
