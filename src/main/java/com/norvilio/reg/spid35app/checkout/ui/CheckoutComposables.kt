/*
 * Holds ready-made composable lambdas for checkout screens, to be passed into slot parameters of
 * other composables. Because they are properties of a single object, each caller gets the same
 * lambda instance rather than a new one per recomposition. The lambdas do not call one another and
 * share no state: some emit nothing, most render a label from string resources or a style helper,
 * and one casts an untyped item into a DiscountRow for a discount row view.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.DarkAlertMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen16Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldGrayDark
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldGreyLightColdMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldRedCherry
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleNormalWhite
import com.norvilio.reg.spid35app.style.uicomponent.compose.textBig
import resources.R

object CheckoutComposables {
    /**
     * Emits nothing, for slots that need a BoxScope receiver but should stay blank.
     */
    val checkoutScreenSlotLambda: @Composable BoxScope.() -> Unit = {}

    val emptySlotLambda: @Composable () -> Unit = {}

    /**
     * Also empty; a separate property, so the card slot can be given content here without touching
     * the checkout screen slot.
     */
    val spidCardSlotLambda: @Composable BoxScope.() -> Unit = {}

    val anotherPersonLambda: @Composable BoxScope.() -> Unit = {
        Text(
            stringResource(R.string.another_person),
            style = styleBoldRedCherry(),
        )
    }

    val changeActionLambda: @Composable BoxScope.() -> Unit = {
        Text(stringResource(R.string.change), style = styleBoldRedCherry())
    }

    /**
     * The AnimatedVisibilityScope receiver means it can only be used as the content of an
     * AnimatedVisibility block, which handles showing and hiding the saved-time alert.
     */
    val deliveryTimeSavedLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        DarkAlertMessage(
            message = stringResource(id = R.string.delivery_time_change_saved),
            modifierContainer = Modifier.padding(top = dimen16Dp()),
            resIcon = R.drawable.ic_exclamation_circle_red,
            colorBkg = AppColors.alertBackground,
            textStyle = styleNormalWhite(fontSize = textBig()),

        )
    }

    /**
     * The cast is unchecked: an item of any other type throws ClassCastException during
     * composition instead of being skipped.
     */
    val priceItemLambda: @Composable (Any) -> Unit = { strPrice ->
        // Items arrive untyped; each one is a DiscountRow.
        val priceInfo = strPrice as DiscountRow
        ItemDiscountDetailView(
            priceInfo.skuName,
            priceInfo.price,
            priceInfo.imageUrl,
        )
    }

    val addPaymentMethodLambda: @Composable BoxScope.() -> Unit = {
        normalText(stringResource(R.string.add_payment_method), color = AppColors.actionText)
    }

    val couponTitleLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.cupon_title),
            style = styleBoldGreyLightColdMedium(),
        )
    }

    val totalDiscountsLambda: @Composable () -> Unit = {
        Text(
            "Total descuentos:",
            style = styleBoldGrayDark(),
        )
    }

    val distanceLambda: @Composable BoxScope.() -> Unit = {
        normalText(" a 2 Km de distancia")
    }

    /**
     * The back stack entry is ignored, so every destination using this lambda renders the same
     * empty Box.
     */
    val boxContentLambda: @Composable (NavBackStackEntry) -> Unit = {
        Box(
        ) {}
    }

    /**
     * Draws a 50 by 7 dp gray bar from a card with empty content; any centering comes from the
     * caller's BoxScope alignment.
     */
    val centeredIndicatorLambda: @Composable BoxScope.() -> Unit = {
        SpidCard(
            modifier = Modifier
                .height(7.dp)
                .width(50.dp),
            backgroundColor = Color.Gray,
            content = {},
        )
    }
}
