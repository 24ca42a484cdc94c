/*
 * Formats checkout amounts, which the code divides by 100 before display, into currency strings
 * with PriceFormatter and the country ISO resource. It also turns SLA delivery windows into day
 * and time-slot lists inside a DeliveryInfo, and draws the discounts bottom sheet and the
 * partial-charge text. CheckoutLayout is the screen root. It observes a LiveData of
 * CheckoutUiState and keeps the screen data in remembered MutableStates, which it hands to the
 * "main", "deliveryMode", "paymentBankAccount" and "pikcupPerson" destinations so they all read
 * and write the same values. Each incoming state runs its side effects and sends CheckoutIntents
 * back through processIntent. The initial load is a chain: a card list success asks for the user,
 * and a user success asks for the checkout.
 */
package com.norvilio.reg.spid35app.checkout.ui

import analytics.AnalyticsLogger
import analyticsevent.PaymentInfoAnalytics
import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics.ProductAnalytics
import app.analytics.ShippingInfoAnalytics
import app.checkout.intent.CheckoutIntent
import checkoutmodel.getSelectedOrderRequest
import checkoutmodel.toOrderRequests
import cl.DateUtils
import cl.toStyledText
import com.norvilio.reg.spid35app.checkout.presentation.uistate.CheckoutUiState
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryDateWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.DeliveryWindowType
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalLine
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignCenter
import com.norvilio.reg.spid35app.style.uicomponent.compose.HelveticaNeueFonts
import com.norvilio.reg.spid35app.style.uicomponent.compose.LinearRecycler
import com.norvilio.reg.spid35app.style.uicomponent.compose.ListItemCartStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerVertical
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.CheckoutBottomButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen0Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen10Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dividerColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleAmount
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldBlack
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextStyle
import delivery.DeliveryInfo
import delivery.DeliveryTimeSlot
import delivery.DeliveryWindow
import gi.ArrayRes
import gi.DrawableRes
import gi.StringRes
import hl.PriceMessageBuilder
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs
import model.OrderRequest
import model.PaymentMethod
import pricing.PriceFormatter
import resources.ColorRes
import resources.DimenResources
import resources.R

// Gives an empty string when the checkout has no coupon discount.
@Composable
fun getCouponDiscount(
    checkout: Checkout
): String =
    checkForZeroCoupon(checkout.totalCouponDiscount?.div(100)?.times(-1) ?: 0f)

/** NOTE: get total norvilio discount */
@Composable
fun getNorvilioDiscount(checkout: Checkout): String =
    PriceFormatter().format(checkout.totalNorvilio / 100,
        stringResource(id = StringRes.country_iso)
    )

/** NOTE: get total discount without the coupon discount */
@Composable
fun getDiscount(
    checkout: Checkout
): String =
    ( ( if( checkout.totalCouponDiscount != null ) checkout.discounts.total - checkout.totalCouponDiscount else checkout.discounts.total ).run { abs( this ) }/ 100).run {
        "${getDiscountSign(this)}${
            PriceFormatter().format(
                this,
                stringResource( id = StringRes.country_iso )
            )
        }"
    }

/**  total discounts */
@Composable
fun getTotalDiscount(
    checkout: Checkout
): String =
    PriceFormatter().format(
        checkout.discounts.total / 100,
        stringResource( id = StringRes.country_iso )
    )

/*NOTE: Shipping type window */
@Composable
private fun getDeliveryWindow(
    window: DeliveryWindowModel,
    deliveryName: String,
    deliveryChannel: String,
    priceInfo: DeliveryWindowModel
): DeliveryTimeSlot = window.let { win ->
    DeliveryTimeSlot(
        type = deliveryChannel,
        deliveryName = deliveryName,
        price = priceInfo.price ?: 0,
        lisPrice = priceInfo.lisPrice ?: 0,
        tax = priceInfo.tax ?: 0,
        startDateUtc = win.startDateUtc!!,
        endDateUtc = win.endDateUtc!!,
        isDisabled = false,
        deliveryText = "Entregar a las ",
        formattedTimeWindow = win.formattedTimeWindow,
    )
}

/**
 * Builds one day entry from a date window. It compares the date with today, tomorrow and later to
 * pick a day label, formats the date as "day month", then turns every delivery window into a
 * DeliveryTimeSlot that carries the SLA's name and channel. The result is null only when the
 * window has no date.
 */
@Composable
internal fun getDeliveryWindowDate(
    window: DeliveryDateWindowModel,
    sla: SlaWindowsModel
): DeliveryWindow? {
    // A window without a date cannot be labelled, so the whole day is dropped and none of its time
    // slots are built.
    val date = window.date ?: return null
    // Filled by the loop further down. If deliveryWindows is null or empty, the day is still
    // returned, just with no slots.
    val windowList: MutableList<DeliveryTimeSlot> by lazy { mutableListOf() }
    // These three vals are assigned exactly once in every branch of the when, which Kotlin's
    // definite-assignment rule requires before they are read at the return.
    val dayLabel: String
    val dateLabel: String
    val nearDate: Boolean
    when {
        // Today is the only case that sets nearDate to true.
        DateUtils.isToday( date ) -> {
            dayLabel = stringResource( id = StringRes.cart_today_delivery )
            // If the date string cannot be parsed, the date label falls back to empty while the
            // day label is kept.
            dateLabel = DateUtils.parseDate( date )?.let { parsed ->
                val calendar = DateUtils.toCalendar( parsed )
                // Calendar.MONTH is zero-based, and getDateFormat uses it directly as an index
                // into the month names. For example, 5 March gives DAY_OF_MONTH 5 and MONTH 2, so
                // the label is "5 " plus the third month name.
                getDateFormat( calendar.get( Calendar.DAY_OF_MONTH ), calendar.get( Calendar.MONTH ) )
            } ?: ""
            nearDate = true
        }
        DateUtils.isTomorrow( date ) -> {
            dayLabel = stringResource( id = StringRes.tomorrow )
            dateLabel = DateUtils.parseDate( date )?.let { parsed ->
                val calendar = DateUtils.toCalendar( parsed )
                getDateFormat( calendar.get( Calendar.DAY_OF_MONTH ), calendar.get( Calendar.MONTH ) )
            } ?: ""
            nearDate = false
        }
        // Dates after tomorrow get a weekday name instead of a fixed "today" or "tomorrow" label.
        DateUtils.isAfterTomorrow( date ) -> {
            val dayNames = stringArrayResource( id = ArrayRes.cart_another_day_delivery )
            val parsed = DateUtils.parseDate( date )
            if (parsed == null) {
                dateLabel = ""
                dayLabel = ""
            } else {
                val calendar = DateUtils.toCalendar( parsed )
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one
                // gives indexes 0 to 6. The array therefore needs seven names starting with
                // Sunday. A Wednesday is 4 and picks index 3.
                dayLabel = dayNames[calendar.get( Calendar.DAY_OF_WEEK ) - 1]
                dateLabel =
                    getDateFormat( calendar.get( Calendar.DAY_OF_MONTH ), calendar.get( Calendar.MONTH ) )
            }
            nearDate = false
        }
        else -> {
            // Dates that match none of the cases, such as past dates, get empty labels, but their
            // slots are still added below.
            dayLabel = ""
            nearDate = false
            dateLabel = ""
        }
    }
    // The same window is passed both as the time range and as the price source, so price, list
    // price and tax come from that window and default to 0 when null. Each window must carry start
    // and end UTC dates, because getDeliveryWindow reads them with !!.
    window.deliveryWindows?.forEach { deliveryWindow ->
        windowList.add(
            getDeliveryWindow(
                deliveryWindow,
                sla.deliveryName.orEmpty(),
                sla.deliveryChannel.orEmpty(),
                deliveryWindow
            )
        )
    }
    // type receives the day label and date receives the formatted date, not the raw date string.
    return DeliveryWindow(
        type = dayLabel,
        date = dateLabel,
        timeSlots = windowList,
        isNearDate = nearDate
    )
}

/**
 * totalTmp is divided by 100 before formatting, so a stored 1999.0 is shown as 19.99 in the
 * country's currency.
 */
@Composable
fun getFinalTotal( checkout: Checkout ): String =
    PriceFormatter().format(
        checkout.totalTmp / 100,
        stringResource( id = StringRes.country_iso )
    )

/**
 * Maps the card's paymentMethod string to an icon. Credit and any unknown method share the Visa
 * logo, and debit and prepaid share the debit icon. It is not composable, so it can be called
 * outside composition.
 */
fun getIconCard(card: PaymentCard): Int =
    when (card.paymentMethod) {
        // Matches against the enum's value string, not the enum constant itself.
        PaymentMethod.NORVILIO.value -> DrawableRes.ic_norvilio_card
        PaymentMethod.CREDIT.value -> DrawableRes.ic_visa_logo_blue
        PaymentMethod.DEBIT.value, PaymentMethod.PREPAID.value -> DrawableRes.ic_debito
        else -> DrawableRes.ic_visa_logo_blue
    }

/*NOTE: Shipping price*/
@Composable
fun getShippingCost(
    checkout: Checkout
): String = PriceFormatter().format(
    checkout.shippingCost / 100,
    stringResource( id = StringRes.country_iso )
)
/*NOTE: SUBTOTAL price*/
@Composable
fun getSubTotal(
    checkout: Checkout
): String = PriceFormatter().format(
    checkout.subtTotal / 100,
    stringResource(id = StringRes.country_iso)
)

// Norvilio card payments are checked against the Norvilio total, the rest against the regular total.
@Composable
fun getTotalToValidateMinimumAmount(
    checkout: Checkout,
    paymentMethodSelected: OrderRequest?
): Float =
    (if (paymentMethodSelected?.paymentMethod == PaymentMethod.NORVILIO.value) checkout.totalNorvilio
    else checkout.totalTmp) / 100

/**
 * The month must be 0 to 11, as Calendar.MONTH gives it, or the array lookup throws. Day 14 with
 * month 0 gives "14 " followed by the first month name.
 */
@Composable
fun getDateFormat( day: Int, month: Int ): String =
    "${day} ${stringArrayResource( id = ArrayRes.checkout_month_names ).get( month )}"
/**
 * The message text comes from PriceMessageBuilder.build using the minimum amount, country, free
 * flag and subtotal. Only the styling is applied here.
 */
@Composable
internal fun getMessageAboutDeliveryPrice(
        minimumAmount: Float,
        countryIso: String,
        isFree: Boolean,
        subtotal: Float?,
        message: String
): AnnotatedString = PriceMessageBuilder.build(minimumAmount, countryIso, isFree, subtotal, message).run {
    // This style is handed to toStyledText together with the built message.
    val textLinkStyles = TextStyle(
        fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
        fontWeight = FontWeight.Normal
    )
    toStyledText( this, textLinkStyles )
}
/**
 * Returns a minus sign only for a non-zero amount. getDiscount passes an absolute value, so the
 * sign is added in front of a positive price. Example: discounts.total -3000 and coupon -1000 give
 * -3000 - (-1000) = -2000, abs 2000, divided by 100 gives 20, shown as "-" plus the formatted 20.
 */
fun getDiscountSign( result: Float) =
    if (result == 0.0f) "" else "-"
/**
 * Seeds a list with a single "today" entry for the calendar's date, with no slots and isNearDate
 * true. mapSlaToDeliveryWindows relies on index 0 existing.
 */
@Composable
fun initDayList( cal: Calendar ): MutableList<DeliveryWindow> {
    return mutableListOf(
        DeliveryWindow(
            type = stringResource(id = StringRes.cart_today_delivery),
            date = getDateFormat(
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.MONTH)
            ),
            timeSlots = mutableListOf(),
            isNearDate = true
        )
    )
}

/**
 * Maps the per-item discounts to display rows, with the amount shown negated and prefixed with "-".
 */
@Composable
internal fun mapDiscounts(checkout: Checkout): List<DiscountRow> {
    // Returns an empty list when discountByItem or its details are null.
    val rows = mutableListOf<DiscountRow>()
    // The division by 100 comes before the negation, so a stored -1500 becomes 15 before the "-"
    // prefix is added.
    checkout.discountByItem?.details?.forEach { item ->
        rows += DiscountRow(
            imageUrl = item.imageUrl,
            skuName = item.skuName,
            price = "-" + PriceFormatter().format(
                ((item.amount / 100) * -1),
                stringResource(R.string.country_iso),
            ),
        )
    }
    return rows
}

/**
 * Draws nothing unless partialCharge has a non-empty message and a non-null value. The value is
 * divided by 100 before formatting.
 */
@Composable
internal fun GetTextPartialCharge(checkout: Checkout) {

    if (!checkout.partialCharge?.message.isNullOrEmpty()) {
        if (checkout.partialCharge?.value != null) {
            val annotatedStringResume = androidx.compose.ui.text.buildAnnotatedString {
                // The message may carry a {{value}} placeholder where the formatted amount goes
                if (checkout.partialCharge?.message!!.contains("{{value}}")) {
                    // Only the text around the first placeholder is used. With two placeholders
                    // the split gives three parts, and the third is not appended. "We charge
                    // {{value}} now" splits into "We charge " and " now", and the amount goes
                    // between them.
                    val split =
                        checkout.partialCharge?.message!!.split("{{value}}")

                    // Text before the amount uses plain 12sp black.
                    withStyle(
                        style = SpanStyle(
                            color = AppColors.black(),
                            fontSize = dimen12Sp(),
                        )
                    ) {
                        append(split[0])
                    }
                    // The amount is the only bold span, at the same size and color as the text
                    // around it.
                    withStyle(
                        style = SpanStyle(
                            color = AppColors.black(),
                            fontWeight = FontWeight.Bold,
                            fontSize = dimen12Sp(),
                        )
                    ) {
                        append(
                            PriceFormatter().format(
                                checkout.partialCharge?.value!! / 100,
                                stringResource(R.string.country_iso)
                            )
                        )
                    }
                    // The text after the placeholder uses the same plain style as the text before
                    // it.
                    withStyle(
                        style = SpanStyle(
                            color = AppColors.black(),
                            fontSize = dimen12Sp(),
                        )
                    ) {
                        append(split[1])
                    }
                } else {
                    // Without a placeholder, the message is shown whole in the plain style and the
                    // value is not shown at all.
                    withStyle(
                        style = SpanStyle(
                            color = AppColors.black(),
                            fontSize = dimen12Sp(),
                        )
                    ) {
                        append(checkout.partialCharge?.message!!)
                    }
                }
            }

            // Compose draws nothing when either check above fails, so no empty Text is laid out.
            Text(text = annotatedStringResume)
        }
    }
}

/**
 * Rebuilds the pickup and delivery day lists from the SLAs, each list starting with today's entry.
 * It writes them into the DeliveryInfo it receives, restores the previously chosen slot indexes,
 * and returns duplicate() of that already-changed object.
 */
@Composable
internal fun mapSlaToDeliveryWindows(
    deliveryInfo: DeliveryInfo,
    isSelected: Boolean,
    slas: ArrayList<SlaWindowsModel>,
    promiseTime: String,
): DeliveryInfo {
    // Both lists are seeded from the same current-time calendar, so their today entries carry the
    // same date label.
    val displayList = Calendar.getInstance()
    val pickupDisplayList = initDayList(displayList)
    val deliveryDisplayList = initDayList(displayList)

    // An SLA whose internalId is exactly "PickUp" goes to the pickup list. Every other SLA goes to
    // the delivery list, together with promiseTime and the isSelected flag.
    slas.forEach { it ->
        if (it.internalId == "PickUp") {
            AddTimeWindowsToList(pickupDisplayList, it, hasExpressDelivery = isSelected)
        } else {
            AddTimeWindowsToList(deliveryDisplayList, it, promiseTime, isSelected)
        }
    }
    // Only today's entry at index 0 is reordered with orderWindowsByExpress. Later days keep the
    // order in which their slots were added.
    deliveryDisplayList[0].timeSlots =
        deliveryDisplayList[0].timeSlots.orderWindowsByExpress()
    // Both lists replace whatever the DeliveryInfo held before, so any earlier windows are
    // dropped.
    deliveryInfo.pickUpWindows = pickupDisplayList
    deliveryInfo.deliveryWindows = deliveryDisplayList

    // Restore the indexes of the previously selected time slot, if it is still offered
    if (deliveryInfo.selectedSlotId.isNotEmpty() && deliveryInfo.selectedDate.isNotEmpty()) {
        // Each day's slots are matched on both id and date. The loop does not stop at a match, so
        // if several days match, the last matching day sets the indexes.
        deliveryInfo.windows.forEachIndexed { i, deliveryWindow ->
            val booleans =
                deliveryWindow.timeSlots.map { it.id == deliveryInfo.selectedSlotId && it.date == deliveryInfo.selectedDate }
            // Gives -1 when no slot on this day matches, which leaves the stored indexes
            // unchanged.
            val indexOfFirst = if (booleans.none { it }) -1 else booleans.indexOfFirst { it }
            if (indexOfFirst != -1) {
                deliveryInfo.selectedWindowIndex = i
                deliveryInfo.selectedSlotIndex = indexOfFirst
            }
        }
    }
    // These are either the indexes restored above or the ones the DeliveryInfo already carried.
    val window = deliveryInfo.selectedWindowIndex
    val timeSlot = deliveryInfo.selectedSlotIndex
    // Only when the selection sits at the first day and first slot is the first entry of windows
    // stored as selectedWindow. With an empty windows list, nothing is set.
    if (window == 0 && timeSlot == 0) {
        val date =
            deliveryInfo.windows.firstOrNull()
        if (date != null) {
            deliveryInfo.selectedWindow = date
        }
    }
    // The argument has already been changed in place before this return, so callers see the new
    // lists even if they ignore the result.
    return deliveryInfo.duplicate()
}

/**
 * Bottom sheet listing the applied discounts, the coupon discount (when present)
 * and the total discount.
 */
@Composable
fun BottomSheetDiscountsDetail(
    discountList: List<DiscountRow>,
    cuponDiscountFormatted: String,
    totalDiscountFormatted: String,
    dismiss: () -> Unit
) {

    val height = remember { mutableStateOf(0f) }

    // The 70dp top padding keeps an area of the screen uncovered above the sheet.
    val paddingTopModifier = Modifier.padding(top = 70.dp)

    Box(
        modifier = paddingTopModifier
            .fillMaxWidth()
            .background(
                colorResource(id = ColorRes.gray_light),
                shape = RoundedCornerShape(dimen0Dp(), dimen0Dp(), 0.dp, 0.dp)
            )
    ) {
        Column(modifier = Modifier.padding(horizontal = dimen10Dp())) {
            // A fixed 50dp header holds BottomSheetIndicator, centered.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxSize()
            ) {
                AlignCenter {
                    BottomSheetIndicator()
                }
            }

            Text(
                modifier = Modifier,
                text = stringResource(id = StringRes.my_discounts),
                style = styleBoldBlack(dimensionResourceToSp(id = DimenResources.margin_16))
            )
            SpacerVertical(dimensionResource(DimenResources.margin_8))
            // weight(1f) gives the list only the height left after the rows below it are measured,
            // so the totals and the button stay in view however long the list is.
            LinearRecycler(
                modifier = Modifier.weight(1f),
                itemsList = discountList,
                content = { discount -> DiscountRow(discount) }
            )

            // A 1dp divider separates the per-item rows from the summary amounts.
            HorizontalLine(dividerColor, thickness = 1.dp)
            SpacerVertical(dimensionResource(DimenResources.margin_12))

            // checkForZeroCoupon returns an empty string for a zero coupon, so a zero coupon hides
            // this row.
            if (cuponDiscountFormatted.isNotEmpty()) {
                ListItemCartStyle(
                    "",
                    titleContent = { CouponDiscountTitle() },
                    "",
                    valueContent = {
                        Text(
                            text = cuponDiscountFormatted,
                            style = styleAmount()
                        )
                    }
                )
                SpacerVertical(dimensionResource(DimenResources.margin_12))
            }
            // The total row is always shown, with its amount drawn larger than the coupon amount.
            ListItemCartStyle(
                "",
                titleContent = { TotalDiscountsTitle() },
                "",
                valueContent = {
                    Text(
                        text = totalDiscountFormatted,
                        style = styleAmount(dimensionResourceToSp(id = DimenResources.margin_16))
                    )
                }
            )
            SpacerVertical(dimensionResource(DimenResources.margin_12))

            // A caption under the totals, shown at the smaller margin_10 text size.
            Text(
                modifier = Modifier,
                text = stringResource(id = StringRes.promotions_not_stacking_title),
                style = captionTextStyle(dimensionResourceToSp(id = DimenResources.margin_10))
            )
            SpacerVertical(dimensionResource(DimenResources.margin_12))

            // The button only calls dismiss and changes no checkout state.
            CheckoutBottomButton(
                text = stringResource(id = StringRes.back_to_checkout),
                enabled = true,
                onClick = dismiss
            )

            SpacerVertical(dimensionResource(DimenResources.margin_14))
        }
    }
}

/** Formats a coupon discount as a negative price, or an empty string when there is no discount. */
@Composable
fun checkForZeroCoupon(discount: Float): String =
    if (discount == 0f) "" else "-" + PriceFormatter().format(discount, stringResource(StringRes.country_iso))

/** Formats the amount still missing to reach [minimumAmount], or an empty string when it is already reached. */
@Composable
fun getAmountNeededForPurchase(
    minimumAmount: Float,
    checkout: Checkout,
    deliveryOption: DeliveryInfo?,
): String {
    // getOrderSubtotal decides the subtotal from the checkout and the delivery option. With a
    // minimum of 30 and a subtotal of 22.5, the result is 7.5 formatted. A subtotal of 30 or more
    // gives "".
    val missing = minimumAmount - getOrderSubtotal(checkout, deliveryOption)
    return if (missing > 0f) PriceFormatter().format(missing, stringResource(StringRes.country_iso)) else ""
}

/**
 * Screen root. It keeps every piece of screen state in remembered MutableStates and passes the
 * state objects themselves to the destination composables, so their writes are seen here and in
 * every other destination. A single when over the observed CheckoutUiState navigates, shows
 * dialogs or notifications, logs analytics and answers with CheckoutIntents.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun CheckoutLayout(
    uiStates: LiveData<CheckoutUiState>,
    processIntent: (CheckoutIntent) -> Unit,
    navigateToAddressModuleListener: () -> Unit,
    navigateToPaymentsListener: (FullUserModel?) -> Unit,
    navigateToBankAccountListener: (FullUserModel?) -> Unit,
    initialOrderRequest: OrderRequest?,
    onLoadPaymentMethods: (OrderRequest?) -> Unit,
    promiseTime: String,
    displayDiscountsListener: (List<DiscountRow>, String, String) -> Unit,
    displayAccountDeleteListener: () -> Unit,
    shouldDisplayRestrictedItemsListener: (DeliveryInfo, String, Array<out String>) -> Boolean,
    displayErrorAddDelivery: (onDone: () -> Unit) -> Unit,
    displayErrorAddDeliveryAlert: () -> Unit,
    displayMinimumNotExceededBottomSheet: (String, String, String) -> Unit,
    displaySuccessScreenNotification: (String) -> Unit,
    displayErrorScreenNotification: (String) -> Unit,
    onModifyToolbar: (String, Boolean, Boolean) -> Unit,
    showLoadingDialog: () -> Unit,
    hideLoadingDialog: () -> Unit,
    showErrorDialog: (message: Int, actionTitle: String, title: String, onConfirm: () -> Unit, onDismiss: () -> Unit, hasTwoOptions: Boolean) -> Unit,
    showPaymentErrorDialog: (title: String, message: String, actionTitle: String, contactLabel: String) -> Unit,
    showBlacklistedDialog: () -> Unit,
    showGenericError: (String) -> Unit,
    backStackClickable: View,
    finishActivity: () -> Unit,
    finishCheckout: (String) -> Unit,
    simulationResponseType: String,
    hasDelivery: Boolean,
    hasPickup: Boolean,
    restrictionMsg: String,
    storeOpeningTime: String,
    slasFromCartWithEmptyStore: List<SlaWindowsModel>,
    minimumAmount: Float,
    minimumAmountForFreeShipping: Float,
    minimumAmountForFreeShippingMessage: String,
    storeInfo: DeliveryInfo?,
    analyticsLogger: AnalyticsLogger?,
    checkoutAnalyticsItems: List<ProductAnalytics>? = null,
    setBankAccount: (Boolean) -> Unit,
    isFreeShipping: Boolean,
    goToTerms: () -> Unit
) {
    // observeAsState yields null until the LiveData emits. A null state falls into the final else
    // branch and does nothing.
    val uiState by uiStates.observeAsState()
    // Stays null until a GetCheckout success arrives. That branch asserts it non-null right after
    // setting it.
    val checkout = remember { mutableStateOf<Checkout?>(null) }
    // Rebuilt from each loaded checkout by mapDiscounts.
    val discounts = remember { mutableStateOf<List<DiscountRow>>(emptyList()) }
    val isTermsAccepted = remember { mutableStateOf(false) }
    // Keeps the order requests built from the card list. Its selected entry decides which card
    // stays selected when the cards are reloaded.
    val paymentMethods = remember { mutableStateOf<List<OrderRequest>>(emptyList()) }
    // This flag and inputValue are only handed to onAlertDismissClick from the back-button
    // listener.
    val showDeliveryAlert = remember { mutableStateOf(false) }
    val inputValue = remember { mutableStateOf(TextFieldValue("")) }
    // Shared by the main and deliveryMode destinations.
    val isAddressDeliveryFlow = remember { mutableStateOf(true) }
    val isPickupPersonVisible = remember { mutableStateOf(false) }
    // Read during composition so the LaunchedEffect below can use timeLabel as its key. It changes
    // whenever promiseTime does.
    val expressTitle = stringResource(R.string.checkout_express_title)
    val timeLabel = stringResource(R.string.checkout_time_label, promiseTime)
    // Starts from the store's delivery info when given, otherwise from the express defaults.
    val deliveryInfo = remember {
        // remember keeps only this first value. Later changes to storeInfo or timeLabel reach it
        // only through the effect below and the state branches further down.
        mutableStateOf(
            DeliveryInfo(
                storeInfo?.subtitle ?: timeLabel,
                storeInfo?.title ?: expressTitle,
                storeInfo?.icon ?: R.drawable.ic_thunder_fast,
                storeInfo?.selectedDayIndex ?: 0,
                storeInfo?.selectedHourIndex ?: 0,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                storeInfo?.deliveryDay ?: "",
                storeInfo?.selectedSla ?: "",
                storeInfo?.windowStart ?: "",
                storeInfo?.windowEnd ?: "",
                isExpress = storeInfo?.isExpress ?: true,
                isEnabled = storeInfo?.isEnabled ?: true,
                timeIcon = R.drawable.ic_clock
            )
        )
    }
    // The promise comes after the first composition: an express delivery's label follows it.
    LaunchedEffect(timeLabel) {
        // Only an express delivery built from the defaults, with no storeInfo, follows the new
        // label. A subtitle supplied by the store is left alone. copy produces a new object, so
        // readers of the state recompose.
        if (deliveryInfo.value.isExpress && storeInfo == null) deliveryInfo.value = deliveryInfo.value.copy(subtitle = timeLabel)
    }
    // Set from the GetAddressLocal success branch.
    val selectedAddress = remember { mutableStateOf<Address?>(null) }
    // Set only when the delivery is saved.
    val isDeliverySaved = remember { mutableStateOf(false) }
    // True after a checkout arrives and reset to false when a delivery is saved.
    val isCheckoutLoaded = remember { mutableStateOf(false) }
    val arePaymentsLoaded = remember { mutableStateOf(false) }
    // The form the pickup-person screen edits. savedPickupPersonForm holds the last saved form and
    // is set from user data and from a pickup-save success.
    val pickupPersonForm = remember { mutableStateOf(PickupPersonForm()) }
    val savedPickupPersonForm = remember { mutableStateOf(pickupPersonForm.value) }
    // Set when the user retries adding a delivery and cleared when new SLAs arrive.
    val isRetryingDelivery = remember { mutableStateOf(false) }
    val hasDeliveryError = remember { mutableStateOf(false) }
    // Holds the coupon field's step. The coupon validation branch acts only while this is
    // LoadingAfterAction.
    val couponComponentState = remember { mutableStateOf<CodeAction>(CodeAction.Default()) }
    val userModel = remember { mutableStateOf<FullUserModel?>(null) }
    val navController = rememberNavController()
    // Delivery mode comes first when the cart has delivery or pickup, or when the simulation
    // reported "deliveryWindowsError". Otherwise the main screen comes first. The popUpTo calls
    // below use this same value.
    val startDestination =
        if (hasDelivery || hasPickup || simulationResponseType == "deliveryWindowsError") "deliveryMode" else "main"
    // Runs on every composition and rebuilds the windows inside deliveryInfo.value in place. The
    // returned copy is not used here. isSelected is true only when delivery exists, the cart has
    // SLAs and slaWindows is still empty.
    mapSlaToDeliveryWindows(
        deliveryInfo.value,
        hasDelivery && slasFromCartWithEmptyStore.isNotEmpty() && deliveryInfo.value.slaWindows.isEmpty(),
        ArrayList(slasFromCartWithEmptyStore),
        promiseTime
    )
    NavHost(navController, startDestination) {
        composable("init") {}
        composable("main") {
            // Receives the shared state holders, so what it changes is visible to this layout and
            // to the other destinations.
            CheckoutMainContent(
                onModifyToolbar, initialOrderRequest, onLoadPaymentMethods, promiseTime, minimumAmount,
                isPickupPersonVisible, processIntent, navigateToBankAccountListener, userModel, isAddressDeliveryFlow,
                navigateToAddressModuleListener, displayDiscountsListener, discounts, showLoadingDialog, hasDelivery,
                isDeliverySaved, isCheckoutLoaded, analyticsLogger, isTermsAccepted, goToTerms, checkout,
                selectedAddress, deliveryInfo, savedPickupPersonForm, arePaymentsLoaded, couponComponentState
            )
        }
        composable("paymentBankAccount") {
            // Reads userModel, which the user-success branch fills.
            BankAccountContent(navigateToBankAccountListener, userModel)
        }
        composable("deliveryMode") {
            // Shares checkout, selectedAddress, deliveryInfo and savedPickupPersonForm with the
            // main destination.
            DeliveryModeContent(
                onModifyToolbar, minimumAmountForFreeShipping, minimumAmountForFreeShippingMessage, isFreeShipping,
                navigateToAddressModuleListener, simulationResponseType, hasDelivery, hasPickup, restrictionMsg,
                storeOpeningTime, processIntent, finishActivity, isAddressDeliveryFlow, checkout, selectedAddress, deliveryInfo,
                isRetryingDelivery, showLoadingDialog, savedPickupPersonForm, shouldDisplayRestrictedItemsListener
            )
        }
        // This route string must match the one navigated to by the NavigateToPickupPerson branch
        // character for character.
        composable("pikcupPerson") {
            PickupPersonContent(
                onModifyToolbar, showLoadingDialog, processIntent, deliveryInfo, isPickupPersonVisible, pickupPersonForm
            )
        }
    }
    // Set on every composition, replacing the previous listener on the same View. Each click hands
    // the nav controller and the alert states to onAlertDismissClick.
    backStackClickable.setOnClickListener(
        View.OnClickListener { view ->
            onAlertDismissClick(
                displayErrorAddDeliveryAlert, navController, finishActivity, showDeliveryAlert, inputValue,
                hasDeliveryError, view
            )
        }
    )
    // Route each checkout UI state to its navigation, dialog or notification handler.
    when (val state = uiState) {
        is CheckoutUiState.GetCheckout.Success -> {
            // These branches run inside composition, so any recomposition while the same state is
            // current runs them again.
            isCheckoutLoaded.value = true
            hideLoadingDialog()
            checkout.value = state.checkout
            // Rebuilt from the new checkout every time, so stale rows from an earlier checkout do
            // not remain.
            discounts.value = mapDiscounts(checkout.value!!)
            // A coupon stored in the checkout's marketing data is shown as already applied.
            if (!checkout.value!!.marketingData.coupon.isNullOrEmpty()) {
                couponComponentState.value = CodeAction.AddSuccessful(checkout.value!!.marketingData.coupon)
            }
            // The coupon branch passes a null code when a coupon is deleted, so the success notice
            // appears only after a code is added.
            if (state.isAfterCoupon && state.couponCode != null) {
                displaySuccessScreenNotification(stringResource(R.string.cupon_webservice_success))
            }
            // Computed from the fresh checkout against the minimum purchase and the initial order
            // request.
            val purchase = getAmountNeededForPurchase(minimumAmount, checkout.value!!, deliveryInfo.value)
            // An empty string means the minimum purchase is already met, so no sheet is shown.
            if (purchase.isNotEmpty()) {
                // The title receives the formatted missing amount. The body and button text are
                // fixed resources.
                displayMinimumNotExceededBottomSheet(
                    stringResource(R.string.cupon_popup_title, purchase),
                    stringResource(R.string.cupon_popup_body),
                    stringResource(R.string.cupon_popup_button)
                )
            }
            val formatter = PriceFormatter()
            // The currency code is derived from the country_iso string through the current
            // context's resources.
            val currency = formatter.currencyCode(LocalContext.current.resources.getString(R.string.country_iso))
            // The "add_shipping_info" event takes the subtotal and Norvilio total as stored,
            // without the division by 100 used for display. A missing checkout field becomes 0.0
            // or "".
            val shippingInfo = ShippingInfoAnalytics(
                "add_shipping_info",
                currency,
                checkout.value?.subtTotal?.toDouble() ?: 0.0,
                checkout.value?.marketingData?.coupon ?: "",
                checkout.value?.selectedSla ?: "",
                checkout.value?.totalNorvilio?.toDouble() ?: 0.0,
                "",
                checkoutAnalyticsItems ?: emptyList()
            )
            val priceFormatter = PriceFormatter()
            // promiseTime must be integer text such as "45", or Integer.parseInt throws
            // NumberFormatException here.
            val paymentInfo = PaymentInfoAnalytics(
                "add_payment_info",
                priceFormatter.currencyCode(LocalContext.current.resources.getString(R.string.country_iso)),
                checkout.value?.subtTotal?.toDouble() ?: 0.0,
                checkout.value?.marketingData?.coupon ?: "",
                Integer.parseInt(promiseTime),
                initialOrderRequest?.paymentMethod ?: "",
                checkout.value?.totalNorvilio?.toDouble() ?: 0.0,
                "",
                checkoutAnalyticsItems ?: emptyList()
            )
            // Both events are logged each time this branch runs. Nothing is logged when
            // analyticsLogger is null.
            analyticsLogger?.logShipping(shippingInfo)
            analyticsLogger?.logPayment(paymentInfo)
        }

        CheckoutUiState.GetCheckout.Error -> {
            // The loading dialog is hidden before the error dialog. The retry action shows it
            // again before requesting the checkout with the same payment method.
            hideLoadingDialog()
            // The arguments are the message resource, the action title, the title, the confirm
            // action, the dismiss action and the two-option flag. Dismissing the dialog finishes
            // the activity.
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.err_key_general_btn),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {
                    showLoadingDialog()
                    processIntent(CheckoutIntent.GetCheckout(initialOrderRequest?.paymentMethod))
                },
                { finishActivity() },
                true
            )
            // Sent right after the dialog request, during the same composition.
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetAddressLocal.JustGetAddressSuccessfulState -> {
            // Stored for the main and delivery-mode destinations to read.
            selectedAddress.value = state.address
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetAddressLocal.ErrorState -> {
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.err_key_general_btn),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {
                    // Retrying shows the loading dialog, then asks for the local address again.
                    showLoadingDialog()
                    processIntent(CheckoutIntent.GetAddressLocal)
                },
                { finishActivity() },
                true
            )
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.NavigateToMain -> {
            // popUpTo with inclusive = true removes everything up to and including the start
            // destination, so main becomes the only entry and back does not return to delivery
            // mode.
            navController.navigate("main") {
                popUpTo(startDestination) { inclusive = true }
            }
        }

        CheckoutUiState.DeliverySaved -> {
            // isCheckoutLoaded goes back to false so main sees the checkout as not yet loaded
            // after the delivery change.
            isDeliverySaved.value = true
            isCheckoutLoaded.value = false
            navController.navigate("main") {
                popUpTo(startDestination) { inclusive = true }
            }
        }

        is CheckoutUiState.AddDeliveryResultUiState.SuccessfulState -> {
            hideLoadingDialog()
            // The saved delivery replaces the whole shared DeliveryInfo.
            deliveryInfo.value = state.deliveryInfo
            processIntent(CheckoutIntent.DeliveryAdded)
            // Clears the flag that the retry action sets.
            hasDeliveryError.value = false
        }

        CheckoutUiState.AddDeliveryResultUiState.ErrorState -> {
            hideLoadingDialog()
            // The callback runs only when the user acts on the error. It requests the retry and
            // raises both the retrying and the error flags.
            displayErrorAddDelivery {
                processIntent(CheckoutIntent.RetryAddDelivery)
                isRetryingDelivery.value = true
                hasDeliveryError.value = true
            }
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.AddPickupResultUiState.SuccessfulState -> {
            hideLoadingDialog()
            // The saved form becomes the one the server accepted.
            savedPickupPersonForm.value = state.pickupPerson
            processIntent(CheckoutIntent.PickupAdded)
        }

        CheckoutUiState.AddPickupResultUiState.ErrorState -> {
            hideLoadingDialog()
            // No retry here, and the dialog has one option. Both actions only close it.
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.change_hour),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {},
                {},
                false
            )
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetCardList.SuccessfulState -> {
            // An empty card list leaves paymentMethods as it was, but the loaded flag and the user
            // request still follow.
            val cards = state.cards
            setBankAccount(state.hasBankAccount)
            if (cards.isNotEmpty()) {
                // Keeps the card whose lastDigits match the currently selected method, or else the
                // first card. With nothing selected yet, the comparison is against null, so a card
                // with null lastDigits would match.
                val selectedMethod = paymentMethods.value.firstOrNull { it.isSelected }
                val card = cards.firstOrNull { it.lastDigits == selectedMethod?.lastDigits }
                paymentMethods.value = toOrderRequests(cards, mapPaymentCard(card ?: cards.first()))
            }
            // Reports the selected request to the host each time the card list arrives.
            onLoadPaymentMethods(getSelectedOrderRequest(paymentMethods.value))
            arePaymentsLoaded.value = true
            // LaunchedEffect(Unit) runs once while this branch stays composed, so recompositions
            // do not resend the request. It runs again if the branch leaves composition and later
            // returns.
            LaunchedEffect(Unit) {
                processIntent(CheckoutIntent.GetUserCheckout)
            }
            // Sent during composition, which is before the effect above starts.
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetUserCheckoutUiState.SuccessfulState -> {
            // state.user must be non-null, because the form below reads it with !!. Missing names,
            // document or phone become "".
            userModel.value = state.user
            val form = PickupPersonForm(
                userModel.value!!.firstName ?: "",
                userModel.value!!.lastName ?: "",
                userModel.value!!.document ?: "",
                userModel.value!!.phone ?: "",
                true
            )
            pickupPersonForm.value = form
            // Both states start from the same user-derived form, so the saved and edited values
            // are equal until the user edits.
            savedPickupPersonForm.value = pickupPersonForm.value
            // The last step of the load chain: cards, then user, then the checkout with the
            // initial payment method.
            LaunchedEffect(Unit) {
                processIntent(CheckoutIntent.GetCheckout(initialOrderRequest?.paymentMethod))
            }
        }

        CheckoutUiState.GetCardList.ErrorState -> {
            showErrorDialog(
                R.string.error_message_general_checkout,
                stringResource(R.string.err_key_general_btn),
                stringResource(R.string.cart_message_button_products_deleted_cart),
                {
                    showLoadingDialog()
                    // Retrying asks for the card list again, which restarts the load chain.
                    processIntent(CheckoutIntent.GetCardsUiIntent)
                },
                { finishActivity() },
                true
            )
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.BankAccountDeleted -> {
            // launchSingleTop keeps main from being pushed again when it is already on top.
            navController.navigate("main") { launchSingleTop = true }
            displaySuccessScreenNotification(stringResource(R.string.notification_deleted_bank_account))
        }

        CheckoutUiState.NavigateToBankAccount -> {
            // Pushed onto the back stack, so back returns to the previous destination.
            navController.navigate("paymentBankAccount")
        }

        CheckoutUiState.NavigateToDeliveryMode -> {
            navController.navigate("deliveryMode")
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.NavigateToAddressModule -> {
            // Leaves this screen through the host's listener and sends no intent.
            navigateToAddressModuleListener()
        }

        CheckoutUiState.ShowDeliveryAlert -> {
            // The dialog stays composed while this state is current. Accepting sends
            // AcceptDeliveryAlert.
            DeliveryAlertDialog { processIntent(CheckoutIntent.AcceptDeliveryAlert) }
        }

        CheckoutUiState.NavigateToPickupPerson -> {
            // Route spelled exactly as declared in the NavHost.
            navController.navigate("pikcupPerson")
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetCuponValidationUiState.SuccessfulState -> {
            // Compares exact classes, so a validation result is ignored unless the coupon field is
            // in LoadingAfterAction.
            if (couponComponentState.value.javaClass == CodeAction.LoadingAfterAction::class.java) {
                val newState: CodeAction
                // Status 200 means the add or delete went through. Any other code keeps the typed
                // code and shows the incorrect-code message.
                if (state.statusCode == 200) {
                    showLoadingDialog()
                    val loading = couponComponentState.value as CodeAction.LoadingAfterAction
                    // A deletion ends as AddSuccessful(null), and an addition ends as
                    // AddSuccessful with the typed code.
                    val applied = CodeAction.AddSuccessful(if (loading.isDelete == true) null else loading.code)
                    newState = applied
                    // Reloads the checkout with the coupon flag set. Passing null after a deletion
                    // suppresses the success notice in the checkout branch.
                    processIntent(
                        CheckoutIntent.GetCheckout(
                            initialOrderRequest?.paymentMethod,
                            true,
                            if (loading.isDelete == true) null else applied.code
                        )
                    )
                } else {
                    state.errorMessage
                    val loading = couponComponentState.value as CodeAction.LoadingAfterAction
                    // Returns to editing with the same code, the flag true and the error text.
                    newState = CodeAction.Edit(
                        loading.code,
                        true,
                        stringResource(R.string.cupon_incorrect_error_msg)
                    )
                }
                // Set in both cases before the follow-up intent is sent.
                couponComponentState.value = newState
                processIntent(CheckoutIntent.EmptyIntentI)
            }
        }

        CheckoutUiState.GetCuponValidationUiState.ErrorState -> {
            displayErrorScreenNotification(stringResource(R.string.cupon_webservice_error))
            // A service failure resets the coupon field to its default.
            couponComponentState.value = CodeAction.Default()
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        is CheckoutUiState.GetCuponValidationUiState.DeleteCouponErrorState -> {
            displayErrorScreenNotification(stringResource(R.string.cupon_errorKey_C006))
            // A failed deletion keeps the coupon shown as applied.
            couponComponentState.value = CodeAction.AddSuccessful(state.coupon)
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        CheckoutUiState.Idle -> {}

        is CheckoutUiState.ValidateUserUiState.Blacklisted -> {
            // Only the dialog is shown. No intent is sent from here.
            showBlacklistedDialog()
        }

        is CheckoutUiState.ValidateUserUiState.Allowed -> {
            // initialOrderRequest must be non-null here, or the !! throws.
            val paymentMethod = initialOrderRequest!!.paymentMethod
            val selectedSla = deliveryInfo.value.selectedSla
            var type: DeliveryWindowType? = null
            // Only a scheduled delivery sends its window start and end. An express delivery sends
            // a null window.
            if (!deliveryInfo.value.isExpress) {
                type = DeliveryWindowType(deliveryInfo.value.windowStart, deliveryInfo.value.windowEnd)
            }
            val body = PaymentRequestBody(
                paymentMethod = paymentMethod,
                sla = selectedSla,
                deliveryWindow = type
            )
            // A missing card id is sent as an empty string.
            processIntent(CheckoutIntent.ConfirmCheckoutUiIntent(body, initialOrderRequest.cardId ?: ""))
        }

        is CheckoutUiState.GenericErrorState -> {
            // A null message is shown as an empty string.
            showGenericError(state.message ?: "")
        }

        is CheckoutUiState.PaymentCheckoutUiState.SuccessfulState -> {
            // The response must carry an orderGroup, which becomes the argument to finishCheckout.
            val orderGroup = state.response.orderGroup!!
            hideLoadingDialog()
            finishCheckout(orderGroup)
        }

        is CheckoutUiState.PaymentCheckoutUiState.ErrorState -> {
            val errorCode = state.errorCode
            val errorMessage = state.errorMessage
            // Code "PY003" picks the payment-method title and body. Any other code picks the
            // payment-process texts.
            val title = if (errorCode == "PY003") {
                stringResource(R.string.auth_payment_method_error)
            } else {
                stringResource(R.string.auth_payment_process_error)
            }
            val message = if (errorCode == "PY003") {
                stringResource(R.string.auth_payment_method_error_body)
            } else {
                stringResource(R.string.auth_payment_process_error_body)
            }
            // errorMessage, or "" when null, goes in the fourth position, named contactLabel.
            showPaymentErrorDialog(title, message, stringResource(R.string.auth_payment_btn_text), errorMessage ?: "")
            processIntent(CheckoutIntent.EmptyIntentI)
            // The payment error event is logged only for codes other than "PY003".
            if (errorCode != "PY003") {
                analyticsLogger?.logPaymentError()
            }
        }

        is CheckoutUiState.NavigateToPayments -> {
            // Passes userModel, which may still be null if the user has not loaded.
            navigateToPaymentsListener(userModel.value)
        }

        is CheckoutUiState.NewSlaUiState -> {
            // Starts from the express defaults and ignores storeInfo, so earlier selections are
            // dropped before the new SLAs are mapped.
            val defaultDeliveryInfo = DeliveryInfo(
                timeLabel,
                expressTitle,
                R.drawable.ic_thunder_fast,
                0,
                0,
                ArrayList(),
                ArrayList(),
                ArrayList(),
                "",
                "",
                "",
                "",
                isExpress = true,
                isEnabled = true,
                timeIcon = R.drawable.ic_clock
            )
            // Here the returned value replaces the state, unlike the call made on every
            // composition, which only changes the state in place.
            deliveryInfo.value = mapSlaToDeliveryWindows(
                defaultDeliveryInfo,
                hasDelivery,
                ArrayList(state.slas),
                promiseTime
            )
            // New windows end any delivery retry in progress.
            isRetryingDelivery.value = false
            processIntent(CheckoutIntent.EmptyIntentI)
        }

        else -> {}
    }
}
