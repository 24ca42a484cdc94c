/*
 * Three composables for the cart and product screens: a dark notice card with an icon and a text,
 * a price-change banner that animates in and out with visible, and a loader laid over the whole
 * screen. None of them keeps state of its own. Visibility and dismissal come from the caller
 * through visible and onDismiss, and the overlay stays for as long as the caller composes it. The
 * card and banner draw with the kit's colour functions and ScreenNotification, so changes there
 * reach them.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ScreenNotification
import notification.NotificationType
import resources.DimenResources

/**
 * Dark card with an icon and a one-message text, such as the delivery promise after a cart change.
 */
@Composable
fun NotificationMessage(text: String, @DrawableRes icon: Int) {
    // The first padding sits outside the background, leaving a margin_16 margin around the dark
    // card; the second sits inside it, putting margin_12 between the card edge and the icon and
    // text.
    Row(
        modifier = Modifier
            .padding(dimensionResource(DimenResources.margin_16))
            .background(notificationBackgroundColor(), RoundedCornerShape(dimensionResource(DimenResources.margin_8)))
            .padding(dimensionResource(DimenResources.margin_12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(DimenResources.margin_24)),
        )
        SpacerHorizontal(dimensionResource(DimenResources.margin_8))
        Text(text = text, style = styleBodySWhite())
    }
}

/**
 * The notice that the prices in the cart changed, shown while visible; its close button calls
 * onDismiss.
 */
@Composable
fun DismissibleBanner(visible: Boolean, modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    // AnimatedVisibility keeps the banner composed while it animates out; onDismiss only reports
    // the tap, so the banner leaves once the caller sets visible to false.
    AnimatedVisibility(visible = visible) {
        // The arguments go by position, so their order must match ScreenNotification's parameters;
        // the fourth receives onDismiss.
        ScreenNotification(
            NotificationType.UPDATE,
            stringResource(R.string.cart_prices_updated_banner),
            modifier,
            onDismiss,
        )
    }
}

/**
 * The app's loader over a dimmed screen; taps on the screen below are held back while it shows.
 */
@Composable
fun LoadingOverlay() {
    // Black at 0.3 alpha dims the screen. The clickable has an empty handler and no indication, so
    // it consumes taps without showing a ripple, and the screen below never receives them.
    // remember keeps one interaction source across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        // contentAlignment centres the loader on the screen.
        LoadingDialogLambdas.loadingContent()
    }
}
