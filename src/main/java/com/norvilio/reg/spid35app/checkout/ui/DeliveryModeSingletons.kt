/*
 * Holds reusable composable lambdas: a bold cherry-red change label, an empty column slot, and a
 * cart item renderer. Because they live in an object, each lambda is created once and the same
 * instance is handed to every caller.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldRedCherry
import resources.StringRes

object DeliveryModeSingletons {

    val changeActionLambda: @Composable (ColumnScope.() -> Unit) = {
        Text(
            text = stringResource(StringRes.change),
            style = styleBoldRedCherry()
        )
    }

    /**
     * Renders nothing, so a slot given this lambda stays empty.
     */
    val spidCardLambda: @Composable (ColumnScope.() -> Unit) = {
    }

    /**
     * The argument is cast without a check, so anything other than a CartOrderItemModel throws
     * ClassCastException.
     */
    val cartItemLambda: @Composable (Any) -> Unit = {
        val model = it as CartOrderItemModel
        ItemRestrictedView(
            model.name,
            model.imageUrl
        )
    }
}
