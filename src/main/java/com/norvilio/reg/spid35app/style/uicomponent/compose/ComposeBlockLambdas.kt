/*
 * Holds reusable composable lambdas that fill slots of other components, such as titles, icons,
 * rows and cart item rows, passed around as values instead of called as functions. The receiver
 * type of each lambda (ColumnScope, RowScope, BoxScope or none) decides which layout slot it can
 * be placed in. Some lambdas build on others: heightAlignedRow hands sellerErrorTitle to
 * AlignVertically, so that function takes a BoxScope lambda.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.cart.Item
import resources.ColorRes
import resources.DrawableRes
import resources.StringRes

object ComposeBlockLambdas {

    /**
     * Renders the same content as summaryInfoTitle, since both only call previewLongTextWithIcon.
     */
    @Suppress("ktlint:standard:function-naming")
    val rowWithTitle: @Composable ColumnScope.() -> Unit = {
        previewLongTextWithIcon()
    }

    /**
     * Has no receiver, so it fits any slot that takes a plain composable.
     */
    @Suppress("ktlint:standard:function-naming")
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.ic_close_white),
            contentDescription = "Close button",
            tint = colorResource(id = ColorRes.icon_neutral)
        )
    }

    @Suppress("ktlint:standard:function-naming", "ktlint:standard:argument-list-wrapping")
    val sellerErrorTitle: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(id = StringRes.seller_error_title_msg),
            style = styleBodyXSWhite()
        )
    }

    /**
     * The 3dp padding adds to the icon's drawn size, and the 5dp spacer keeps the icon off the
     * vertically aligned title.
     */
    @Suppress("ktlint:standard:function-naming")
    val heightAlignedRow: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.exclamation_circle),
            contentDescription = "icon",
            tint = Color.White,
            modifier = Modifier.padding(3.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically(sellerErrorTitle)
    }

    @Suppress("ktlint:standard:function-naming")
    val spidCard: @Composable ColumnScope.() -> Unit = {
    }

    // The value handed in is expected to be a cart Item
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:argument-list-wrapping")
    val cartItem: @Composable (Any) -> Unit = { value ->
        with(value as Item) {
            // A value that is not an Item fails the cast with ClassCastException, and a null name
            // or image URL reaches ItemDeletedProduct as an empty string.
            ItemDeletedProduct(
                name.orEmpty(),
                imageUrl.orEmpty()
            )
        }
    }

    /**
     * Same output as rowWithTitle, offered under a separate name for the summary info slot.
     */
    @Suppress("ktlint:standard:function-naming")
    val summaryInfoTitle: @Composable ColumnScope.() -> Unit = {
        previewLongTextWithIcon()
    }

    /**
     * Shows the change label in bold dark cherry as the action beside the summary title.
     */
    @Suppress("ktlint:standard:function-naming")
    val summaryInfoAction: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = StringRes.change),
            style = styleBodyBoldDarkCherry()
        )
    }
}
