/*
 * Renders one rounded notification banner whose whole look is chosen by NotificationType. Several
 * when expressions map the type to an icon, text style, close-button visibility, outer color,
 * inner color and icon size; one Box holding one Row then reads those values. The Box paints the
 * outer color and insets the Row, which paints the inner color behind icon, message and optional
 * close button. onActionClicked is wired only to that button.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerHorizontal
import com.norvilio.reg.spid35app.style.uicomponent.compose.colorCardNotificationBackground
import com.norvilio.reg.spid35app.style.uicomponent.compose.colorDarkBackground
import com.norvilio.reg.spid35app.style.uicomponent.compose.colorErrorBackground
import com.norvilio.reg.spid35app.style.uicomponent.compose.colorErrorIconBackground
import com.norvilio.reg.spid35app.style.uicomponent.compose.colorWarningBackground
import com.norvilio.reg.spid35app.style.uicomponent.compose.colorWarningIconBackground
import com.norvilio.reg.spid35app.style.uicomponent.compose.flatButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyBoldSGrayDarkTypeIII
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyBoldSWhite
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodySWhite
import notification.NotificationType
import resources.DimenResources
import resources.DrawableRes
import com.norvilio.reg.spid35app.R

@Composable
fun ScreenNotification(
    notificationType: NotificationType,
    message: String,
    modifier: Modifier = Modifier,
    onActionClicked: () -> Unit

){
    // There is no else branch, so the compiler needs one branch per NotificationType; a new enum
    // value fails to build until every exhaustive when here gains a branch. LOCATION is the only
    // icon taken from this module's R rather than DrawableRes.
    val resIcon = when (notificationType) {
        NotificationType.ERROR -> DrawableRes.ic_exclamation_red
        NotificationType.NO_CONNECTION -> DrawableRes.ic_no_connection_yellow
        NotificationType.CONNECTION -> DrawableRes.ic_connection_dark
        NotificationType.NO_CONNECTION_DARK -> DrawableRes.ic_no_connection_dark
        NotificationType.ERROR_CART -> DrawableRes.ic_exclamation_red_cart
        NotificationType.UPDATE -> DrawableRes.ic_soft_update
        NotificationType.CARD_ADD_SUCCESS -> DrawableRes.ic_check_circle_green
        NotificationType.CARD_ADD_ERROR -> DrawableRes.ic_exclamation_circle
        NotificationType.SMALL_ICON_ERROR -> DrawableRes.ic_exclamation_circle
        NotificationType.LOCATION -> R.drawable.ic_location_pin_yellow
    }

    // White text pairs with the dark and card backgrounds, and SMALL_ICON_ERROR alone gets the
    // non-bold white style; ERROR, NO_CONNECTION, ERROR_CART, UPDATE and LOCATION fall to the else
    // and get the dark gray style.
    val style = when (notificationType) {
        NotificationType.CONNECTION -> styleBodyBoldSWhite()
        NotificationType.NO_CONNECTION_DARK -> styleBodyBoldSWhite()
        NotificationType.CARD_ADD_SUCCESS -> styleBodyBoldSWhite()
        NotificationType.CARD_ADD_ERROR -> styleBodyBoldSWhite()
        NotificationType.SMALL_ICON_ERROR -> styleBodySWhite()
        else -> styleBodyBoldSGrayDarkTypeIII()
    }
    // The card and small-icon types show no close button, so for them onActionClicked is never
    // called and the message gets that width.
    val visibleButt = when (notificationType) {
        NotificationType.CARD_ADD_SUCCESS -> false
        NotificationType.CARD_ADD_ERROR -> false
        NotificationType.SMALL_ICON_ERROR -> false
        else -> true
    }
    // Example: SMALL_ICON_ERROR resolves to ic_exclamation_circle, styleBodySWhite, no button, the
    // card color for both frame and row, and a margin_24 icon.
    val bgColor = when (notificationType) {
        NotificationType.ERROR -> colorErrorBackground()
        NotificationType.NO_CONNECTION -> colorWarningBackground()
        NotificationType.CONNECTION -> colorDarkBackground()
        NotificationType.NO_CONNECTION_DARK -> colorDarkBackground()
        NotificationType.ERROR_CART -> colorErrorBackground()
        NotificationType.UPDATE -> colorWarningBackground()
        NotificationType.CARD_ADD_SUCCESS -> colorCardNotificationBackground()
        NotificationType.CARD_ADD_ERROR -> colorCardNotificationBackground()
        NotificationType.SMALL_ICON_ERROR -> colorCardNotificationBackground()
        NotificationType.LOCATION -> colorWarningBackground()
    }
    // For dark and card types this equals bgColor, so the Row blends into the frame; error and
    // warning types get a separate icon color, which makes the padded frame around the Row
    // visible.
    val bgIcon = when (notificationType) {
        NotificationType.ERROR -> colorErrorIconBackground()
        NotificationType.NO_CONNECTION -> colorWarningIconBackground()
        NotificationType.CONNECTION -> colorDarkBackground()
        NotificationType.NO_CONNECTION_DARK-> colorDarkBackground()
        NotificationType.ERROR_CART -> colorErrorIconBackground()
        NotificationType.UPDATE -> colorWarningIconBackground()
        NotificationType.CARD_ADD_SUCCESS -> colorCardNotificationBackground()
        NotificationType.CARD_ADD_ERROR -> colorCardNotificationBackground()
        NotificationType.SMALL_ICON_ERROR -> colorCardNotificationBackground()
        NotificationType.LOCATION -> colorWarningIconBackground()
    }
    // This value sets the icon's width and height, not padding: SMALL_ICON_ERROR gets margin_24,
    // every other type margin_40.
    val paddingIcon = when (notificationType) {
        NotificationType.SMALL_ICON_ERROR -> dimensionResource(id = DimenResources.margin_24)
        else -> dimensionResource(id = DimenResources.margin_40)
    }

    // Passed to background, so the outer color is clipped to these equal radii.
    val corners = RoundedCornerShape(
        topStart = dimensionResource(id = DimenResources.margin_8),
        topEnd = dimensionResource(id = DimenResources.margin_8),
        bottomStart = dimensionResource(id = DimenResources.margin_8),
        bottomEnd = dimensionResource(id = DimenResources.margin_8),
    )

    // The start inset is margin_10 against margin_2 on the other sides, so bgColor shows as a
    // wider band at the start edge and a thin border elsewhere around the Row.
    Box(
        modifier = modifier
            .background(color = bgColor, shape = corners)
            .padding(
                start = dimensionResource(id = DimenResources.margin_10),
                top = dimensionResource(id = DimenResources.margin_2),
                end = dimensionResource(id = DimenResources.margin_2),
                bottom = dimensionResource(id = DimenResources.margin_2)
            ),
    ) {
        // The Row's shape is square at the start and rounded by margin_14 at the end, so it sits
        // flush against the start band and curves away at the other side; its color lies behind
        // icon, text and button alike.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .background(
                    color = bgIcon,
                    RoundedCornerShape(
                        topStart = dimensionResource(id = DimenResources.margin_0),
                        topEnd = dimensionResource(id = DimenResources.margin_14),
                        bottomEnd = dimensionResource(id = DimenResources.margin_14),
                        bottomStart = dimensionResource(id = DimenResources.margin_0),
                    )
                )
                .padding(
                    vertical = dimensionResource(id = DimenResources.margin_8)
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SpacerHorizontal(width = dimensionResource(id = DimenResources.margin_8))
            Image(
                painter = painterResource(resIcon),
                contentDescription = "",
                modifier = Modifier.size(paddingIcon),
            )
            SpacerHorizontal(width = dimensionResource(id = DimenResources.margin_8))


            // weight(1f) gives the text all width left after the icon, spacers and button, so a
            // long message wraps instead of pushing the button out of the row.
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                style = style
            ) // Descripción
            SpacerHorizontal(width = dimensionResource(id = DimenResources.margin_4))
            if (visibleButt){
                flatButton(
                    onClick = onActionClicked,
                    modifier = Modifier.size(dimensionResource(id = DimenResources.margin_24)),
                    shape = RoundedCornerShape(dimensionResource(id = DimenResources.margin_8)),
                ) {
                    // Drawn at margin_16 inside the margin_24 button.
                    CloseIconLambda.CloseIconContent()
                }
                SpacerHorizontal(width = dimensionResource(id = DimenResources.margin_4))
            }

            // Always added, so with the spacer after the text a row without a button ends with two
            // margin_4 gaps, and one with a button has two after it.
            SpacerHorizontal(width = dimensionResource(id = DimenResources.margin_4))
        }
    }
}
