package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.norvilio.reg.spid35app.style.R

@Composable
fun AlignVertically(content: @Composable BoxScope.() -> Unit) {
    // Fills the available height and centers the content in it.
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Preview(showBackground = false)
@Composable
fun previewLongTextWithIcon() {
    // The icon color is passed as an ARGB-packed Long, the form iconColor expects.
    BoldTitleDescriptionWithIcon(
        "Total recibido por el cajero",
        "Serás redireccionado al portal de pago",
        R.drawable.ic_info_solid,
        0xff00aeef
    )
}

@Composable
fun BlackNotification(
    icon: Int, message: String, color: Long = Color.Unspecified.value.toLong()
) {
    SpidCard(
        Modifier.padding(
            top = dimen16Dp(),
            start = dimen16Dp(),
            end = dimen16Dp(),
        ),
        notificationBackgroundColor(),
    ) {

        HeightAlignedRow(
            modifier = Modifier.padding(
                top = dimen10Dp(),
                start = dimen16Dp(),
                end = dimen20Dp(),
                bottom = dimen10Dp()
            )
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = color.toColor()
            )
            Spacer8Dp()
            Text(
                text = message,
                fontSize = bodyTextSize().sp,
                color = color.toColor()
            )
        }
    }

}

@Composable
fun BoldTitleDescriptionWithIcon(
    title: String,
    description: String,
    icon: Int,
    iconColor: Long = Color.Unspecified.value.toLong(),
    modifier: Modifier = Modifier,
    iconWidth: Float = 32.dp.value,
    iconHeight: Float = 32.dp.value
) {
    HeightAlignedRow(modifier) {
        AlignVertically {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(width = iconWidth.dp, height = iconHeight.dp),
                tint = iconColor.toColor()
            )
        }
        Spacer8Dp()
        AlignVertically {

            Column {
                Text(
                    text = title,
                    fontSize = bodyTextSize().sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = description,
                    fontSize = bodyTextSize().sp
                )
            }

        }
    }

}

@Composable
fun rowWithTitle(
    title: String,
    color: Long = Color.Unspecified.value.toLong(),
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The trailing space keeps the title apart from the content placed after it.
        Text(
            text = "$title ",
            fontSize = bodyTextSize().sp,
            color = color.toColor()
        )
        content()
    }
}

@Composable
fun rowWithTitle(
    title: String,
    color: Long = Color.Unspecified.value.toLong(),
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = "$title ",
            fontSize = bodyTextSize().sp,
            color = color.toColor()
        )
    }
}

@Preview("Bottom Sheet Example One Line", showBackground = true)
@Composable
fun bottomSheetStyle() {
    val items = listOf(
        Item(
            id = 1,
            title = "Titulo por defecto",
            price = "$100",
            message = "Mensaje por defecto",
            colorRed = 0xff073973,
            leftImage = "" to R.drawable.ic_close_blue,
            btnText = ""
        ),

        )

    Column(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        // The sheet starts visible; its dismiss callback hides it, and remember keeps that across
        // recompositions.
        val showSheet = remember { mutableStateOf(true) }
        if (showSheet.value) {
            BottomSheetRemovedItems(
                items = items,
                title = "Lo sentimos"
            ) { showSheet.value = false }
        }
    }
}

@Composable
fun DescriptionAndValue(
    title: String,
    titleColor: Long = Color.Unspecified.value.toLong(),
    value: String,
    valueColor: Long = Color.Unspecified.value.toLong()
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // A colon is appended to the title, so callers pass it without one.
        Text(
            text = "$title:",
            fontSize = bodyTextSize().sp,
            fontWeight = FontWeight.Bold,
            color = titleColor.toColor()
        )

        Spacer8Dp()

        Text(
            text = value,
            fontSize = bodyTextSize().sp,
            fontWeight = FontWeight.Medium,
            color = valueColor.toColor()
        )
    }

}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SpidCardLayout1(
    title: String,
    value: String,
    error: Boolean = false,
    optionSelected: String? = null
) {
    Column {
        SpidSelector(value, Icons.Rounded.DateRange, "", true)
    }
    if (error)
        ErrorText()

}

@Composable
fun ListItemCartDiscount(title: String, description: String, onClick: () -> Unit) {
    // Same order rule: the card tint spans the 16.dp start padding because background is applied
    // first.
    Column(
        Modifier
            .fillMaxWidth()
            .background(SpidTheme.colors.colorBackgroundCardPlus)
            .padding(start = 16.dp)
    ) {
        SpacerVertical()
        HeightAlignedRow {
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "",
                tint = GeneralError
            )
            Spacer8Dp()

            BoldTiTleDescriptionView(
                text = title,
                modifier = Modifier.padding(end = 6.dp),
                textColor = SpidTheme.colors.colorErrorText
            )
        }


        Text(
            text = description,
            fontSize = bodyTextSize().sp,
            fontWeight = FontWeight.Medium,
            color = colorOnPrimary,
            lineHeight = 14.sp
        )

        // Pushes the button to the trailing edge of the full-width column.
        SpidTextButton("Eliminar compra", onClick = onClick, Modifier.align(Alignment.End))
    }
}

@Preview(showSystemUi = true)
@Composable
fun SpidSpinnerSpider() {
    // Starts empty, so the error line is visible until an animal is picked.
    var animal by remember { mutableStateOf("") }
    Column(Modifier.padding(22.dp)) {
        SpidSpinner(
            label = "Selecciona un animal",
            value = animal,
            items = listOf("Pato", "Perro", "Gato"),
            onValueChange = { animal = it })


    }
}

@Composable
fun SpidSpinner(
    value: String? = null,
    onValueChange: (value: String) -> Unit,
    items: List<String>,
    label: String
) {
    // The selection is seeded from value only on first composition; remember has no key, so a
    // later change to value from the caller does not reset selectedText.
    var selectedText by remember { mutableStateOf(value.orEmpty()) }

    var expanded by remember { mutableStateOf(false) }
    // Held in pixels and starts at Size.Zero, so the menu has zero width until the text field has
    // been laid out once and reported its size.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    val icon = if (expanded)
        Icons.Rounded.KeyboardArrowUp
    else
        Icons.Rounded.KeyboardArrowDown

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The field is editable only while the menu is open; typed text updates both the local
        // state and the caller.
        OutlinedTextField(
            value = selectedText,
            onValueChange = {
                selectedText = it
                onValueChange(it)
            },
            readOnly = !expanded,
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                },
            label = { Text(text = label) },
            trailingIcon = {
                Icon(
                    icon, contentDescription = "",
                    Modifier.clickable { expanded = !expanded }
                )
            },
            isError = value?.isEmpty() == true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                capitalization = KeyboardCapitalization.Words
            )
        )

        // This line appears for both null and empty values, while the outline turns red only for a
        // non-null empty value, so the initial null shows the message without the red outline.
        if (value.isNullOrEmpty()) {
            ErrorText()
        }


        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            Modifier
                .width(
                    with(LocalDensity.current){
                        // Converts the measured pixel width to dp so the menu matches the field,
                        // e.g. 1080 px at density 3.0 gives 360 dp.
                        textFieldSize.width.toDp()
                    }
                )
        ) {
            // Items appear in list order; an empty list opens an empty menu. Picking one closes
            // the menu and reports the label to the caller.
            items.forEach { label ->
                DropdownMenuItem(
                    onClick = {
                        selectedText = label
                        expanded = false
                        onValueChange(label)
                    }
                ) {
                    Text(text = label)
                }
            }
        }
    }

}

@ExperimentalLayoutApi
@Composable
fun AddressItem(
    title: String,
    description: String,
    error: Boolean,
    color: Long = if (error) RedText else Color.Unspecified.value.toLong(),
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(0.dp)
    ) {
        Text(
            text = title,
            color = color.toColor(),
            fontSize = bodyTextSize().sp,
            textAlign = TextAlign.Start,
            fontFamily = OpenSansRegular,
            modifier = Modifier
                .fillMaxWidth()
                .paddingStart(8.dp)
        )

        Text(
            text = description,
            color = SpidTheme.colors.colorOnPrimary,
            fontSize = bodyTextSize().sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
                .paddingStart(8.dp)
                .paddingBottom(8.dp)
        )

    }
}

/**
 * Single-side padding helpers that keep modifier chains short.
 */
private fun Modifier.paddingBottom(value: Dp): Modifier =
    padding(bottom = value)

private fun Modifier.paddingStart(value: Dp): Modifier =
    padding(start = value)

@OptIn(ExperimentalLayoutApi::class)
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun previewAddress() {
    AddressItem("Dirección de Despacho", "Calle Ejemplo 123, Local Centro", false)

}

@Composable
fun listItemCartTotalizers(
    title: String,
    description: String,
    highlight: Boolean = false
) {
    Column(
        Modifier
            .fillMaxWidth()
    ) {
        // Background comes before padding so the tint also covers the 8.dp inset; swapping them
        // would leave the padding untinted.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (highlight)
                        SpidTheme.colors.colorBackgroundCardPlus
                    else
                        SpidTheme.colors.colorBackgroundCard
                )
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // The title is capped at two lines with an ellipsis so a long label cannot crowd out
            // the value beside it; the value has no such cap.
            Text(
                text = title,
                fontSize = bodyTextSize().sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
                color = if (highlight)
                    GreenColorCl
                else
                    colorOnPrimary,
                fontFamily = OpenSansRegular,
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Spacer8Dp()

            Text(
                text = description,
                fontSize = bodyTextSize().sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp,
                color = colorOnPrimary,
                fontFamily = OpenSansRegular,
                textAlign = TextAlign.Start

            )

        }
        SpacerVertical()

    }
}

@Composable
fun ItemDeletedProduct(
    title: String,
    description: String,
) {
    HeightAlignedRow {
        Column(
            Modifier
                .fillMaxWidth(0.9f)
                .paddingStart(16.dp)
        ) {
            SpacerVertical()
            HeightAlignedRow {
                SpidIcon(
                    resIcon = R.drawable.ic_info_solid,
                    color = GeneralError.value
                )
                Spacer8Dp()
                Text(
                    text = title,
                    fontSize = bodyTextSize().sp,
                    color = SpidTheme.colors.colorErrorText,
                    fontWeight = FontWeight.Bold,
                )
            }

            Spacer8Dp()
            Text(
                text = description,
                fontSize = bodyTextSize().sp,
                color = ColorOnPrimaryPlus,
                overflow = TextOverflow.Ellipsis,
            )


            SpacerVertical()
        }
        // The button sits vertically centered beside the text column.
        SpidTextButton("Eliminar compra", modifier = Modifier.align(CenterVertically))
    }
}

@Composable
private fun ErrorText() {
    Text(
        text = "Selecciona un comprobante",
        fontSize = bodyTextSize().sp,
        fontWeight = FontWeight.Normal,
        fontFamily = OpenSansRegular,
        textAlign = TextAlign.Start,
        modifier = Modifier.padding(start = 16.dp, top = 4.dp),
        color = SpidTheme.colors.colorErrorText
    )
}

@Composable
fun DeliveryWindowError(
    onClick: () -> Unit
) {
    HeightAlignedRow {
        Icon(
            modifier = Modifier.padding(top = 10.dp),
            painter = painterResource(getCurrentIconTheme(resIcon = R.drawable.ic_info_solid)),
            contentDescription = "Info Solid",
            tint = FontRed
        )
        Spacer8Dp()
        AlignVertically {
            Text(
                text = "Ingresa  una ventana de despacho",
                fontSize = ResponsiveTextSize().sp,
                fontWeight = FontWeight.Bold,
                fontFamily = OpenSansRegular,
                textAlign = TextAlign.Start,
                color = FontRed
            )
            Text(
                text = "No pudimos ofrecerte ventanas de despacho, en tus direcciones registradas.",
                fontSize = ResponsiveTextSize().sp,
                fontWeight = FontWeight.Medium,
                fontFamily = OpenSansRegular,
                textAlign = TextAlign.Start,
                color = SpidTheme.colors.colorOnPrimary,
            )
            SpidTextButton(text = "Agregar nueva dirección", onClick = onClick)

        }
    }
}

@Composable
fun BoxedCard(content: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(ColorBackgroundCardPlus)
            .padding(16.dp)
    ) {
        content()
    }
}

@Composable
fun Header(
    onClick: () -> Unit,
    title: String,
    isRetractable: Boolean = false,
    imageUri: Uri? = null
) {
    HeightAlignedRow {
        Icon(
            painter = if (isRetractable)
                painterResource(R.drawable.ic_arrow_back)
            else
                painterResource(R.drawable.ic_arrow_back),
            modifier = Modifier.padding(top = 8.dp, end = 8.dp),
            contentDescription = LocalLocalization.current.get(3, "Icon back"),
            tint = SpidTheme.colors.colorOnPrimary
        )

        Text(
            modifier = Modifier.then(
                if (isRetractable)
                    Modifier.clickable { onClick.invoke() }
                else
                    Modifier
            ),
            text = title,
            fontSize = bodyTextSize().sp,
            color = SpidTheme.colors.colorOnPrimary,
        )

        // The image is drawn only when a Uri is given, and it is passed on as its string form.
        imageUri?.let {
            SpidUrlImage(
                url = it.toString(),
                elevation = 16.dp,
                description = "DESCRIPTION",
            ) {
            }
        }
    }
}
