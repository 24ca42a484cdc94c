/*
 * Renders a checkout form where the buyer says who will collect an order at a store: either
 * themselves, using the data already in the incoming form, or another person whose name, document
 * number and phone are typed in. StorePickView copies the incoming form into remembered state and
 * seeds the three text fields from it. It keeps a separate error flag for the document and for the
 * phone, and recomputes each one on every accepted edit through DocumentUtils and the private
 * isValidPhone. The self-pickup checkbox either restores the seeded values and locks the fields,
 * or clears them for entry. The continue button builds a new PickupPersonForm from the current
 * field values and hands it to onFinish. The private helpers below build and strip the displayed
 * phone prefix and pick the phone check for each country.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norvilio.reg.spid35app.style.uicomponent.compose.AddressInfo
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignCenter
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalLine
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidInputText
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidInputTextValue
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacerSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerLarge
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerTiny
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCheckbox
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidText
import com.norvilio.reg.spid35app.style.uicomponent.compose.disabledColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.errorColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.errorTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.spacingMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.spacingSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.spacingXSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.textSizeSmall

import countries.AppCountry

import documentutils.DocumentUtils

import phoneutils.PhoneUtils

import regional.CountryUtils

import resources.R

/**
 * Keeps all editing state local and reports only through onFinish, so nothing reaches the caller
 * until the continue button is pressed. The incoming user is read for start values; the only write
 * is to selfPickup on the remembered result of user.duplicate().
 */
@Composable
fun StorePickView(
    user: PickupPersonForm,
    onFinish: (PickupPersonForm) -> Unit,
) {
    // Because remember has no key, this copy and the start values below come from the first user
    // passed in, and a later user argument does not reset them. formattedDocument and
    // initialPhone, by contrast, are recomputed on every recomposition from this copy.
    var userState by remember { mutableStateOf(user.duplicate()) }
    // The field shows the formatted document; on submit it is turned back with
    // DocumentUtils.clean.
    val formattedDocument = DocumentUtils.format(userState.document)

    // The country ISO comes from a string resource, so both the phone prefix and the phone rule
    // follow the resources in use.
    val countryIso = stringResource(R.string.country_iso)
    // A stored phone that begins with the normalized prefix has it removed and the display prefix
    // put in front, so the prefix appears once. A null phone gives the display prefix alone.
    val initialPhone = phonePrefix(countryIso) + stripCountryPrefix(userState.phone, countryIso)
    // This starts from the selfPickup value that the incoming form carries.
    var isSelfPickup by remember { mutableStateOf(user.selfPickup) }
    var pickupName by remember { mutableStateOf(user.name) }
    var document by remember {
        mutableStateOf(TextFieldValue(text = formattedDocument))
    }
    // Both error flags start false even if the seeded values would fail validation. They only turn
    // true after an accepted edit, or when an empty phone field gains focus.
    var documentError by remember { mutableStateOf(false) }
    var phone by remember {
        mutableStateOf(
            TextFieldValue(text = initialPhone),
        )
    }
    var phoneError by remember { mutableStateOf(false) }

    Column {
        // weight(1f, fill = false) lets the scrolling part shrink to its content but never push
        // the button card off screen. The card is measured first, and this area gets at most the
        // height that remains.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
                .padding(spacingMedium),
        ) {
            Row {
                // Shows two fixed literal address lines next to the pin icon, independent of the
                // form data.
                AddressInfo(
                    "Avenida Ejemplo 100",
                    "Local 4, Zona Centro",
                    R.drawable.ic_ubication_pin,
                    verticalSpacing = spacingSmall,
                    horizontalSpacing = spacingSmall,
                )
            }

            SpacerSmall()
            HorizontalLine(colorResource(R.color.line_light_gray))
            SpacerSmall()
            // Explanatory text, justified and capped at three lines.
            Box(modifier = Modifier.fillMaxWidth()) {
                SpidText(
                    stringResource(R.string.please_indicate_pickup),
                    fontSize = textSizeMedium(),
                    maxLines = 3,
                    textAlign = TextAlign.Justify,
                )
            }

            SpacerSmall()
            // The titled section holds the self-pickup checkbox, the three input fields and the
            // conditions warning, all inside the scrolling area.
            RowWithTitle(
                stringResource(R.string.who_picksup_package),
            ) {
                Column {
                    SpacerSmall()
                    HeightAlignedRow {
                        SpidCheckbox(
                            checked = isSelfPickup,
                            onClick = {
                                isSelfPickup = !isSelfPickup
                                // Checked: fill the fields with the account holder's data; unchecked: clear them
                                if (isSelfPickup) {
                                    userState.selfPickup = true
                                    // Writes a copy back through the state setter, because setting
                                    // selfPickup on the held object alone is not a Compose state
                                    // write.
                                    userState = userState.duplicate()
                                    // The name comes back from the copy, which still carries the
                                    // start name, because no code in this file changes
                                    // userState.name.
                                    pickupName = userState.name
                                    // Phone and document return to the values computed at the
                                    // start of this composition. The errors are cleared because
                                    // the locked fields cannot be edited to fix them.
                                    phone = TextFieldValue(text = initialPhone)
                                    phoneError = false
                                    document = TextFieldValue(text = formattedDocument)
                                    documentError = false
                                } else {
                                    userState.selfPickup = false
                                    userState = userState.duplicate()
                                    // Emptying all three fields keeps the continue button
                                    // disabled, once self-pickup is off, until each one is filled
                                    // again.
                                    pickupName = ""
                                    phone = TextFieldValue(text = "")
                                    document = TextFieldValue(text = "")
                                }
                            },
                        )
                        HorizontalSpacerSmall()
                        AlignCenter {
                            SpidText(
                                stringResource(R.string.i_pick_up_myself),
                                fontSize = textSizeSmall(),
                            )
                        }
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        SpidText(
                            stringResource(R.string.my_account_edit),
                            fontSize = textSizeSmall(),
                            maxLines = 3,
                            endPadding = 12.dp,
                        )
                    }
                    SpacerMedium()

                    // The focus flag is remembered inside the section. It drives the label text,
                    // the label weight and the empty-name error.
                    var isNameFocused by remember { mutableStateOf(false) }
                    SpidInputText(
                        modifier = Modifier
                            .onFocusChanged { focusState ->
                                isNameFocused = focusState.isFocused
                            }
                            .fillMaxWidth(),
                        label = if (!isNameFocused && !isSelfPickup && pickupName.isEmpty()) {
                            stringResource(R.string.name_surname_pickup)
                        } else {
                            stringResource(R.string.name_surname_pickup_cut)
                        },
                        labelStyle = TextStyle(
                            fontWeight = if (!isNameFocused && !isEmptyFlagged(pickupName, isNameFocused)) {
                                FontWeight.Normal
                            } else {
                                FontWeight.Bold
                            },
                            fontSize = if (!isNameFocused && !isSelfPickup && pickupName.isEmpty()) {
                                textSizeMedium()
                            } else {
                                textSizeSmall()
                            },
                        ),
                        value = pickupName,
                        enabled = !isSelfPickup,
                        fontSize = textSizeMedium(),
                        focusedBorderColor = colorResource(R.color.purple_500),
                        cursorColor = colorResource(R.color.purple_500),
                        unfocusedBorderColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        disabledTextColor = disabledColor(),
                        disabledColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        isError = isEmptyFlagged(pickupName, isNameFocused),
                        errorColor = errorColor,
                        errorTextColor = errorTextColor(),
                        errorLabelColor = errorTextColor(),
                        errorText = stringResource(R.string.invalid_name),
                        trailingIcon = {
                            if (isSelfPickup) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_lock_pickup_person_form),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        },
                        onValueChange = { nextValue ->
                            if (nextValue.length < 30) {
                                pickupName = nextValue
                            }
                        },
                    )
                    // The tiny spacer is added only when no name error text is shown below the
                    // field.
                    if (!isEmptyFlagged(pickupName, isNameFocused)) {
                        SpacerTiny()
                    }
                    SpacerLarge()

                    var isDocumentFocused by remember { mutableStateOf(false) }
                    // Uses a TextFieldValue rather than a plain string so that onValueChange can
                    // also set the cursor position.
                    SpidInputTextValue(
                        modifier = Modifier
                            .onFocusChanged { focusState ->
                                isDocumentFocused = focusState.isFocused
                            }
                            .fillMaxWidth(),
                        label = stringResource(R.string.dni_pickup),
                        labelStyle = TextStyle(
                            fontSize = if (!isDocumentFocused && !isSelfPickup && document.text.isEmpty()) {
                                textSizeMedium()
                            } else {
                                textSizeSmall()
                            },
                        ),
                        textStyle = TextStyle(
                            fontWeight = if (!isDocumentFocused && !documentError) {
                                FontWeight.Normal
                            } else {
                                FontWeight.Bold
                            },
                            fontSize = textSizeMedium(),
                        ),
                        initValue = document,
                        enabled = !isSelfPickup,
                        focusedBorderColor = colorResource(R.color.purple_500),
                        cursorColor = colorResource(R.color.purple_500),
                        unfocusedBorderColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        disabledTextColor = disabledColor(),
                        disabledColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        isError = documentError,
                        errorColor = errorColor,
                        errorTextColor = errorTextColor(),
                        errorLabelColor = errorTextColor(),
                        errorText = stringResource(R.string.invalid_dni_pickup),
                        trailingIcon = {
                            if (isSelfPickup) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_lock_pickup_person_form),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        },
                        onValueChange = { nextValue ->
                            if (DocumentUtils.isAllowedInput(nextValue.text)) {
                                val formatted = DocumentUtils.format(nextValue.text)
                                // The cursor is always placed at the end of the formatted text, so
                                // an edit in the middle moves the cursor to the end.
                                document = TextFieldValue(formatted, TextRange(formatted.length))
                                // Validity is checked on the formatted text after every accepted
                                // change, so the error can appear while the user is still typing.
                                documentError = !DocumentUtils.isValid(document.text)
                            }
                        },
                    )
                    if (!documentError) {
                        SpacerTiny()
                    }
                    SpacerLarge()

                    var isPhoneFocused by remember { mutableStateOf(false) }
                    SpidInputTextValue(
                        modifier = Modifier
                            .onFocusChanged { focusState ->
                                isPhoneFocused = focusState.isFocused
                                // Puts the country prefix into an empty field when it gains focus
                                if (isPhoneFocused && phone.text.isEmpty()) {
                                    // The phone is empty only after self-pickup is unchecked,
                                    // since every other assignment includes the prefix. The cursor
                                    // is set after the prefix so that the first typed digit
                                    // follows it.
                                    phone = TextFieldValue(
                                        phonePrefix(countryIso),
                                        TextRange(phonePrefix(countryIso).length),
                                    )
                                    // Validates the prefix on its own, so the error flag is
                                    // already set before any digit is typed.
                                    phoneError = !isValidPhone(phone.text, countryIso)
                                }
                            }
                            .fillMaxWidth(),
                        label = stringResource(R.string.pickup_contact_phone),
                        labelStyle = TextStyle(
                            fontSize = if (!isPhoneFocused && !isSelfPickup && phone.text.isEmpty()) {
                                // Same label-size rule as the other fields, based on the phone
                                // text and focus.
                                textSizeMedium()
                            } else {
                                textSizeSmall()
                            },
                        ),
                        textStyle = TextStyle(
                            fontWeight = if (!isPhoneFocused && !phoneError) {
                                FontWeight.Normal
                            } else {
                                FontWeight.Bold
                            },
                            fontSize = textSizeMedium(),
                        ),
                        initValue = phone,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                        ),
                        enabled = !isSelfPickup,
                        focusedBorderColor = colorResource(R.color.purple_500),
                        cursorColor = colorResource(R.color.purple_500),
                        unfocusedBorderColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        disabledTextColor = disabledColor(),
                        disabledColor = colorResource(R.color.v2_font_grays_light_mode_cold_light),
                        isError = phoneError,
                        errorColor = errorColor,
                        errorTextColor = errorTextColor(),
                        errorLabelColor = errorTextColor(),
                        errorText = stringResource(R.string.invalid_phone_format),
                        trailingIcon = {
                            if (isSelfPickup) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_lock_pickup_person_form),
                                    contentDescription = "",
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        },
                        onValueChange = { nextValue ->
                            // Keeps the country prefix untouched, the cursor after it and at most 8 digits after it
                            if (nextValue.text.length >= phonePrefix(countryIso).length &&
                                nextValue.selection.start >= phonePrefix(countryIso).length &&
                                nextValue.selection.start == nextValue.selection.end &&
                                nextValue.text.length < phonePrefix(countryIso).length + 9
                            ) {
                                // With a two-character phone code the prefix is 5 characters long,
                                // so accepted text has 5 to 13 characters. A backspace that would
                                // leave 4 characters or put the cursor at 4 is dropped, and so is
                                // any change that leaves a non-collapsed selection.
                                phone = nextValue
                                // The check runs on the full displayed text, prefix included, on
                                // every accepted change.
                                phoneError = !isValidPhone(phone.text, countryIso)
                            }
                        },
                    )
                    SpacerSmall()
                    SpacerMedium()
                    // The warning about pickup conditions sits at the end of the scrolling
                    // section, below the phone field.
                    IconMessage(
                        R.drawable.ic_warning,
                        stringResource(R.string.pickup_conditions_detail),
                        textSize = textSizeSmall(),
                        horizontalPadding = spacingXSmall(),
                        verticalPadding = spacingXSmall(),
                    )
                }
            }
        }

        // The card sits outside the scrolling column, so the button stays visible below the form.
        SpidCard {
            Column {
                // With self-pickup on, the button is always enabled. Otherwise all three fields
                // must be non-empty and neither error flag may be set. A phone holding only the
                // prefix counts as non-empty, so its phoneError decides. On press, the document is
                // cleaned, the phone normalized, and the name set after construction before the
                // form goes to onFinish.
                SpidButton(
                    title = stringResource(R.string.checkout_continue_btn),
                    padding = spacingMedium,
                    enabled = isSelfPickup ||
                        !(documentError || phoneError || pickupName.isEmpty() ||
                            document.text.isEmpty() || phone.text.isEmpty()),
                    listener = {
                        val pickupPerson = PickupPersonForm(
                            document = DocumentUtils.clean(document.text),
                            phone = PhoneUtils.normalize(phone.text),
                            selfPickup = isSelfPickup,
                        )
                        pickupPerson.name = pickupName
                        onFinish(pickupPerson)
                    },
                )
            }
        }
    }
}

/**
 * Compares against the normalized display prefix, not the display prefix itself. A phone starting
 * with it comes back without it, and null becomes empty. Any other phone comes back unchanged, so
 * initialPhone puts the display prefix in front of its full text.
 */
private fun stripCountryPrefix(phone: String?, countryIso: String): String {
    val prefix = PhoneUtils.normalize(phonePrefix(countryIso))
    return when {
        phone != null && phone.startsWith(prefix) -> phone.removePrefix(prefix)
        phone == null -> ""
        else -> phone
    }
}

/**
 * The display prefix is the AppCountry phone code in parentheses followed by a 9. Its length sets
 * the cursor floor and the minimum and maximum phone lengths accepted in the phone field.
 */
private fun phonePrefix(countryIso: String): String =
    "(${AppCountry.fromIso(countryIso).phoneCode})9"

/**
 * True only when the value is empty and the flag is set; the name field passes its focus flag.
 */
private fun isEmptyFlagged(value: String, flag: Boolean): Boolean =
    value.isEmpty() && flag

private fun isValidPhone(phone: String, countryIso: String): Boolean {
    // When the ISO code maps to no country, every phone counts as invalid, so the continue button
    // stays disabled unless self-pickup is on.
    val locale = CountryUtils.countryFromIso(countryIso) ?: return false
    // Country checks run in order on the locale's country code, and a country that matches none of
    // them falls back to the generic PhoneUtils check.
    return when {
        CountryUtils.isChile(locale.locale.country) -> PhoneUtils.isValidChileanPhone(phone)
        CountryUtils.isPeru(locale.locale.country) -> PhoneUtils.isValidPeruvianPhone(phone)
        CountryUtils.isColombia(locale.locale.country) -> PhoneUtils.isValidColombianPhone(phone)
        CountryUtils.isArgentina(locale.locale.country) -> PhoneUtils.isValidArgentinePhone(phone)
        else -> PhoneUtils.isValidPhone(phone)
    }
}
