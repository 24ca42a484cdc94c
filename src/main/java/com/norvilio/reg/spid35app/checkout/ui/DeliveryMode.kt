/*
 * Draws the checkout screen where the user picks a delivery or pickup day and time window, plus a
 * sheet that lists cart items that can't be ordered. DeliveryMode keeps a local copy of the
 * DeliveryInfo it receives and swaps it for the value returned by selectDay or selectTimeWindow
 * when a card is tapped. The copy is reset when matchesBaseDates finds that the base days have
 * changed. On save it hands the copy to saveData, or first to continueToRemoveItems when
 * request509 is set. ItemDeliverday and ItemTimeWindow draw the cards, and BottomSheetRemoveItems
 * uses ItemRestrictedView for each listed product.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.style.uicomponent.compose.AddressComponent
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlertMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignCenter
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignHorizontally
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.BottomButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.LinearHorizontalRecycler
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerHorizontal
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconWithTexts
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalLine
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerLarge
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerXLarge
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerXSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.SummaryInfoRowWithTitleAndAction
import com.norvilio.reg.spid35app.style.uicomponent.compose.LinearRecycler
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerVertical
import com.norvilio.reg.spid35app.style.uicomponent.compose.alertTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldText
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.cardEndSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.cardHeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.cardWidth
import com.norvilio.reg.spid35app.style.uicomponent.compose.closeButtonHeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.closeButtonWidth
import com.norvilio.reg.spid35app.style.uicomponent.compose.dividerColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.errorColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.headerHeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.primaryTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.secondaryTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.selectedColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.sheetTopPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.spacingLarge
import com.norvilio.reg.spid35app.style.uicomponent.compose.spacingMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.spacingSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeRegular
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.titleTextStyle

import delivery.DeliveryInfo
import delivery.DeliveryWindow

import resources.R

/**
 * Stateless sheet: every action goes to the two callbacks, and the content sits on a light grey
 * surface with rounded top corners, starting sheetTopPadding below the top of the space it fills.
 */
@Composable
fun BottomSheetRemoveItems(
    restrictedList: List<CartOrderItemModel>,
    message: String,
    onClickRemove: () -> Unit,
    onClickBack: () -> Unit
) { Box(modifier = Modifier
    .padding(top = sheetTopPadding)
    .fillMaxSize()
    .background(
        colorResource(R.color.gray_light),
        RoundedCornerShape(topStart = spacingLarge, topEnd = spacingLarge)
    )) {
    Column(modifier = Modifier.padding(horizontal = spacingMedium)) {
        Box(modifier = Modifier
            .height(headerHeight)
            .fillMaxWidth()) {
            // The transparent close card and the bold text link at the bottom both call
            // onClickBack, so both ways out of the sheet behave the same.
            AlignCenter {
                SpidCard(
                    modifier = Modifier
                        .height(closeButtonHeight)
                        .width(closeButtonWidth)
                        .clickable(onClick = onClickBack),
                    backgroundColor = Color.Transparent,
                    content = { Icon(Icons.Default.Close, contentDescription = null) }
                )
            }
        }
        boldText(
            text = stringResource(R.string.almost_ready_title),
            color = primaryTextColor(),
            fontSize = textSizeMedium()
        )
        SpacerMedium()
        normalText(
            text = message,
            fontSize = textSizeRegular,
            color = colorResource(R.color.gray_dark_accent)
        )
        SpacerMedium()
        normalText(
            text = stringResource(R.string.remove_products_warning),
            fontSize = textSizeRegular,
            color = colorResource(R.color.gray_dark_accent)
        )
        SpacerLarge()
        // In a Column, weight(1f) gives the list the height left after the fixed children are
        // measured, so the button and the back link below it keep their place however many items
        // restrictedList holds.
        LinearRecycler(
            modifier = Modifier.weight(1f),
            itemsList = restrictedList,
            content = { item -> ItemRestrictedView(item.name, item.imageUrl) }
        )
        SpacerMedium()
        // The primary button calls onClickRemove, although its label comes from
        // R.string.continue_shopping.
        SpidButton(
            title = stringResource(R.string.continue_shopping),
            listener = onClickRemove
        )
        SpacerMedium()
        Box(modifier = Modifier
            .height(cardHeight)
            .fillMaxWidth()) {
            AlignCenter {
                boldText(
                    text = stringResource(R.string.cart_delivey_window_fail_btn),
                    modifier = Modifier.clickable { onClickBack() },
                    fontSize = textSizeMedium()
                )
            }
        }
        SpacerMedium()
    }
} }

/**
 * The parent owns the base schedule (baseDateList) and the address. This composable owns only the
 * in-progress selection, and the callbacks report the user's choices back up.
 */
@Composable
fun DeliveryMode(
    defaultDelivery: Boolean,
    minimumAmountForFreeShippingMessage: AnnotatedString,
    address: Address?,
    baseDateList: DeliveryInfo,
    changeDeliveryAddress: (isDelivery:Boolean) -> Unit,
    saveData: (DeliveryInfo) -> Unit,
    simulationResponseType: String,
    windowEnabled: Boolean,
    request509: Boolean,
    cartRestrictionMsg: String,
    storeOpeningTime: String,
    getAddressLocal:()-> Unit,
    continueToRemoveItems:(DeliveryInfo) -> Boolean,
    isRetryingDelivery: Boolean,
    finishActivity: () -> Unit
) {
    // remember computes its initial value only on the first composition, so without the check on
    // the next line a later baseDateList from the parent would never reach this copy.
    var dates by remember { mutableStateOf(baseDateList.duplicate()) }
    // The copy is resynced during composition. For example, if the local days are [A, B] and the
    // base days are [A, B, C], the lists differ and the local selection is replaced. If the base
    // days are empty, the local copy is kept. Equality of the days lists follows DeliveryWindow's
    // equals.
    if (!matchesBaseDates(dates, baseDateList)) dates = baseDateList.duplicate()
    // The Unit key makes the effect run once when DeliveryMode enters composition, not on each
    // recomposition. It runs even while address is still null.
    LaunchedEffect(Unit) { getAddressLocal.invoke() }
    // isDelivery is read from defaultDelivery only on the first composition and is never
    // reassigned, so later changes to defaultDelivery have no effect here.
    val isDelivery by remember { mutableStateOf(defaultDelivery) }
    // Nothing is drawn until the caller supplies a non-null address.
    if (address != null) {
        // The missing-schedule state needs both windowEnabled and a response type that is exactly
        // "error" or "empty". For example, windowEnabled false with "error" still shows the normal
        // day and window pickers. The state also changes the button's label and action below.
        val windowMissing = windowEnabled && (simulationResponseType == "error" || simulationResponseType == "empty")
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = spacingMedium)) {
                SpacerLarge()
                // In delivery mode the row shows AddressComponent. In pickup mode it shows street
                // and number joined by a space, with complement as subtitle. Tapping the row
                // passes the current mode to changeDeliveryAddress.
                SummaryInfoRowWithTitleAndAction(
                    title = stringResource(if (isDelivery) R.string.deliver_address else R.string.pickup_shop),
                    infoComponent = {
                        if (isDelivery) AddressComponent(address) else
                            IconWithTexts(
                                title = address.street + " " + address.number,
                                subtitle = address.complement,
                                icon = R.drawable.ic_ubication_pin,
                                iconWidth = spacingLarge,
                                iconHeight = spacingLarge)
                    },
                    actionComponent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                    onclickAction = { changeDeliveryAddress(isDelivery) }
                )
                SpacerXSmall()
                if (windowMissing) {
                    // "error" picks the error text and exclamation icon. Any other value reaching
                    // here ("empty") picks the empty text and warning icon. storeOpeningTime is
                    // substituted into the chosen string by String.format.
                    val scheduleMessage = stringResource(
                        if (simulationResponseType == "error") R.string.delivery_time_schedule_error
                        else R.string.delivery_time_schedule_empty
                    )
                    SpacerSmall()
                    Text(
                        text = stringResource(if (isDelivery) R.string.day_selection else R.string.delivery_pickup_date),
                        style = titleTextStyle()
                    )
                    AlertMessage(
                        text = String.format(scheduleMessage, storeOpeningTime),
                        modifier = Modifier.padding(top = spacingMedium),
                        icon = if (simulationResponseType == "error") R.drawable.ic_exclamation_circle else R.drawable.ic_warning
                    )
                } else {
                    SpacerMedium()
                    HorizontalLine(dividerColor)
                    SpacerXSmall()
                    RowWithTitle(
                        title = stringResource(if (isDelivery) R.string.day_selection else R.string.delivery_pickup_date),
                        content = {
                            Column {
                                SpacerMedium()
                                Box {
                                    // Each item is cast to DeliveryWindow, so a days list holding
                                    // another type would throw ClassCastException here. Tapping
                                    // assigns the result of selectDay to dates, and that state
                                    // write recomposes the pickers.
                                    LinearHorizontalRecycler(
                                        recyclerItems = dates.days,
                                        mapToComposable = { item ->
                                            val deliveryDay = item as DeliveryWindow
                                            ItemDeliverday(
                                                day = deliveryDay.dayName,
                                                date = deliveryDay.date,
                                                isSelected = deliveryDay.isSelected,
                                                isDisabled = isRetryingDelivery,
                                                selectElement = { dates = dates.selectDay(deliveryDay) }
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    )
                    SpacerXLarge()
                    RowWithTitle(
                        title = stringResource(if (isDelivery) R.string.time_window_selection else R.string.time_window_selection_pickup),
                        content = {
                            Column {
                                // With request509 set, cartRestrictionMsg is shown in errorColor
                                // above the time windows. The same flag also changes what the save
                                // button does.
                                if (request509) {
                                    AlertMessage(
                                        text = cartRestrictionMsg,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = spacingMedium),
                                        icon = R.drawable.ic_exclamation_circle_red,
                                        color = errorColor,
                                        textStyle = alertTextStyle()
                                    )
                                }
                                SpacerMedium()
                                // The outer Column scrolls vertically and so offers unbounded
                                // height. The 350 dp Box gives the time-window list a bounded
                                // height inside it.
                                Box(modifier = Modifier.height(350.dp)) {
                                    // isEnabled only affects styling. The tap callback is attached
                                    // either way, and only isRetryingDelivery disables the card. A
                                    // tap replaces dates with the result of selectTimeWindow.
                                    LinearRecycler(
                                        itemsList = dates.timeWindows,
                                        content = { timeWindow ->
                                            ItemTimeWindow(
                                                time = timeWindow.time,
                                                title = timeWindow.title,
                                                isSelected = timeWindow.isSelected,
                                                isEnabled = timeWindow.isEnabled,
                                                isDisabled = isRetryingDelivery,
                                                onSelectTimeWindows = { dates = dates.selectTimeWindow(timeWindow) }
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    )
                }
                // The trailing space keeps the last cards clear of the BottomButton drawn over the
                // bottom of the Box. It is larger in delivery mode, the only mode where the button
                // can show the free-shipping text above itself.
                SpacerVertical(dimensionResource(if (isDelivery) R.dimen.margin_130 else R.dimen.margin_100))
            }
            // When the schedule is missing, the button shows a different label and closes the
            // screen through finishActivity instead of saving.
            val buttonText = stringResource(if (windowMissing) R.string.delivery_time_schedule_error_button_text else R.string.save)
            // Without request509, saveData runs directly and continueToRemoveItems is never called
            // (short-circuit). With request509, continueToRemoveItems(dates) runs first, and
            // saveData follows only if it returns false. For example, when it returns true,
            // nothing is saved from this click.
            val onSaveClick: () -> Unit = if (windowMissing) finishActivity else {
                { if (!request509 || !continueToRemoveItems(dates)) saveData(dates) }
            }
            // Enabled when the schedule is missing or there is at least one day, and never while
            // isRetryingDelivery is true.
            BottomButton(
                text = buttonText,
                modifier = Modifier.align(Alignment.BottomCenter),
                enabled = (windowMissing || !dates.days.isEmpty()) && !isRetryingDelivery,
                topContent = {
                    if (isDelivery && minimumAmountForFreeShippingMessage.isNotBlank()) {
                        // The centred free-shipping caption appears only in delivery mode with a
                        // non-blank message. It wraps to at most two lines and then ellipsizes.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = spacingMedium),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = minimumAmountForFreeShippingMessage,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = captionTextStyle(textSizeSmall())
                            )
                        }
                    }
                },
                onClick = onSaveClick
            )
        }
    }
}

/**
 * Day card for the horizontal day picker. The tap callback and the disabled flag are both handed
 * to SpidCard, and the day name and date are drawn only while the card is not disabled.
 */
@Composable
fun ItemDeliverday(day: String, date: String, isSelected: Boolean, isDisabled: Boolean, selectElement: () -> Unit) {
    Box(modifier = Modifier.padding(end = spacingSmall)) {
        // Fixed size applies only when isDisabled is true. In that case the card draws no content,
        // and without the size it would collapse.
        val baseModifier = if (isDisabled) Modifier
            .width(cardWidth)
            .height(cardHeight) else Modifier
        // isDisabled takes priority over selection, so a card shown with isDisabled true is always
        // grey, even if it is selected.
        val cardColor = if (isDisabled) Color.LightGray else if (isSelected) selectedColor else Color.White
        SpidCard(
            modifier = baseModifier,
            backgroundColor = cardColor,
            onClick = { selectElement() },
            disabled = isDisabled,
            content = {
                if (!isDisabled) {
                    Column(modifier = Modifier
                        .padding(start = spacingMedium, end = cardEndSpacing, top = spacingSmall, bottom = spacingSmall)
                        .height(IntrinsicSize.Max)) {
                        AlignHorizontally {
                            // Selected cards draw their text in white on selectedColor. An
                            // unselected date uses Color.Unspecified, so it falls back to the
                            // colour of the text style.
                            boldText(text = day, color = if (isSelected) Color.White else primaryTextColor())
                        }
                        AlignHorizontally {
                            normalText(text = date, color = if (isSelected) Color.White else Color.Unspecified)
                        }
                    }
                }
            }
        )
    }
}

/**
 * One row of the restricted-items sheet: a rounded, elevated thumbnail loaded from the image URL
 * string, then the product name on a single line.
 */
@Composable
fun ItemRestrictedView(
    productName: String = "CARAO VEG SAMPLEMART",
    image: String = "https://images.immediate.co.uk/production/volatile/sites/30/2020/08/roast-beef-recipes-536cd86.jpg"
) {
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.margin_6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            shape = RoundedCornerShape(spacingSmall),
            elevation = dimensionResource(R.dimen.margin_10)
        ) {
            // Coil's rememberAsyncImagePainter loads the URL asynchronously. The image is clipped
            // to the same corner radius as the Card around it, so the corners line up.
            Image(
                painter = rememberAsyncImagePainter(image),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_44))
                    .clip(RoundedCornerShape(spacingSmall))
            )
        }
        SpacerHorizontal(dimensionResource(R.dimen.margin_6))
        // weight(1f) lets the name take the width left after the thumbnail and spacer. With
        // maxLines 1 and no overflow set, a long name is clipped rather than ellipsized.
        Text(
            text = productName,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = bodyTextStyle(secondaryTextColor())
        )
    }
}

/**
 * Time-window card for the vertical list. Unlike ItemDeliverday, it always has a fixed height, and
 * it can show an optional icon above the text.
 */
@Composable
fun ItemTimeWindow(iconRes: Int = 0, time: String, title: String, isSelected: Boolean, isEnabled: Boolean, isDisabled: Boolean, onSelectTimeWindows: () -> Unit) {
    Box(modifier = Modifier.padding(bottom = spacingSmall)) {
        // Every state uses the same cardHeight, so enabled, selected and disabled cards line up in
        // the 350 dp list.
        val cardModifier = Modifier.height(cardHeight)
        // A true isDisabled takes priority over isSelected. The card is then grey and disabled,
        // and its content is not drawn.
        val cardColor = if (isDisabled) Color.LightGray else if (isSelected) selectedColor else Color.White
        SpidCard(
            modifier = cardModifier,
            backgroundColor = cardColor,
            onClick = { onSelectTimeWindows() },
            disabled = isDisabled,
            content = {
                if (!isDisabled) {
                    Box(modifier = Modifier.height(cardHeight)) {
                        AlignVertically {
                            // One under another: the icon, the time, the title.
                            Column {
                                // iconRes is used as a drawable resource id. The default 0 means no
                                // icon.
                                if (iconRes != 0) Icon(painter = painterResource(iconRes), contentDescription = null)
                                // The time is bold, and white on a selected card so it stays
                                // readable against selectedColor.
                                boldText(text = time, color = if (isSelected) Color.White else primaryTextColor())
                                // The title of a window that is not enabled is drawn in errorColor.
                                normalText(text = title, color = if (isEnabled) Color.Unspecified else errorColor)
                            }
                        }
                    }
                }
            }
        )
    }
}

/** The local selection is kept while it covers the same days as the base list, or when the base list has no days. */
fun matchesBaseDates(localDates: DeliveryInfo, baseDates: DeliveryInfo): Boolean =
    localDates.days == baseDates.days || baseDates.days.isEmpty()
