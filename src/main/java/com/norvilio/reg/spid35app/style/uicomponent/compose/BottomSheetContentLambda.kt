package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable

/**
 * One lambda instance, created once and shared by every caller of content.
 */
internal object BottomSheetContentLambda {
    // Renders whatever content was stored for the bottom sheet dialog
    val content: @Composable () -> Unit = {
        dialogContent()
    }
}
