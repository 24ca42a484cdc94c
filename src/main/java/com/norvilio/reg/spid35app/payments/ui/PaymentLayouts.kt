package com.norvilio.reg.spid35app.payments.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.BlackNotification
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer10Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer5Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer8Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.ToolBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen10Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen16Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.secondaryTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.surfaceColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.textButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.textMedium
import kotlinx.coroutines.delay
import paymentmethod.PaymentMethodItem
import paymentmethod.PaymentMethodType

/** How long a banner stays before it goes by itself. */
private const val BANNER_MILLIS = 4_000L

/** Digits of the shop's own card. */
private const val NORVILIO_CARD_DIGITS = 16

/**
 * The payments screen while the first answer is awaited: an empty surface under the loader.
 */
@Composable
fun LoadingView(paddingValues: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(surfaceColor())
    )
}

/**
 * The user's saved cards, each one chosen with a tap and deleted with its bin, then the add-card
 * box and the link to the bank account (hasBankAccount tells whether the user has one).
 */
@Composable
fun PaymentMethodsView(
    paymentMethods: List<PaymentMethodItem>,
    selectedPaymentMethod: PaymentMethodItem?,
    hasBankAccount: Boolean,
    onPaymentSelected: (PaymentMethodItem) -> Unit,
    onAddDebitAccount: () -> Unit,
    onBackPressed: () -> Unit,
    onAddCard: () -> Unit,
    onDeleteCard: (PaymentMethodItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(surfaceColor())
    ) {
        ToolBar(onBackPressed, title = stringResource(R.string.toolbar_title_payment_mode))
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            paymentMethods.forEach { method ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPaymentSelected(method) }
                        .padding(horizontal = dimen10Dp()),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = method.id == selectedPaymentMethod?.id, onClick = { onPaymentSelected(method) })
                    CardDataView(
                        title = cardTitle(method.type),
                        subtitle = method.lastDigits,
                        brand = method.brand,
                        type = method.type,
                        points = 4,
                        deletable = true,
                        onDelete = { onDeleteCard(method) },
                    )
                }
            }
            Box(modifier = Modifier.clickable(onClick = onAddCard)) {
                PaymentLayoutSingletons.spidCardContent(this)
            }
            Spacer10Dp()
            normalText(
                text = stringResource(if (hasBankAccount) R.string.btn_see_bank_account else R.string.add_bank_account_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onAddDebitAccount)
                    .padding(dimen16Dp()),
                fontSize = textMedium(),
                color = AppColors.accentColor(),
            )
        }
    }
}

/**
 * The name of a card type, as the rows of the add-card screen name it.
 */
@Composable
private fun cardTitle(type: String): String = stringResource(
    when (type) {
        PaymentMethodType.NORVILIO.value -> R.string.norvilio_card
        PaymentMethodType.DEBIT.value -> R.string.debit_card_title
        PaymentMethodType.PREPAID.value -> R.string.prepaid_card
        else -> R.string.credit_card_title
    }
)

/**
 * One saved card: its logo and title, then the hidden groups of digits and the last digits;
 * the bin at the end when deletable.
 */
@Composable
fun CardDataView(
    title: String,
    subtitle: String,
    brand: String,
    type: String,
    points: Long,
    deletable: Boolean,
    onDelete: () -> Unit,
) {
    Row {
        Column {
            Row(modifier = Modifier.padding(10.dp).height(IntrinsicSize.Max)) {
                AlignVertically {
                    Icon(
                        painter = painterResource(getCardIcon(brand, type)),
                        contentDescription = "visa_logo",
                        modifier = Modifier.width(36.dp).height(24.dp),
                        tint = Color.Unspecified,
                    )
                }
                normalText(
                    title,
                    modifier = Modifier.padding(start = dimen10Dp()),
                    fontSize = textMedium(),
                    color = colorResource(R.color.gray_dark),
                )
            }
            Row(modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp).height(IntrinsicSize.Max)) {
                CardCensor(points)
                CardCensor(points)
                CardCensor(points)
                boldTitle(
                    subtitle,
                    modifier = Modifier.padding(end = dimen10Dp()),
                    color = colorResource(R.color.gray_dark),
                    fontSize = dimen12Sp(),
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        if (deletable) {
            AlignVertically {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = stringResource(R.string.delete_card_question),
                    modifier = Modifier.width(24.dp).height(24.dp).clickable(onClick = onDelete),
                    tint = AppColors.iconTint(),
                )
            }
            Spacer5Dp()
        }
    }
}

/**
 * One group of hidden digits: a dot for each point.
 */
@Composable
fun CardCensor(points: Long) {
    normalText(
        "•".repeat(points.toInt()),
        modifier = Modifier.padding(end = dimen10Dp()),
        fontSize = dimen12Sp(),
        color = colorResource(R.color.gray_dark),
    )
}

/**
 * The logo of a card: the shop's card, debit and prepaid by type; a credit card by its brand.
 */
fun getCardIcon(brand: String, type: String): Int = when (type) {
    PaymentMethodType.NORVILIO.value -> R.drawable.ic_norvilio_card
    PaymentMethodType.DEBIT.value -> R.drawable.ic_debito
    PaymentMethodType.PREPAID.value -> R.drawable.ic_prepago
    else -> if (brand.equals("visa", ignoreCase = true)) R.drawable.ic_visa_logo_blue else R.drawable.ic_credito
}

/**
 * The card types the user can add, each a row that reports its tap.
 */
@Composable
fun SelectCardTypeContent(
    onNorvilioCardTypeAction: () -> Unit,
    onDebitCardTypeAction: () -> Unit,
    onCreditCardTypeAction: () -> Unit,
    onPrepaidCardTypeAction: () -> Unit,
) {
    AddCardView(onNorvilioCardTypeAction, onCreditCardTypeAction, onDebitCardTypeAction, onPrepaidCardTypeAction)
}

/**
 * The rows of the add-card screen: the shop's card, credit, debit and prepaid. Each row is the
 * type's icon, an 8dp space and its name.
 */
@Composable
fun AddCardView(
    onNorvilio: () -> Unit,
    onCredit: () -> Unit,
    onDebit: () -> Unit,
    onPrepaid: () -> Unit,
) {
    val iconColor = AppColors.iconTint()
    val textColor = AppColors.textColor()
    Column(modifier = Modifier.fillMaxWidth()) {
        CardTypeRow(onNorvilio) {
            Icon(
                painter = painterResource(R.drawable.ic_norvilio_card),
                contentDescription = stringResource(R.string.norvilio_card),
                modifier = Modifier.width(36.dp).height(24.dp),
                tint = iconColor,
            )
            Spacer8Dp()
            AlignVertically {
                normalText(stringResource(R.string.norvilio_card), fontSize = textMedium(), color = textColor)
            }
        }
        CardTypeRow(onCredit) { CardTypeRowContent(R.drawable.ic_credito, R.string.credit_card_title, iconColor, textColor) }
        CardTypeRow(onDebit) { CardTypeRowContent(R.drawable.ic_debito, R.string.debit_card_title, iconColor, textColor) }
        CardTypeRow(onPrepaid) { CardTypeRowContent(R.drawable.ic_prepago, R.string.prepaid_card, iconColor, textColor) }
    }
}

@Composable
private fun CardTypeRow(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    Row(
        // As high as its content: the shop card's title centers itself in the height it is given.
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(onClick = onClick)
            .padding(dimen16Dp()),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
private fun CardTypeRowContent(icon: Int, title: Int, iconColor: Color, textColor: Color) {
    Icon(
        painter = painterResource(icon),
        contentDescription = "acme",
        modifier = Modifier.width(36.dp).height(24.dp),
        tint = iconColor,
    )
    Spacer8Dp()
    normalText(stringResource(title), fontSize = textMedium(), color = textColor)
}

/**
 * The number of the shop's card, grouped by four as typed, and the button that adds it once the
 * number is whole.
 */
@Composable
fun AddNorvilioCardContent(
    cardValid: Boolean,
    cardNumber: TextFieldValue,
    onCardNumberChange: (TextFieldValue) -> Unit,
    onAddCardAction: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(dimen16Dp())) {
        OutlinedTextField(
            value = cardNumber,
            onValueChange = onCardNumberChange,
            modifier = Modifier.fillMaxWidth().testTag("norvilioCardNumber"),
            label = { Text(stringResource(R.string.norvilio_card_number)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        Spacer10Dp()
        SpidButton(stringResource(R.string.add_card), enabled = cardValid, listener = onAddCardAction)
    }
}

/**
 * The shop's add-card page in a web view. Each address the page goes to is reported to onFinish,
 * which knows the addresses that end the flow; the page keeps loading the others.
 */
@Composable
fun WebpayScreen(url: String, onFinish: (String?) -> Unit) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        onFinish(request.url.toString())
                        return false
                    }
                }
                loadUrl(url)
            }
        },
    )
}

/**
 * Asks whether to go on adding a card; each answer closes the sheet.
 */
@Composable
fun ConfirmSheet(onAccept: () -> Unit, onCancel: () -> Unit) {
    PaymentsSheet(stringResource(R.string.add_another_card_question), stringResource(R.string.add_card), onAccept, onCancel)
}

/**
 * Asks before a card is deleted.
 */
@Composable
fun CardConfirmSheet(onDelete: () -> Unit, onCancel: () -> Unit) {
    PaymentsSheet(stringResource(R.string.delete_card_question), stringResource(R.string.yes_delete), onDelete, onCancel)
}

/**
 * Tells that a bank account is needed for refunds before the card can go, and leads to it.
 */
@Composable
fun BottomSheetContent(onClose: () -> Unit, goToDebitAccount: () -> Unit) {
    PaymentsSheet(stringResource(R.string.bank_account_required_message), stringResource(R.string.add_bank_account_title), goToDebitAccount, onClose)
}

@Composable
private fun PaymentsSheet(question: String, accept: String, onAccept: () -> Unit, onCancel: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(dimen16Dp()), horizontalAlignment = Alignment.CenterHorizontally) {
        boldTitle(question, fontSize = textButton(), color = AppColors.textColor())
        Spacer10Dp()
        SpidButton(accept, listener = onAccept)
        Spacer10Dp()
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier.clickable(onClick = onCancel).padding(dimen10Dp()),
            color = secondaryTextColor(),
        )
    }
}

/**
 * The dark banner with an icon and a message; it goes after a while or when tapped.
 */
@Composable
fun NotificationBanner(icon: Int, message: String, onDismiss: () -> Unit) {
    LaunchedEffect(icon, message) {
        delay(BANNER_MILLIS)
        onDismiss()
    }
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onDismiss)) {
        BlackNotification(icon, message, Color.White.value.toLong())
    }
}

/**
 * The card that is in the new list and not in the old one.
 */
fun findAddedCard(old: List<PaymentMethodItem>, new: List<PaymentMethodItem>): PaymentMethodItem? =
    new.firstOrNull { card -> old.none { it.id == card.id } }

/**
 * The card that was in the old list and is not in the new one.
 */
fun findRemovedCard(old: List<PaymentMethodItem>, new: List<PaymentMethodItem>): PaymentMethodItem? =
    old.firstOrNull { card -> new.none { it.id == card.id } }

/**
 * The text checkout shows for a card: its kind and, but for the shop's card, its brand.
 */
fun buildPaymentMethodDescription(type: String, brand: String): String {
    val brandName = brand.replaceFirstChar { it.uppercase() }
    return when (type) {
        PaymentMethodType.NORVILIO.value -> "Tarjeta Norvilio"
        PaymentMethodType.DEBIT.value -> "Débito $brandName"
        PaymentMethodType.PREPAID.value -> "Prepago $brandName"
        else -> "Crédito $brandName"
    }
}

/**
 * The typed number grouped by four, the cursor at its end; null when the text holds anything but
 * digits and spaces or more digits than the card has.
 */
fun TextFieldValue.formatNorvilioCardNumber(): TextFieldValue? {
    if (text.any { !it.isDigit() && it != ' ' }) return null
    val digits = text.filter { it.isDigit() }
    if (digits.length > NORVILIO_CARD_DIGITS) return null
    val grouped = digits.chunked(4).joinToString(" ")
    return TextFieldValue(grouped, TextRange(grouped.length))
}

/**
 * Whether the text holds a whole card number.
 */
fun TextFieldValue.isNorvilioCardNumberValid(): Boolean =
    text.filter { it.isDigit() }.length == NORVILIO_CARD_DIGITS && text.all { it.isDigit() || it == ' ' }
