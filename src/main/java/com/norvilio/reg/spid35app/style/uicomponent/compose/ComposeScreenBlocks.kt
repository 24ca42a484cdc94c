package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.cart.Item
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ScreenNotification
import notification.NotificationType
import resources.ColorRes
import resources.StringRes

/**
 * Top bar of a secondary screen: the back arrow, which calls onClick, the title and the actions.
 */
@Composable
fun ToolBar(
    onClick: () -> Unit,
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = styleBodyBoldGrayDarkTypeI(),
            )
        },
        navigationIcon = { IconButton(onClick = onClick, content = TopAppBarLambdas.getLambda1()) },
        actions = actions,
        backgroundColor = surfaceColor(),
        elevation = 0.dp,
    )
}

/**
 * Top bar of the product detail: the back arrow, the product name and the cart icon with its
 * badge.
 */
@Composable
fun ProductDetailTopBar(
    title: String,
    cartItemsCount: Int,
    onCartClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    ToolBar(onBackClick, title) { CartIcon(cartItemsCount, onCartClick) }
}

/**
 * Box whose whole area, the content included, calls onClick.
 */
@Composable
fun ClickableBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier.clickable(onClick = onClick), content = content)
}

/**
 * Rounded dark card with one text, such as a stock notice over a product.
 */
@Composable
fun AlertCard(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = alertCardTextStyle(),
    horizontalPadding: Dp = dimen8Dp(),
    verticalPadding: Dp = dimen5Dp(),
) {
    Box(modifier = modifier.background(alertBackground(), RoundedCornerShape(dimen8Dp()))) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            style = textStyle,
        )
    }
}

/**
 * Card in the place and shape of the add label button, carrying a text. With
 * applyInteractionSource it takes the taps on its area, so they don't reach the product below.
 */
@Composable
fun BaseAddLabelButtonPlaceholder(
    text: String,
    modifier: Modifier = Modifier,
    paddingStart: Dp = dimen16Dp(),
    paddingEnd: Dp = dimen16Dp(),
    textPaddingBetween: Dp = 0.dp,
    paddingBetween: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    backgroundColor: Color = alertBackground(),
    applyInteractionSource: Boolean = false,
    textStyle: TextStyle = styleNormalWhite(),
) {
    val tapModifier = if (applyInteractionSource) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {},
        )
    } else {
        Modifier
    }
    Column(
        modifier = modifier
            .then(tapModifier)
            .background(backgroundColor, RoundedCornerShape(dimen8Dp()))
            .padding(start = paddingStart, end = paddingEnd, top = paddingTop, bottom = paddingTop),
        verticalArrangement = Arrangement.spacedBy(paddingBetween),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = textPaddingBetween),
            style = textStyle,
        )
    }
}

/**
 * Tag with the text of a promotion, before its price.
 */
@Composable
fun PromotionTag(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .background(colorResource(ColorRes.v2_primary_lavender), RoundedCornerShape(dimen5Dp()))
            .padding(horizontal = dimen5Dp()),
        maxLines = 1,
        style = offerTextStyle(),
    )
}

/**
 * Offer label laid over a product image.
 */
@Composable
fun OfferLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .background(AppColors.CherryRed, RoundedCornerShape(dimen5Dp()))
            .padding(horizontal = dimen8Dp(), vertical = dimen2Dp()),
        maxLines = 1,
        style = offerTextStyle(),
    )
}

/**
 * A summary row: the title above, then the information and, at the end, the action, which calls
 * onclickAction.
 */
@Composable
fun SummaryInfoRowWithTitleAndAction(
    title: String,
    infoComponent: @Composable ColumnScope.() -> Unit,
    actionComponent: @Composable () -> Unit,
    onclickAction: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = title, style = titleTextStyle())
        SpacerVertical(summaryRowSpacing())
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), content = infoComponent)
            Box(modifier = Modifier.clickable(onClick = onclickAction)) {
                actionComponent()
            }
        }
    }
}

/**
 * Dark bubble with a notice about the pickup person, shown while visible is true. Its close icon
 * reports false through notificationListener; the caller decides whether the bubble goes.
 */
@Composable
fun PickupNotificationBox(
    text: String,
    visible: Boolean,
    notificationListener: (Boolean) -> Unit,
) {
    if (visible) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(notificationBackgroundColor(), RoundedCornerShape(dimen8Dp()))
                .padding(dimen10Dp()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = styleBodyXSWhite(),
            )
            SpacerHorizontal(dimen8Dp())
            Box(modifier = Modifier.clickable { notificationListener(false) }) {
                ComposeBlockLambdas.closeIcon()
            }
        }
    }
}

/**
 * Banner of the payment screens telling the result of adding a card, with title as its text. A new
 * count, written with each notification, starts the banner afresh.
 */
@Composable
fun NotificationBanner(count: Int, title: String) {
    key(count) {
        ScreenNotification(
            notificationType = NotificationType.CARD_ADD_SUCCESS,
            message = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimen16Dp()),
            onActionClicked = {},
        )
    }
}

/**
 * Bottom sheet listing the products the cart lost, each with its picture and name, under the
 * message; its button calls retryAction.
 */
@Composable
fun BottomSheetRemovedItems(
    removedItems: List<Item>,
    message: String,
    retryAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                popUpBackgroundColor(),
                RoundedCornerShape(topStart = dimen20Dp(), topEnd = dimen20Dp()),
            )
            .padding(horizontal = horizontalPadding()),
    ) {
        SpacerVertical(dimen24Dp())
        BottomSheetBodyText(
            text = message,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            lineHeightScale = 1.5f,
        )
        SpacerVertical(dimen16Dp())
        LinearRecycler(
            modifier = Modifier.heightIn(max = 300.dp),
            itemsList = removedItems,
            content = ComposeBlockLambdas.cartItem,
        )
        SpacerVertical(dimen24Dp())
        bottomSheetButton(
            text = stringResource(StringRes.understood),
            modifier = Modifier.padding(bottom = bottomPadding()),
            height = dimen48Dp(),
            isFullWidth = true,
            onClick = retryAction,
        )
    }
}
