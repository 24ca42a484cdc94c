/*
 * Shows a Compose dialog whose body is LoadingDialogLambdas.loadingContent.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun LoadingDialog() {
    // The empty dismiss handler ignores back presses and outside taps, so the dialog stays until
    // the caller stops composing it.
    Dialog(
        onDismissRequest = {},
        content = LoadingDialogLambdas.loadingContent
    )
}
