package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import resources.DimenResources
import resources.DrawableRes

/**
 * Shared close icon, sized by the 24 margin dimension; the empty content description gives it no
 * spoken label of its own.
 */
internal val closeIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = DrawableRes.ic_close_gray_light_cold_medium),
        contentDescription = "",
        modifier = Modifier.size(dimensionResource(DimenResources.margin_24)),
    )
}
