package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable

// Wraps the dialog content in a composable lambda for the dialog's compose view.
internal fun wrapComposeContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
