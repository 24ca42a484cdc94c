/*
 * Holds composable lambdas as properties of one object, so each is built once and the same
 * instance is handed out on every use. They nest into one layout: spidCardContent draws a
 * full-width box whose centered content is spacedRowContent. That is a 48dp-high row filled by
 * heightAlignedRowContent, which places the bold add-card label, an 8dp spacer and a 16dp plus
 * icon, each centered vertically. addCardTitle is a separate grey text for the empty state. The
 * three placeholders draw nothing.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignHorizontally
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer8Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen16Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleNormalGreyMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.textMedium
import resources.DrawableRes
import resources.StringRes

/**
 * Later lambdas name earlier ones through the object, such as
 * PaymentLayoutSingletons.addCardLabel. Those references sit inside lambda bodies, so they are
 * read only when the lambda runs during composition. Reordering the property declarations
 * therefore cannot leave a null reference.
 */
internal object PaymentLayoutSingletons {

    /**
     * lambda-1: add card title for the empty state.
     */
    val addCardTitle: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(StringRes.add_card_title_when_empty),
            modifier = Modifier,
            style = styleNormalGreyMedium(textMedium())
        )
    }

    /**
     * lambda-2: add card label text.
     */
    val addCardLabel: @Composable BoxScope.() -> Unit = {
        boldTitle(
            text = stringResource(StringRes.add_card),
            fontSize = textMedium(),
            color = AppColors.textColor(),
            paddingBottom = 10
        )
    }

    /**
     * lambda-3: add card plus icon.
     */
    val addCardIcon: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.ic_plus),
            contentDescription = stringResource(StringRes.add_card),
            modifier = Modifier.size(dimen16Dp()),
            tint = AppColors.textColor()
        )
    }

    /**
     * lambda-4: add card label and plus icon, each vertically aligned, separated by a spacer.
     */
    val heightAlignedRowContent: @Composable RowScope.() -> Unit = {
        AlignVertically(PaymentLayoutSingletons.addCardLabel)
        Spacer8Dp()
        AlignVertically(PaymentLayoutSingletons.addCardIcon)
    }

    /**
     * lambda-5: 48dp high row holding the add card label and icon.
     */
    val spacedRowContent: @Composable BoxScope.() -> Unit = {
        HeightAlignedRow(
            modifier = Modifier.height(48.dp),
            content = PaymentLayoutSingletons.heightAlignedRowContent
        )
    }

    /**
     * lambda-6: full-width box with the horizontally aligned add card row.
     */
    val spidCardContent: @Composable BoxScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // AlignHorizontally takes a BoxScope lambda, so spacedRowContent's HeightAlignedRow is
            // positioned within the full-width box. The row itself is 48dp tall, with the label
            // and icon centered vertically inside that height.
            AlignHorizontally(PaymentLayoutSingletons.spacedRowContent)
        }
    }

    /** lambda-7: empty content. */
    val placeholderOne: @Composable () -> Unit = {}

    /** lambda-8: empty content. */
    val placeholderTwo: @Composable () -> Unit = {}

    /** lambda-9: empty content. */
    val placeholderThree: @Composable () -> Unit = {}
}
