package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import cl.DateUtils
import cl.toStyledText
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryDateWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.HelveticaNeueFonts
import pricing.PriceFormatter
import gi.ArrayRes
import gi.DrawableRes
import gi.StringRes
import hl.PriceMessageBuilder
import java.util.Calendar
import kotlin.math.abs
import w9.DeliveryTimeSlot
import w9.DeliveryWindow
import w9.OrderRequest
import w9.PaymentMethod

// Fails when the checkout has no coupon discount.
@Composable
fun getCuponDiscount(
    checkout: Checkout
): String =
    checkForZeroCoupon(checkout.totalCouponDiscount?.div(100)?.times(-1)!!)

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
    ( ( if( checkout.totalCouponDiscount != null ) checkout.discounts.total - (checkout.totalCouponDiscount as Float) else checkout.discounts.total ).run { abs( this ) }/ 100).run {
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
    deliveryType: String,
    deliveryNameType: String,
    priceInfo: DeliveryWindowModel
): DeliveryTimeSlot = window.let { win ->
    DeliveryTimeSlot(
        type = deliveryNameType,
        deliveryName = deliveryType,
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

@Composable
private fun getDeliveryWindowDate(
    window: DeliveryDateWindowModel,
    checkoutDeliveryInfo: SlaWindowsModel
): DeliveryWindow? {
    // A window without a date yields null instead of a day entry.
    val date = window.date ?: return null
    val windowList: MutableList<DeliveryTimeSlot> by lazy { mutableListOf() }
    // These vals are assigned exactly once in every branch of the when below. Adding a branch
    // means assigning all three.
    val description: String
    val pickupPointInterface: String
    val nearDate: Boolean
    // The branches are tested in order: today, then tomorrow, then later. Dates matching none of
    // them get empty texts and no near flag.
    when {
        DateUtils.isToday( date ) -> {
            description = stringResource( id = StringRes.cart_today_delivery )
            pickupPointInterface = DateUtils.parseDate( date )?.let { parsed ->
                val calendar = DateUtils.toCalendar( parsed )
                getDateFormat( calendar.get( Calendar.DAY_OF_MONTH ), calendar.get( Calendar.MONTH ) )
            } ?: ""
            // Only today's entry is marked as near.
            nearDate = true
        }
        DateUtils.isTomorrow( date ) -> {
            description = stringResource( id = StringRes.tomorrow )
            pickupPointInterface = DateUtils.parseDate( date )?.let { parsed ->
                val calendar = DateUtils.toCalendar( parsed )
                getDateFormat( calendar.get( Calendar.DAY_OF_MONTH ), calendar.get( Calendar.MONTH ) )
            } ?: ""
            nearDate = false
        }
        DateUtils.isAfterTomorrow( date ) -> {
            val dayNames = stringArrayResource( id = ArrayRes.cart_another_day_delivery )
            val parsed = DateUtils.parseDate( date )
            // If the date cannot be parsed, both texts stay empty, but the entry and its slots are
            // still returned.
            if (parsed == null) {
                pickupPointInterface = ""
                description = ""
            } else {
                val calendar = DateUtils.toCalendar( parsed )
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes a
                // seven-entry name array that starts on Sunday. For example, Monday is 2, which
                // gives index 1.
                description = dayNames[calendar.get( Calendar.DAY_OF_WEEK ) - 1]
                pickupPointInterface =
                    getDateFormat( calendar.get( Calendar.DAY_OF_MONTH ), calendar.get( Calendar.MONTH ) )
            }
            nearDate = false
        }
        else -> {
            description = ""
            nearDate = false
            pickupPointInterface = ""
        }
    }
    // A null window list leaves the entry with no slots. Each window serves as both the time
    // source and the price source. A window with a null start or end date throws inside
    // getDeliveryWindow.
    window.deliveryWindows?.forEach { deliveryWindow ->
        windowList.add(
            getDeliveryWindow(
                deliveryWindow,
                checkoutDeliveryInfo.deliveryName.orEmpty(),
                checkoutDeliveryInfo.deliveryChannel.orEmpty(),
                deliveryWindow
            )
        )
    }
    return DeliveryWindow(
        type = description,
        date = pickupPointInterface,
        timeSlots = windowList,
        isNearDate = nearDate
    )
}

/**
 * Amounts are divided by 100 before formatting, so 1999000 is shown as 19990.
 */
@Composable
fun getFinalTotal( checkout: Checkout ): String =
    PriceFormatter().format(
        checkout.totalTmp / 100,
        stringResource( id = StringRes.country_iso )
    )

/**
 * Payment methods that are not recognised get the same icon as credit.
 */
fun getIconCard(card: PaymentCard): Int =
    when (card.paymentMethod) {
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
 * Calendar.MONTH is zero-based, so it indexes the month names directly. Day 5 with month 2 gives
 * "5 " followed by the third name.
 */
@Composable
fun getDateFormat( day: Int, month: Int ): String =
    "${day} ${stringArrayResource( id = ArrayRes.checkout_month_names ).get( month )}"
@Composable
private fun getMessageAboutDeliveryPrice(
        amount: Float,
        countryIso: String,
        isFree: Boolean,
        minimumAmount: Float?,
        deliveryName: String
): AnnotatedString = PriceMessageBuilder.build(amount, countryIso, isFree, minimumAmount, deliveryName).run {
    // Text from PriceMessageBuilder is styled with the regular weight of the app font.
    val textLinkStyles = TextStyle(
        fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
        fontWeight = FontWeight.Normal
    )
    toStyledText( this, textLinkStyles )
}
/**
 * Only an exact zero drops the sign, so "-" is never shown before a zero amount.
 */
fun getDiscountSign( result: Float) =
    if (result == 0.0f) "" else "-"
@Composable
fun initDayList( cal: Calendar ): List<DeliveryWindow> {
    // This yields a single today entry with an empty slot list.
    return listOf(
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
