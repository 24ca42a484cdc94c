/*
 * Keeps one shared composable lambda that draws the pickup-myself string as a bold title at
 * dimen12Sp size.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import resources.StringRes

object StorePickupSingletons {

    /**
     * The ColumnScope receiver means it can only be called from inside a column's content.
     */
    val pickupMyselfLambda: @Composable (ColumnScope.() -> Unit) = {
        boldTitle(
            stringResource(StringRes.pickup_myself),
            fontSize = dimen12Sp()
        )
    }
}
