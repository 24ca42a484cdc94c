/*
 * Builds the Compose checkout screen and the smaller views used around it. CheckoutScreen takes
 * its state and actions as parameters and keeps none of its own. It starts its loading callbacks
 * once. When both checkout and address are present, it draws these rows in order: delivery type,
 * address or store, time window, pickup person, payment method, a caller-supplied content slot and
 * a price summary. A confirm button is aligned to the bottom over the scrolling column.
 * StorePickupView keeps its own search text and focus flags and switches among four layouts from
 * them. AddTimeWindowsToList folds an SLA's windows into a list whose first entry collects express
 * and group-header slots.
 */
package com.norvilio.reg.spid35app.checkout.ui

import analytics.AnalyticsLogger
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.style.uicomponent.compose.AddressComponent
import com.norvilio.reg.spid35app.style.uicomponent.compose.BaseMapTextIcon
import com.norvilio.reg.spid35app.style.uicomponent.compose.BasicIconTextRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.BestDiscountOption
import com.norvilio.reg.spid35app.style.uicomponent.compose.ButtonUI
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalLine
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.PickupNotificationBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerHorizontal
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerXSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.SummaryInfoRowWithTitleAndAction
import com.norvilio.reg.spid35app.style.uicomponent.compose.SummaryInfoValue
import com.norvilio.reg.spid35app.style.uicomponent.compose.SummaryInfoValueWithAction
import com.norvilio.reg.spid35app.style.uicomponent.compose.termsAndConditionsView
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerVertical
import com.norvilio.reg.spid35app.style.uicomponent.compose.actionTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.actionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.appFontFamily
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.cashIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.deliveryTypeIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.deliveryWindowIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.norvilio.reg.spid35app.style.uicomponent.compose.iconComposableWithModifier
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.pickupPersonIconSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.accentColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenHorizontalPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.SearchBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.separatorSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.separatorThickness
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallText
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldDarkGreen
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleNormalGreyLightColdMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.summaryRowSpacing
import delivery.DeliveryInfo
import delivery.DeliveryTimeSlot
import delivery.DeliveryWindow
import extensions.getHoursMinutes
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import model.OrderRequest
import model.PaymentMethod
import res.DrawableRes
import resources.R

/**
 * isAddressDeliveryFlow drives most of the branching here: the titles, the address renderer, the
 * time-label rule and whether the pickup-person rows exist. Totals, the enabled flag and terms
 * state arrive ready-made. This function only lays them out and forwards each tap to the matching
 * lambda.
 */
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
    minimumAmount: Float,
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

    // Keyed on Unit, so it runs once when CheckoutScreen enters composition and not on
    // recomposition, calling the three loaders in this order. It sits outside the null check
    // below, so loading starts even while checkout and address are still null.
    LaunchedEffect(Unit) {
        showLoadingDialog()
        fetchDataOnInit()
        getAddressLocal()
    }

    // Address fields and checkout totals are read below without further null checks, so until both
    // values arrive this composable emits no UI at all.
    if (checkout != null && address != null) {
        // Runs on every recomposition of this branch. It hands deliveryData the checkout's SLA
        // list together with shouldUpdateDeliveryWindows and promiseTime. The window text and icon
        // read further down come from that same deliveryData object.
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
                // The if and else branches are separate composition groups, so each
                // LaunchedEffect(Unit) restarts whenever its branch re-enters. Trace:
                // showSuccessAlert true starts this 3-second wait. resetSuccessAlertTriggers then
                // lets the caller set the flag false, and the else branch enters and logs the
                // screen once. If the flag turns false before the wait ends, this coroutine is
                // cancelled and the reset is not called.
                delay(3.seconds)
                resetSuccessAlertTriggers()
            }
        } else {
            // Log the screen if alerts are not visible
            LaunchedEffect(Unit) {
                // Skipped when analyticsLogger is null. screenName is the enclosing JVM method
                // name, or an empty string when enclosingMethod returns null.
                analyticsLogger?.logScreen("Checkout", screenName)
            }

        }

        // The Box stacks the confirm button over the scrolling Column, aligned to its bottom, so
        // the button stays put while rows scroll beneath it. The Column ends with a margin_184
        // spacer, so the last rows can be scrolled up past the area the button covers.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.fragment_background))
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = screenHorizontalPadding())
            ) {
                SpacerVertical(dimensionResource(id = R.dimen.margin_24))

                // Animates the success alert in and out as showSuccessAlert changes. It sits above
                // every other row of the column.
                AnimatedVisibility(visible = showSuccessAlert) {
                    CheckoutSuccessAlert()
                }

                // Title
                RowWithTitle(stringResource(R.string.deliver)) {
                    // The flow flag picks label and icon together as one pair. True gives the
                    // home-delivery text with ic_delivery; false gives the store-pickup text with
                    // ic_take_away.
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
                            // In pickup flow the same address object describes the chosen store,
                            // so only the title changes here, and the body below switches
                            // renderer.
                            R.string.deliver_address
                        } else {
                            R.string.pickup_shop
                        }
                    ),
                    infoComponent = {
                        if (isAddressDeliveryFlow) {
                            AddressComponent(address)
                        } else {
                            // Pickup flow joins street and number with one space, so street "Main"
                            // and number "12" read "Main 12". The complement is passed separately,
                            // next to a fixed 38.dp pin icon rather than a themed icon size.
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
                                    // "update" appears only when a time window is set and, in
                                    // pickup flow, a pickup window is set too; home delivery
                                    // ignores isPickupTimeWindowMissing. Example: pickup flow with
                                    // isTimeWindowMissing false and isPickupTimeWindowMissing true
                                    // shows "time_window". Either label triggers the same
                                    // changeDeliveryListener.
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

                // The pickup-person row and its notice exist only in store-pickup flow. Home
                // delivery goes straight from the time window to payment.
                if (!isAddressDeliveryFlow) {
                    // Spacing
                    SpacerMedium()
                    SummaryInfoRowWithTitleAndAction(
                        stringResource(R.string.store_pickup_person),
                        infoComponent = {
                            Row {
                                BasicIconTextRow(
                                    { Text(text = pickUpUser.name) },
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

                    // Whether the notice shows is decided by the caller through
                    // isPickupPersonVisible. The notice's Boolean callbacks go back out through
                    // showPickupPersonNotificationListener, so this screen never toggles it
                    // itself.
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
                            // A non-null orderRequest shows its own method name and a 36.dp icon.
                            // A null one falls to the cash row in the else branch, and the action
                            // label below switches from "change" to "add".
                            Column {
                                // Payment mode image
                                BasicIconTextRow(
                                    { Text(text = orderRequest.paymentMethodName) },
                                    orderRequest.iconRes,
                                    resSizeW = 36.dp,
                                    resSizeH = 36.dp
                                )
                                // Debit and prepaid are the only methods that add the bank-account
                                // notice. Its link calls addBankAccount, which is separate from
                                // changePaymentMethodListener on the row's action text.
                                if (orderRequest.paymentMethodId == PaymentMethod.DEBIT.id || orderRequest.paymentMethodId == PaymentMethod.PREPAID.id) {
                                    SpacerSmall()
                                    AlertWithCardPayment(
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
                // Caller-supplied slot placed between payment and the summary. It is wrapped in
                // its own Box so content() gets the BoxScope receiver its type requires.
                Box {
                    content()
                }

                // Spacing
                SpacerMedium()
                // Each amount comes from a getX(checkout) helper. This block only fixes their
                // order: subtotal, my discounts, optional coupon, shipping, a separator line, then
                // total.
                RowWithTitle(stringResource(R.string.title_summary)) {
                    Column {
                        // Spacing
                        SpacerSmall()
                        SummaryInfoValue(
                            stringResource(R.string.bill_subtotal),
                            getSubTotal(checkout)
                        )
                        // Spacing
                        SpidSpacer(summaryRowSpacing())

                        //My Discounts
                        SummaryInfoValueWithAction(
                            stringResource(R.string.my_discounts),
                            getDiscount(checkout),
                            { seeDiscounts() }
                        )

                        // Spacing
                        SpidSpacer(summaryRowSpacing())

                        // The coupon row appears only when getCouponDiscount returns a non-empty
                        // string. The helper is called again to fill the row, so both calls must
                        // agree. The row's action reuses seeDiscounts, the same target as the My
                        // Discounts row.
                        if (getCouponDiscount(checkout).isNotEmpty()) {
                            SummaryInfoValueWithAction(
                                stringResource(R.string.cupon_title),
                                getCouponDiscount(checkout),
                                { seeDiscounts() }
                            )

                            // Spacing
                            SpidSpacer(summaryRowSpacing())
                        }

                        SummaryInfoValue(
                            stringResource(R.string.orders_order_delivery_price_title),
                            getShippingCost(checkout)
                        )
                        // Spacing
                        SpidSpacer(summaryRowSpacing())
                        // HrLine
                        HorizontalLine(thickness = separatorThickness())
                        // Spacing
                        SpidSpacer(separatorSpacing())
                        // Closes the summary under the separator. The extra true argument is given
                        // only to this total row.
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
                    if (isEnabledCheckout) {
                        // The partial-charge text is composed only while isEnabledCheckout is
                        // true. Otherwise this Box has no children.
                        GetTextPartialCharge(checkout)
                    }
                }

                // Spacing
                SpacerVertical(dimensionResource(id = R.dimen.margin_184))
            }

            // The button is enabled only when checkout is enabled and the validated total reaches
            // minimumAmount. An equal total passes: with minimumAmount 10000f, a total of 10000
            // enables it and 9999.5 does not. Terms acceptance is not part of this condition; it is
            // only passed to the checkbox.
            ButtonUI(
                stringResource(R.string.confirm_checkout),
                Modifier.align(Alignment.BottomCenter),
                isEnabledCheckout && getTotalToValidateMinimumAmount(checkout, orderRequest) >= minimumAmount,
                content = {
                    termsAndConditionsView(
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

/**
 * One discounted item in a single row: an image loaded asynchronously by Coil from imageURL, sized
 * by margin_44, then the item name and the price text. Every parameter has a default, so it can be
 * called with no arguments.
 */
@Composable
fun ItemDiscountDetailView(
    name: String = "CARAO VEG MUESTRA" ,
    price: String = "-$2.500",
    imageURL: String = "https://images.immediate.co.uk/production/volatile/sites/30/2020/08/roast-beef-recipes-536cd86.jpg",
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(vertical = dimensionResource(id = R.dimen.margin_8))
    ) {
        // The Card's 8.dp rounded shape matches the image clip, so the margin_10 elevation shadow
        // follows the same corners as the picture.
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = dimensionResource(id = R.dimen.margin_10),
            content = {
                Image(
                    painter = rememberAsyncImagePainter(imageURL),
                    contentDescription = null,
                    modifier = Modifier
                    .size(dimensionResource(id = R.dimen.margin_44))
                    .clip(RoundedCornerShape(8.dp))
                )
            }
        )
        SpacerHorizontal(dimensionResource(id = R.dimen.margin_8))
        // weight(1f) gives the name whatever width the image, spacers and price leave. A long name
        // is cut to one line with an ellipsis, while the price keeps its full width.
        Text(name, modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = styleNormalGreyLightColdMedium(dimensionResourceToSp(R.dimen.margin_12)))
        SpacerHorizontal(dimensionResource(id = R.dimen.margin_8))
        Text(price,
            style = styleBoldDarkGreen())
    }
}

// Express windows first, then alphabetically by name.
fun List<DeliveryTimeSlot>.orderWindowsByExpress(): MutableList<DeliveryTimeSlot> {
    // A descending compare on the Boolean express flag puts true before false. Names are
    // lowercased with the default locale, so case does not change the order. sortedWith is stable
    // and returns a new list, leaving the receiver untouched. Example: "Tarde" (not express),
    // "mañana" (not express) and "Rapido" (express) come out as Rapido, mañana, Tarde.
    val expressComparator = compareByDescending<DeliveryTimeSlot> { it.express }
    return sortedWith(
        expressComparator.thenBy { it.name.lowercase(Locale.getDefault()) }
    ).toMutableList()
}

/**
 * Store card showing name, address, region and distance. primaryColorValue true draws the name in
 * accentColor, false in black. The distance is inserted as given, so "2km" reads "A 2km de
 * distancia".
 */
@Composable
@Preview(showBackground = true)
fun ItemStoreAddress(
    name: String = "Tienda Demo",
    address: String = "Av. Ejemplo 123, Comuna Demo",
    region: String = "Región Metropolitana",
    distance: String = "2km",
    primaryColorValue: Boolean = false
) {
    Column(
        modifier = Modifier.padding(5.dp)
    ) {
        boldTitle(
            text = name,
            color = if (primaryColorValue)
                accentColor()
            else
                Color.Black,
            fontSize = 15.sp
        )
        Spacer(
            modifier = Modifier
                .height(height = 10.dp)
        )
        normalText(text = address)
        Spacer(
            modifier = Modifier
                .height(height = 10.dp)
        )
        normalText(
            text = region,
            fontSize = 10.sp
        )
        Spacer(
            modifier = Modifier
                .height(height = 10.dp)
        )
        boldTitle(
            text = "A $distance de distancia"
        )
    }
}

/**
 * Store-pickup picker: a search field and the lists of nearby and other stores.
 */
@Composable
fun StorePickupView(
    selectStore: () -> Unit,
) {

    // searchStore holds the query text and searchStoreSelected holds whether the search bar has
    // focus. Both survive recomposition through remember, while the store lists below are rebuilt
    // on every pass.
    var searchStore by remember { mutableStateOf("") }
    var searchStoreSelected by remember { mutableStateOf(false) }
    val stores = listOf(ItemAddress("Vexa Apoquindo", "Avenida Providencia #1234", DrawableRes.ic_location_cherry),
        ItemAddress("Vexa el Alba", "Avenida Privet Drive #1234", DrawableRes.ic_location_cherry),
        ItemAddress("Vexa Apoquindo", "Avenida Corrientes #1234", DrawableRes.ic_location_cherry)
    )
    val othersStores = listOf(ItemAddress("La Florida", "Ciudad jardín lomas del Pangue", DrawableRes.ic_location_cherry),
        ItemAddress("Las Condes", "Ciudad jardín lomas del Pangue", DrawableRes.ic_location_cherry),
        ItemAddress("La Pintana", "Ciudad jardín lomas del Pangue", DrawableRes.ic_location_cherry))
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart)
        {
            normalText("Elige tu tienda de preferencia y retira tu pedido sin costo.", textAlign = TextAlign.Justify)
        }
        Spacer(modifier = Modifier.height(10.dp))

        SearchBar(onQueryChange = {
            searchStore = it
        }, onFocusChange = {
            searchStoreSelected = it
        })

        // The four branches cover every pairing of focus and query. Unfocused and empty shows the
        // nearby and other store lists. Focused with text shows tap-to-fill suggestions. Unfocused
        // with text shows results titled with the query. Focused and empty shows a blank tap area.
        if (!searchStoreSelected && searchStore.isEmpty()) {

            RowWithTitle("Tiendas cercanas", content = {
                Column() {
                    stores.forEach {
                        // indexOf finds the store's position by equality. Only position 0 gets the
                        // bold typography string and Magenta; every other row uses the regular
                        // string and DarkGray. Each tap calls selectStore with no argument, so the
                        // caller is not told which store was tapped.
                        val isFirst = stores.indexOf(it)
                        IconComposable(
                            content = {
                                addressSelection( if (isFirst == 0) "Typography.BODY_BOLD" else "Typography.BODY_REGULAR", it.icon, "tienda mas cercana a ti", it.name, it.address)
                            },
                            icon = it.icon,
                            modifier = Modifier.clickable {
                                selectStore.invoke()
                            },
                            color = if (isFirst == 0) Color.Magenta else Color.DarkGray
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            })

            // Lists othersStores, with the name in small text and the address in normal text below
            // it. Tapping any row calls selectStore.
            RowWithTitle("Otras tiendas Vexa", content = {
                Column() {
                    othersStores.forEach {
                        IconComposable(
                            content = {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    smallText(
                                        it.name,
                                    )
                                    Spacer(modifier = Modifier.width(5.dp))
                                    normalText(
                                        it.address,
                                    )
                                }
                            },
                            icon = it.icon,
                            modifier = Modifier.clickable {
                                selectStore.invoke()
                            },
                            color = Color.DarkGray
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            })
        } else if (searchStore
                .isNotEmpty() && searchStoreSelected
        ) {
            Column {
                othersStores.forEach {

                    // The suggestions are every entry of othersStores; the query text is not used
                    // to pick among them.
                    IconComposable(content = {
                        iconComposableWithModifier(modifier = Modifier.clickable {
                            // Picking a suggestion writes its name into the query and clears
                            // focus. Once SearchBar reports the focus loss through onFocusChange,
                            // the query is non-empty and unfocused. The next branch then shows
                            // "Tiendas cerca de" followed by that name.
                            searchStore = it.name
                            focusManager.clearFocus()
                        }, content = {
                            addressSelection(
                                "Typography.BODY_BOLD",
                                it.icon,
                                "",
                                it.name,
                                it.address,
                            )
                        })
                    }, icon = it.icon)
                }
            }

        } else if (searchStore
                .isNotEmpty() && !searchStoreSelected
        ) {
            // Results show the stores list under a title built from the current query. Tapping a
            // row calls selectStore.
            RowWithTitle("Tiendas cerca de ${searchStore}", content = {
                Column() {
                    stores.forEach {
                        IconComposable(
                            content = {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    normalText(
                                        it.name,
                                    )
                                    Spacer(modifier = Modifier.width(5.dp))
                                    normalText(
                                        it.address,
                                    )
                                }
                            },
                            icon = it.icon,
                            modifier = Modifier.clickable {
                                selectStore.invoke()
                            },
                            color = Color.DarkGray
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            })
        } else {
            // Tapping the empty area dismisses the keyboard
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable {
                    // Reached only when the bar has focus and the query is empty. Clearing focus
                    // leads back to the default lists once searchStoreSelected turns false.
                    focusManager.clearFocus()
                })
        }

    }
}

/**
 * Reads a String MutableState. A read inside composition registers the state, so readers recompose
 * when it changes.
 */
private fun getInputValue(model: MutableState<String>): String {
    return model.value
}

/**
 * Writing value schedules recomposition of every composable that read this state.
 */
private fun setInputValue(model: MutableState<String>, value: String) {
    model.value = value
}

/**
 * Same read pattern for a Boolean flag held in a MutableState.
 */
private fun isInfoAlertVisible(model: MutableState<Boolean>): Boolean {
    return model.value
}

/**
 * Sets the Boolean flag; composables that read it recompose with the new value.
 */
private fun setInfoAlertVisible(model: MutableState<Boolean>, value: Boolean) {
    model.value = value
}

/**
 * Composable only because its labels come from string resources. It mutates list in place and
 * needs at least one entry, since list[0] receives both the express slot and every group header's
 * slots.
 */
@Composable
fun AddTimeWindowsToList(
    list: MutableList<DeliveryWindow>,
    sla: SlaWindowsModel,
    groupLabel: String? = null,
    hasExpressDelivery: Boolean,
) {
    // A null or empty groupLabel gives an empty timeLabel; otherwise the label is formatted into
    // checkout_time_label. The express slot below is added only when internalId is exactly
    // "Express" and hasExpressDelivery is false. It reads deliveryChannel and deliveryName with
    // !!, so either being null throws NullPointerException. Both of its times come from the
    // current Date through getHoursMinutes.
    val timeLabel = if (groupLabel.isNullOrEmpty()) "" else stringResource(R.string.checkout_time_label, groupLabel)

    // The express slot is added as a header to the first window group
    if (sla.internalId == "Express" && !hasExpressDelivery) list[0].deliverySlotList
        .add(
            DeliveryTimeSlot(
                sla.deliveryChannel!!,
                sla.deliveryName!!,
                0,
                0,
                0,
                Date().getHoursMinutes(),
                Date().getHoursMinutes(),
                true,
                true,
                R.drawable.ic_thunder_fast,
                stringResource(R.string.checkout_express_title),
                timeLabel,
            )
        )

    // windows must be non-null, or !! throws. Each window goes through getDeliveryWindowDate: a
    // null result is skipped, a group header has its slots merged into list[0], and anything else
    // is appended as its own entry. Example: a header with 2 slots, one plain day and one null
    // result give list[0] two more slots and one new entry.
    sla.windows!!.forEach { deliveryDateWindow ->
        val deliveryWindowDate = getDeliveryWindowDate(deliveryDateWindow, sla)

        deliveryWindowDate?.let {
            if (it.isGroupHeader) {
                list[0].deliverySlotList.addAll(it.deliverySlotList)
            } else {
                list.add(it)
            }
        }
    }
}

/**
 * Warning card for card-based payment: ic_warning beside the message, then a right-aligned bold
 * link below it. Only the link Text is clickable. Because that Text fills the width, a tap
 * anywhere on its line runs action.
 */
@Composable
fun AlertWithCardPayment(text: String, action: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 0.dp,
        ) {
            Row(modifier = Modifier.padding(8.dp)) {
                Image(
                    painter = painterResource(R.drawable.ic_warning),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                )
                Column {
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyle(
                            color = colorResource(R.color.gray_light_cold_medium),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                        ),
                    )
                    Text(
                        text = stringResource(R.string.btn_see_bank_account),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 8.dp)
                            .clickable { action() },
                        color = actionTextColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.End,
                        lineHeight = 24.sp,
                    )
                }
            }
        }
    }
}
