/*
 * Draws the close icon shown inside ScreenNotification's action button, taking the ic_close
 * drawable from the shared resources and sizing it with margin_16.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import resources.DimenResources
import resources.DrawableRes

internal object CloseIconLambda {
    @Composable
    fun CloseIconContent() {
        // The size is fixed here, so the icon sits inside the margin_24 button that
        // ScreenNotification wraps around it.
        Image(
            painter = painterResource(DrawableRes.ic_close),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(DimenResources.margin_16)),
        )
    }
}
