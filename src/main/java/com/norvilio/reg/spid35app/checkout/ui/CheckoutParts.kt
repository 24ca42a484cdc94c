package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldText
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallText
import delivery.DeliveryInfo
import model.OrderRequest
import model.PaymentMethod

/**
 * One discounted product of the checkout: its image, its name and the discount as shown.
 */
data class DiscountRow(
    val imageUrl: String,
    val skuName: String,
    val price: String
)

/**
 * A row of the discounts sheet.
 */
@Composable
fun DiscountRow(item: DiscountRow) {
    ItemDiscountDetailView(item.skuName, item.price, item.imageUrl)
}

/**
 * A saved card as a payment method of the checkout: its kind, its icon and a label with the brand
 * and the last digits.
 */
fun mapPaymentCard(card: PaymentCard): OrderRequest = OrderRequest(
    paymentMethod = card.paymentMethod,
    paymentMethodId = PaymentMethod.values().firstOrNull { it.value == card.paymentMethod }?.id,
    paymentMethodName = "${card.brand.replaceFirstChar { it.uppercase() }} **** ${card.lastDigits}",
    cardId = card.id,
    iconRes = getIconCard(card),
    lastDigits = card.lastDigits,
    isSelected = true
)

/**
 * What the products of the order come to, without the shipping.
 */
fun getOrderSubtotal(checkout: Checkout, deliveryOption: DeliveryInfo?): Float =
    (checkout.totalTmp - checkout.shippingCost) / 100

/**
 * The free-shipping line of the delivery picker: the message with the amount still missing to
 * reach the minimum, styled; empty when shipping is free or the minimum is reached.
 */
@Composable
fun formatAmountText(
    minimumAmount: Float,
    message: String,
    isFree: Boolean,
    subtotal: Float?,
    countryIso: String
): AnnotatedString = getMessageAboutDeliveryPrice(minimumAmount, countryIso, isFree, subtotal, message)

/**
 * The "delivery time saved" notice over the summary.
 */
@Composable
fun AnimatedVisibilityScope.CheckoutSuccessAlert() = CheckoutComposables.deliveryTimeSavedLambda(this)

/**
 * The grey handle at the top of a bottom sheet.
 */
@Composable
fun BoxScope.BottomSheetIndicator() = CheckoutComposables.centeredIndicatorLambda(this)

@Composable
fun CouponDiscountTitle() = CheckoutComposables.couponTitleLambda()

@Composable
fun TotalDiscountsTitle() = CheckoutComposables.totalDiscountsLambda()

/**
 * A store of the store list: its name, bold for "Typography.BODY_BOLD", a note under it when
 * there is one, and its address. The icon is drawn by the row that holds it.
 */
@Composable
fun addressSelection(style: String, icon: Int, subtitle: String, name: String, address: String) {
    Column {
        if (style == "Typography.BODY_BOLD") boldText(name) else normalText(name)
        if (subtitle.isNotEmpty()) smallText(subtitle)
        normalText(address)
    }
}
