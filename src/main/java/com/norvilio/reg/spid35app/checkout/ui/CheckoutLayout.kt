package com.norvilio.reg.spid35app.checkout.ui

import analytics.AnalyticsLogger
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.style.uicomponent.compose.AddressBasicInfo
import com.norvilio.reg.spid35app.style.uicomponent.compose.BaseMapTextIcon
import com.norvilio.reg.spid35app.style.uicomponent.compose.BasicIconTextRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.BestDiscountOption
import com.norvilio.reg.spid35app.style.uicomponent.compose.ButtonUI
import com.norvilio.reg.spid35app.style.uicomponent.compose.FullWidthHrLine
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.PickupNotificationBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerXSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.SummaryInfoRowWithTitleAndAction
import com.norvilio.reg.spid35app.style.uicomponent.compose.SummaryInfoValue
import com.norvilio.reg.spid35app.style.uicomponent.compose.SummaryInfoValueWithAction
import com.norvilio.reg.spid35app.style.uicomponent.compose.TermsAndConditions
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.actionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.cashIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.deliveryTypeIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.deliveryWindowIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.pickupPersonIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenHorizontalPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.separatorSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.separatorThickness
import com.norvilio.reg.spid35app.style.uicomponent.compose.summaryRowSpacing
import kotlinx.coroutines.delay
import model.DeliveryInfo
import model.OrderRequest
import model.PaymentMethod
import resources.R
import kotlin.time.Duration.Companion.seconds

@Composable
fun CheckoutScreen(
    checkout: Checkout?,
    promiseTime: String,
    orderRequest: OrderRequest?,
    address: Address?,
    deliveryData: DeliveryInfo,
    pickUpUser: PickupPersonForm,
    isAddressDeliveryFlow: Boolean,
    isPickupPersonVisible: Boolean,
    priceValue: Float,
    showPickupPersonNotificationListener: (Boolean) -> Unit,
    isEnabledCheckout: Boolean,
    changePaymentMethodListener: () -> Unit,
    addBankAccount: () -> Unit,
    changeAddressListener: () -> Unit,
    changeDeliveryListener: () -> Unit,
    changePickupListener: () -> Unit,
    seeDiscounts: () -> Unit,
    checkoutBtnListener: () -> Unit,
    showSuccessAlert: Boolean,
    getAddressLocal:() -> Unit,
    fetchDataOnInit: () -> Unit,
    showLoadingDialog: () -> Unit,
    shouldUpdateDeliveryWindows: Boolean,
    resetSuccessAlertTriggers: () -> Unit,
    analyticsLogger: AnalyticsLogger?,
    content: @Composable BoxScope.() -> Unit,
    isTermsAccepted: Boolean,
    onCheckTermsAndConditions: (Boolean) -> Unit,
    goToTerms : () -> Unit
) {
    // Screen name reported to analytics
    val screenName = object {}.javaClass.enclosingMethod?.name ?: ""

    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition. The loading dialog is shown first so it is already up while the two fetches
    // run.
    LaunchedEffect(Unit) {
        showLoadingDialog()
        fetchDataOnInit()
        getAddressLocal()
    }

    // Nothing on the screen renders until both checkout and address are non-null. Inside this
    // block both are smart-cast to non-null, which the address and summary rows rely on.
    if (checkout != null && address != null) {
        // This is called on every recomposition while checkout and address are present, not once,
        // with the current SLAs and promise time.
        mapSlaToDeliveryWindows(
            deliveryData,
            shouldUpdateDeliveryWindows,
            checkout.slas,
            promiseTime
        )

        // Render or log the success alert screen
        if (showSuccessAlert) {
            // Clear the success alert after a short delay
            LaunchedEffect(Unit) {
                // This effect is keyed on Unit but only exists while showSuccessAlert is true. It
                // starts when the alert turns on, and it is cancelled if the alert turns off
                // before 3 seconds pass, so the reset only fires after a full 3 seconds of
                // display. Showing the alert again later starts a fresh timer.
                delay(3.seconds)
                resetSuccessAlertTriggers()
            }
        } else {
            // Log the screen if alerts are not visible
            analyticsLogger?.logScreen("Checkout", screenName)

        }

        // The Box lets the confirm button sit aligned to the bottom, over the scrolling column,
        // instead of scrolling with it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.fragment_background))
        ) {
            // The column scrolls, and its large bottom spacer keeps the last rows from staying
            // hidden under the overlaid confirm button.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = screenHorizontalPadding())
            ) {
                VerticalSpacer(space = dimensionResource(id = R.dimen.margin_24))

                // The alert animates in and out, so the layout below shifts smoothly when the
                // timer clears it.
                AnimatedVisibility(visible = showSuccessAlert) {
                    CheckoutSuccessAlert()
                }

                // Title
                RowWithTitle(stringResource(R.string.deliver)) {
                    // The delivery type label and its icon are chosen together, so the two always
                    // match the current flow.
                    val (deliveryTypeText, deliveryTypeIcon) = if (isAddressDeliveryFlow) {
                        Pair<String, Int>(
                            stringResource(R.string.home_delivery),
                            R.drawable.ic_delivery
                        )
                    } else {
                        Pair<String, Int>(
                            stringResource(R.string.store_pickup),
                            R.drawable.ic_take_away
                        )
                    }

                    Column {
                        SpacerXSmall()
                        BasicIconTextRow(
                            { Text(text = deliveryTypeText) },
                            deliveryTypeIcon,
                            resSizeW = deliveryTypeIconSize(),
                            resSizeH = deliveryTypeIconSize()
                        )
                    }
                }

                // Spacing
                SpacerSmall()

                // Title and info
                SummaryInfoRowWithTitleAndAction(
                    stringResource(
                        if (isAddressDeliveryFlow) {
                            R.string.deliver_address
                        } else {
                            R.string.pickup_shop
                        }
                    ),
                    infoComponent = {
                        if (isAddressDeliveryFlow) {
                            AddressBasicInfo(address)
                        } else {
                            // In the pickup flow the same address is shown as the pickup shop:
                            // street and number on one line, with the complement below.
                            BaseMapTextIcon(
                                "${address.street} ${address.number}",
                                address.complement,
                                R.drawable.ic_ubication_pin,
                                resSizeWIconInfo = 38.dp,
                                resSizeHIconInfo = 38.dp
                            )
                        }
                    },
                    actionComponent = {
                        Text(
                            text = stringResource(R.string.change),
                            style = actionTextStyle()
                        )
                    },
                    onclickAction = changeAddressListener
                )

                // Spacing
                SpacerMedium()
                // Title and info
                SummaryInfoRowWithTitleAndAction(
                    if (isAddressDeliveryFlow) {
                        stringResource(R.string.deliver_time)
                    } else {
                        stringResource(R.string.pickup_time)
                    },
                    infoComponent = {
                        BasicIconTextRow(
                            { Text(text = deliveryData.timeWindowText) },
                            deliveryData.iconRes,
                            resSizeW = deliveryWindowIconSize(),
                            resSizeH = deliveryWindowIconSize()
                        )
                    },
                    actionComponent = {
                        Text(
                            text = stringResource(
                                if (!deliveryData.isTimeWindowMissing &&
                                    (isAddressDeliveryFlow || !deliveryData.isPickupTimeWindowMissing)
                                ) {
                                    // The action reads "update" only when a time window is set. In
                                    // the pickup flow the pickup time window must also be set; the
                                    // delivery flow ignores isPickupTimeWindowMissing.
                                    R.string.update
                                } else {
                                    R.string.time_window
                                }
                            ),
                            style = actionTextStyle()
                        )
                    },
                    onclickAction = changeDeliveryListener
                )

                // The pickup person row and its notification box exist only in the store pickup
                // flow.
                if (!isAddressDeliveryFlow) {
                    // Spacing
                    SpacerMedium()
                    SummaryInfoRowWithTitleAndAction(
                        stringResource(R.string.store_pickup_person),
                        infoComponent = {
                            Row {
                                BasicIconTextRow(
                                    { Text(text = pickUpUser.fullName) },
                                    R.drawable.ic_user_icon_blue,
                                    resSizeW = pickupPersonIconSize(),
                                    resSizeH = pickupPersonIconSize()
                                )
                            }
                        },
                        actionComponent = {
                            Text(
                                text = stringResource(R.string.change),
                                style = actionTextStyle()
                            )
                        },
                        onclickAction = changePickupListener
                    )

                    // Whether the bubble shows is driven by isPickupPersonVisible. Changes are
                    // reported back through the listener rather than held here.
                    PickupNotificationBox(
                        stringResource(id = R.string.other_person_dialog_bubble),
                        isPickupPersonVisible,
                        notificationListener = showPickupPersonNotificationListener
                    )

                }
                // Spacing
                SpacerMedium()
                // Title and info
                SummaryInfoRowWithTitleAndAction(
                    stringResource(R.string.payment_mode),
                    infoComponent = {

                        if (orderRequest != null) {
                            Column {
                                // Payment mode image
                                BasicIconTextRow(
                                    { Text(text = orderRequest.paymentMethodName) },
                                    orderRequest.iconRes,
                                    resSizeW = 36.dp,
                                    resSizeH = 36.dp
                                )
                                // Debit and prepaid payments also show a prompt to add a bank
                                // account, placed under the method row.
                                if (orderRequest.paymentMethodId == PaymentMethod.DEBIT.id || orderRequest.paymentMethodId == PaymentMethod.PREPAID.id) {
                                    SpacerSmall()
                                    alertWithCardPayment(
                                        text = stringResource(id = R.string.bank_account_msg),
                                        action = { addBankAccount() },
                                    )
                                }
                            }
                        } else {
                            // Payment mode image
                            BasicIconTextRow(
                                { Text(text = stringResource(R.string.cash)) },
                                R.drawable.ic_cold_hard_cash,
                                resSizeH = cashIconSize(),
                                resSizeW = cashIconSize()
                            )
                        }
                    },
                    actionComponent = {
                        Text(
                            text = stringResource(
                                if (orderRequest != null) {
                                    // A null orderRequest means no payment method is chosen yet.
                                    // The row shows cash with an "add" action instead of "change".
                                    R.string.change
                                } else {
                                    R.string.add
                                }
                            ),
                            style = actionTextStyle()
                        )
                    },
                    onclickAction = changePaymentMethodListener
                )

                // Spacing
                SpacerMedium()
                Box {
                    // This slot lets the caller insert its own content between the payment row and
                    // the summary, with BoxScope available.
                    content()
                }

                // Spacing
                SpacerMedium()
                RowWithTitle(stringResource(R.string.title_summary)) {
                    Column {
                        // Spacing
                        SpacerSmall()
                        SummaryInfoValue(
                            stringResource(R.string.bill_subtotal),
                            getSubTotal(checkout)
                        )
                        // Spacing
                        HorizontalSpacer(space = summaryRowSpacing())

                        //My Discounts
                        SummaryInfoValueWithAction(
                            stringResource(R.string.my_discounts),
                            getDiscount(checkout),
                            { seeDiscounts() }
                        )

                        // Spacing
                        HorizontalSpacer(space = summaryRowSpacing())

                        // An empty coupon discount string hides the coupon row and its spacer, so
                        // the shipping row moves up directly under the discounts row.
                        if (getCouponDiscount(checkout).isNotEmpty()) {
                            SummaryInfoValueWithAction(
                                stringResource(R.string.cupon_title),
                                getCouponDiscount(checkout),
                                { seeDiscounts() }
                            )

                            // Spacing
                            HorizontalSpacer(space = summaryRowSpacing())
                        }

                        SummaryInfoValue(
                            stringResource(R.string.orders_order_delivery_price_title),
                            getShippingCost(checkout)
                        )
                        // Spacing
                        HorizontalSpacer(space = summaryRowSpacing())
                        // HrLine
                        FullWidthHrLine(separatorThickness())
                        // Spacing
                        HorizontalSpacer(space = separatorSpacing())
                        // The third argument is set to true only for the total row, setting it
                        // apart from the other summary values.
                        SummaryInfoValue(
                            stringResource(R.string.bill_total),
                            getFinalTotal(checkout),
                            true
                        )

                        // The best discount banner appears only for the NORVILIO payment method.
                        // It shows the same text as the My Discounts row.
                        if (orderRequest != null && orderRequest.paymentMethodId == PaymentMethod.NORVILIO.id) {
                            SpacerSmall()
                            BestDiscountOption {
                                Text(text = getDiscount(checkout))
                            }
                        }
                    }
                }

                // Spacing
                SpacerSmall()
                Box {
                    // Discount info is rendered only while checkout is enabled; otherwise the box
                    // stays empty.
                    if (isEnabledCheckout) {
                        renderDiscountInfo(checkout)
                    }
                }

                // Spacing
                VerticalSpacer(space = dimensionResource(id = R.dimen.margin_184))
            }

            // The button is enabled only when checkout is enabled and the validated total reaches
            // priceValue. An equal total passes: with priceValue 10000f, a total of 10000 enables
            // it and 9999.5 does not. Terms acceptance is not part of this condition; it is only
            // passed to the checkbox.
            ButtonUI(
                stringResource(R.string.confirm_checkout),
                Modifier.align(Alignment.BottomCenter),
                isEnabledCheckout && getTotalToValidateMinimumAmount(checkout, orderRequest) >= priceValue,
                content = {
                    TermsAndConditions(
                        isTermsAccepted,
                        { onCheckTermsAndConditions(it) },
                        { goToTerms() }
                    )
                },
                onClick = checkoutBtnListener
            )
        }
    }
}
