/*
 * Supplies Jetpack Compose building blocks: alignment wrappers, constraint-layout decoration
 * boxes, time-window rows that restyle on whether the hub is selected, cart and address rows,
 * headers, cards, a dropdown spinner and error texts, plus a CountDownTimer helper. Many rows are
 * built on HeightAlignedRow. Its intrinsic-max height gives AlignVertically's fillMaxHeight boxes
 * a bounded height, so icons and texts centre against the tallest sibling. Several composables
 * take colours as Long values and turn them into Color with toColor before drawing. SpidSpinner
 * keeps its selected text, expanded flag and measured field size in remembered state, and
 * ErrorText is shared by SpidCardLayout1 and SpidSpinner.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.norvilio.reg.spid35app.style.R as StyleR
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import resources.ColorRes
import androidx.compose.material.Card
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import coil.compose.rememberAsyncImagePainter
import resources.DimenResources
import androidx.compose.ui.unit.TextUnit
import resources.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.TextButton
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import coil.compose.AsyncImage

//referenciado para crear la animacion
@Composable
fun animateAlignmentAsState(
    targetBias: Float
): State<Alignment> {
    // animateFloatAsState animates from the previous bias toward targetBias whenever the caller
    // passes a new value. The `by` delegate means the value is read inside the derived state
    // below, so readers follow every animation frame.
    val bias by animateFloatAsState(targetBias)
    // Only the horizontal bias moves; vertical bias 0 keeps content centred vertically. For
    // example, animating from -1 to 1 passes 0 halfway, which lands on Alignment.Center.
    return derivedStateOf { BiasAlignment(bias, 0f) }
}

/**
 * The timer ticks every 1000 ms, but onTick does nothing, so the only effect is one onFinish call
 * after duration. With the default, that is about 3 s after start.
 */
fun startCountdown(duration: Long = 3_000, onFinish: () -> Unit) {
    object : CountDownTimer(duration, 1_000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() { onFinish() }
    }.start()
}

@Composable
fun TimeWindowsConstraintLayout(content: @Composable ConstraintLayoutScope.() -> Unit) {
    // Callers create references in this scope and hand them to ConstrainTop, ConstrainLeft and
    // ConstrainTopLeft, which link new boxes to those references.
    ConstraintLayout(modifier = Modifier.fillMaxWidth(), content = content)
}

@Composable
fun ConstraintLayoutScope.ConstrainTop(
    constrainRef: ConstrainedLayoutReference,
    drawBox: DrawScope.() -> Unit,
    topToTopOf: ConstrainedLayoutReference
) {
    // The box has no content. Everything visible comes from drawBox, drawn behind its bounds. It
    // spans the parent's width and takes its top from another reference's top.
    Box(
        modifier = Modifier
            .drawBehind(drawBox)
            .constrainAs(constrainRef) {
                top.linkTo(topToTopOf.top)
                // Linking both start and end to the parent centres the box horizontally between
                // the parent edges.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .fillMaxWidth()
    )
}

@Composable
fun ConstraintLayoutScope.ConstrainLeft(
    start: Dp,
    constrainRef: ConstrainedLayoutReference,
    drawBox: DrawScope.() -> Unit,
    leftToLeftOf: ConstrainedLayoutReference
) {
    // Padding comes before drawBehind, so the drawing area is shifted right by start. Vertically,
    // the box is pinned to the parent's top and bottom and fills the parent's height.
    Box(
        modifier = Modifier
            .padding(start = start)
            .drawBehind(drawBox)
            .constrainAs(constrainRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // `this.` is needed because the start parameter of type Dp shadows the start
                // anchor inside constrainAs.
                this.start.linkTo(leftToLeftOf.start)
            }
            .fillMaxHeight()
    )
}

@Composable
fun ConstraintLayoutScope.ConstrainTopLeft(
    constrainRef: ConstrainedLayoutReference,
    drawBox: DrawScope.() -> Unit,
    topToTopOf: ConstrainedLayoutReference,
    leftToLeftOf: ConstrainedLayoutReference
) {
    // Both anchors follow other references, top to top and start to start. There is no end link,
    // so the box's horizontal position depends only on leftToLeftOf.
    Box(
        modifier = Modifier
            .drawBehind(drawBox)
            .constrainAs(constrainRef) {
                top.linkTo(topToTopOf.top)
                start.linkTo(leftToLeftOf.start)
            }
            .fillMaxHeight()
    )
}


@Composable
fun timeWindowsContent(
    showIcon: Boolean,
    isTheCurrentHubSelected: Boolean,
    title: String,
    time: String,
    @DrawableRes icon: Int
) {
    // The icon is tinted white when selected and black otherwise. The two 5 dp spacers stay even
    // when showIcon is false, so the text keeps a 5 dp lead-in.
    HeightAlignedRow {
        if (showIcon) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "icon",
                tint = if (isTheCurrentHubSelected) Color.White else Color.Black
            )
        }
        Spacer(modifier = Modifier.width(5.dp))
        // Each text sits in an AlignVertically box, so it is centred against the row's
        // intrinsic-max height.
        AlignVertically {
            timeWindowsTextContent(isTheCurrentHubSelected, title)
        }
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            timeWindowsTextColorContent(isTheCurrentHubSelected, time)
        }
    }
}

/**
 * Composable interno que verifica si es el hub actual seleccionado poder mostrar el estilo H4 de color blanco
 * de otro lado mostrara el estilo H4 pero color negro
 */
@Composable
fun BoxScope.timeWindowsTextContent(
    isTheCurrentHubSelected: Boolean, // preguntara si es el hub que tiene la barra azul
    title: String
) {
    // The selected branch passes no colorText, so h4's default colour applies. Only the unselected
    // branch forces black.
    if (isTheCurrentHubSelected) {
        h4(medium = title, modifier = Modifier.wrapContentWidth())
    } else {
        h4(medium = title, modifier = Modifier.wrapContentWidth(), colorText = Color.Black)
    }
}

/**
 * Composable interno que verifica si es el hub actual seleccionado poder mostrar el estilo h3 de color negro
 * de otro lado mostrara el estilo h3 pero color azul
 */
@Composable
fun BoxScope.timeWindowsTextColorContent(
    isTheCurrentHubSelected: Boolean, // preguntara si es el hub que tiene la barra azul
    title: String
) {
    // wrapContentWidth lets the text keep its natural width inside the AlignVertically box it is
    // placed in.
    if (isTheCurrentHubSelected) {
        h3(bold = title, modifier = Modifier.wrapContentWidth(), colorText = Color.Black)
    } else {
        h3(bold = title, modifier = Modifier.wrapContentWidth(), colorText = ColorCenco.azulCenco)
    }
}


/**
 * The code adds top space rather than measuring any baseline. It pushes the content down by the
 * LocalHeightAlign amount and grows the height by the same amount.
 */
@SuppressLint("UnnecessaryComposedModifier")
@Composable
fun Modifier.alignByFirstBaseline(): Modifier {
    // When no LocalHeightAlign value is provided, the receiver is returned unchanged and no layout
    // step is added.
    val maxFirstBaseline = LocalHeightAlign.current ?: return this

    // rememberUpdatedState lets the layout lambda read the latest pixel value after density or
    // LocalHeightAlign changes. For example, 12 dp at density 2 becomes 24 px.
    val topPadding = rememberUpdatedState(
        with(LocalDensity.current) {
            maxFirstBaseline.roundToPx()
        }
    )

    return this.then(
        Modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Width is unchanged and height grows by the padding. With 24 px padding, a 40 px
                // child reports 64 px and is placed 24 px down.
                layout(
                    width = placeable.measuredWidth,
                    height = placeable.measuredHeight + topPadding.value
                ) {
                    placeable.placeRelative(x = 0, y = topPadding.value)
                }
            }
    )
}

@Composable
internal fun TimeWindowsAnnotatedTextContent(
    content: AnnotatedString,
    isTheCurrentHubSelected: Boolean,
) {
    // Selected content uses h4_Blue with its own styling. Unselected content uses h4 forced to
    // black.
    if (isTheCurrentHubSelected) {
        h4_Blue(
            medium = content,
            modifier = Modifier.wrapContentWidth(),
        )
    } else {
        h4(
            medium = content,
            modifier = Modifier.wrapContentWidth(),
            colorText = Color.Black
        )
    }
}

@Composable
internal fun TimeWindowsAnnotatedIconContent(
    startSpace: Dp,
    endSpace: Dp,
    @DrawableRes icon: Int,
    showIcon: Boolean,
    isTheCurrentHubSelected: Boolean
) {
    // The tint is contentColorFor applied to white or black. That gives the theme's content colour
    // for that background, not white or black itself.
    if (showIcon) {
        Image(
            modifier = Modifier.padding(start = startSpace, end = endSpace),
            painter = painterResource(id = icon),
            contentDescription = "icon",
            colorFilter = if (isTheCurrentHubSelected) ColorFilter.tint(color = contentColorFor(
                Color.White)) else ColorFilter.tint(color = contentColorFor(Color.Black))
        )
    }
}

@Composable
fun timeWindowsAnnotatedContent(
    showIcon: Boolean,
    isTheCurrentHubSelected: Boolean,
    text: AnnotatedString,
    @DrawableRes icon: Int,
    startSpace: Dp = dimen16Dp(),
    endSpace: Dp = dimen14Dp()
) {
    // showIcon is checked here and again inside TimeWindowsAnnotatedIconContent. The 5 dp spacer
    // remains when the icon is hidden.
    HeightAlignedRow {
        if (showIcon) {
            AlignVertically {
                TimeWindowsAnnotatedIconContent(startSpace, endSpace, icon, showIcon, isTheCurrentHubSelected)
            }
        }
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            TimeWindowsAnnotatedTextContent(text, isTheCurrentHubSelected)
        }
    }
}

@Composable
fun AlignCenter(content: @Composable BoxScope.() -> Unit) {
    // AlignVertically fills the height and AlignHorizontally fills the width, so content is
    // centred both ways. This only works when the parent bounds the height, as HeightAlignedRow
    // does.
    AlignVertically {
        AlignHorizontally {
            content()
        }
    }
}

@Composable
fun AlignHorizontally(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = content
    )
}

@Composable
fun AlignVertically(content: @Composable BoxScope.() -> Unit) {
    // fillMaxHeight takes the parent's maximum height. Inside HeightAlignedRow, that is the
    // tallest sibling's intrinsic height, so shorter content is centred against it.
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
    // The icon colour is passed as a Long literal, the form BoldTitleDescriptionWithIcon converts
    // with toColor.
    BoldTitleDescriptionWithIcon(
        "Total recibido por el cajero",
        "Serás redireccionado al portal de pago",
        StyleR.drawable.ic_info_solid,
        0xff00aeef
    )
}

@Composable
fun BlackNotification(
    icon: Int, message: String, color: Long = Color.Unspecified.value.toLong()
) {
    // The card gets 16 dp padding on top, start and end but none at the bottom. Stacked
    // notifications are therefore separated only by their top padding.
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
            // The icon and the message share one colour, converted from the Long parameter.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = color.toColor()
            )
            Spacer8Dp()
            Text(
                text = message,
                fontSize = bodyTextSize(),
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
    // The icon size arrives as Float dp units and is turned back into Dp here. The default
    // 32.dp.value is 32f, which gives 32 dp.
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

            // The title is bold and the description plain. The column is centred vertically
            // against the icon by the surrounding AlignVertically.
            Column {
                Text(
                    text = title,
                    fontSize = bodyTextSize(),
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = description,
                    fontSize = bodyTextSize()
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
    // The row centres its children horizontally within whatever width the modifier gives it.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // A trailing space is appended to the title, so any content that follows is separated from
        // it by one space.
        Text(
            text = "$title ",
            fontSize = bodyTextSize(),
            color = color.toColor()
        )
        content()
    }
}

/**
 * This overload has no content lambda. A call without a trailing lambda resolves here, and a call
 * with one resolves to the overload above.
 */
@Composable
fun rowWithTitle(
    title: String,
    color: Long = Color.Unspecified.value.toLong(),
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = "$title ",
            fontSize = bodyTextSize(),
            color = color.toColor()
        )
    }
}

@Composable
fun DescriptionAndValue(
    title: String,
    titleColor: Long = Color.Unspecified.value.toLong(),
    value: String,
    valueColor: Long = Color.Unspecified.value.toLong()
) {
    // The row has no width modifier, so it wraps its children. The gap between title and value is
    // then the 8 dp spacer.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // A colon is appended to the title, so "Total" is shown as "Total:".
        Text(
            text = "$title:",
            fontSize = bodyTextSize(),
            fontWeight = FontWeight.Bold,
            color = titleColor.toColor()
        )

        Spacer8Dp()

        Text(
            text = value,
            fontSize = bodyTextSize(),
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
    // The selector is always enabled and shows the date icon, whatever the title.
    Column {
        SpidSelector(value, Icons.Rounded.DateRange, title, true)
    }
    // ErrorText is emitted after the Column, at the caller's layout level, so where it lands
    // depends on the caller's container.
    if (error)
        ErrorText()

}

@Preview(showSystemUi = true)
@Composable
fun SpidSpinnerSpider() {
    // The state starts empty, so the error text shows until an item is picked.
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
    // remember seeds selectedText only once from value. Later changes to value do not reset it,
    // although the error checks below read value directly.
    var selectedText by remember { mutableStateOf(value.orEmpty()) }

    var expanded by remember { mutableStateOf(false) }
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // The arrow points up while the menu is open and down while it is closed. Tapping the trailing
    // icon toggles expanded.
    val icon = if (expanded)
        Icons.Rounded.KeyboardArrowUp
    else
        Icons.Rounded.KeyboardArrowDown

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Both typing and picking an item update the local text first and then report upward
        // through onValueChange.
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
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words
            )
        )

        // The message appears whenever the caller's value is null or empty, whatever selectedText
        // currently holds.
        if (value.isNullOrEmpty()) {
            ErrorText()
        }


        // The menu width matches the measured text field. For example, 720 px at density 3 becomes
        // 240 dp. The size is Zero until the field is first positioned, which happens before any
        // tap can open the menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            Modifier
                .width(
                    with(LocalDensity.current){
                        textFieldSize.width.toDp()
                    }
                )
        ) {
            // Inside the loop, label is the item text and shadows the function's label parameter.
            // A click sets the text, closes the menu and reports the item.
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

/**
 * The default colour is derived from error, which is allowed because Kotlin default expressions
 * can read earlier parameters. An explicit color argument overrides it.
 */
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
        // The title uses the derived colour. The description below always uses the theme's
        // colorOnPrimary, bold. Both are indented 8 dp from the start.
        Text(
            text = title,
            color = color.toColor(),
            fontSize = bodyTextSize(),
            textAlign = TextAlign.Start,
            fontFamily = OpenSansRegular,
            modifier = Modifier
                .fillMaxWidth()
                .paddingStart(8.dp)
        )

        Text(
            text = description,
            color = SpidTheme.colors.colorOnPrimary,
            fontSize = bodyTextSize(),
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
 * Private shorthands for one-sided padding, used by AddressItem.
 */
private fun Modifier.paddingBottom(value: Dp): Modifier =
    padding(bottom = value)

private fun Modifier.paddingStart(value: Dp): Modifier =
    padding(start = value)

@OptIn(ExperimentalLayoutApi::class)
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun previewAddress() {
    // error is false, so the title takes the Color.Unspecified-based default.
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
        // highlight switches both the row background and the title colour. The description colour
        // is the same either way.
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

            // The title is capped at two lines and ellipsised. The description has no line limit.
            Text(
                text = title,
                fontSize = bodyTextSize(),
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
                fontSize = bodyTextSize(),
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp,
                color = colorOnPrimary,
                fontFamily = OpenSansRegular,
                textAlign = TextAlign.Start

            )

        }
        // The vertical spacer separates this item from the next one in the list.
        SpacerVertical()

    }
}

@Composable
private fun ErrorText() {
    // The message and its 16 dp start and 4 dp top padding are fixed. Callers decide only whether
    // it appears.
    Text(
        text = "Selecciona un comprobante",
        fontSize = bodyTextSize(),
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
    // The icon is offset 10 dp from the top rather than centred, so it lines up near the first
    // line of text.
    HeightAlignedRow {
        Icon(
            modifier = Modifier.padding(top = 10.dp),
            painter = painterResource(getCurrentIconTheme(resIcon = StyleR.drawable.ic_info_solid)),
            contentDescription = "Info Solid",
            tint = FontRed
        )
        Spacer8Dp()
        AlignVertically {
            Column {
            // Both text sizes come from ResponsiveTextSize(), a number converted to sp here.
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
            // The button is the only interactive part and forwards taps to onClick.
            SpidTextButton(text = "Agregar nueva dirección", onClick = onClick)
            }

        }
    }
}

@Composable
fun BoxedCard(content: @Composable () -> Unit) {
    // The background is applied before the padding, so the colour also covers the 16 dp padded
    // area around the content.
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
    // The arrow icon itself is not clickable. Only the title text reacts to taps.
    HeightAlignedRow {
        Icon(
            painter = if (isRetractable)
                painterResource(StyleR.drawable.ic_arrow_back)
            else
                painterResource(StyleR.drawable.ic_arrow_back),
            modifier = Modifier.padding(top = 8.dp, end = 8.dp),
            contentDescription = LocalLocalization.current.get(3, "Icon back"),
            tint = SpidTheme.colors.colorOnPrimary
        )

        // onClick is wired only when isRetractable is true. Otherwise the title is plain text and
        // onClick is never called.
        Text(
            modifier = Modifier.then(
                if (isRetractable)
                    Modifier.clickable { onClick.invoke() }
                else
                    Modifier
            ),
            text = title,
            fontSize = bodyTextSize(),
            color = SpidTheme.colors.colorOnPrimary,
        )

        // With a non-null imageUri, the image is shown as a card with 16 dp elevation and an empty
        // click handler.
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

@Composable
public fun Header(
    onBackClick: (() -> Unit)? = null,
    title: String? = null,
    showBack: Boolean = true,
) {
    // Every parameter has a default, so a bare Header() call resolves to this overload, since the
    // other one requires onClick and title. The 0.dp border equals Dp.Hairline, which Compose
    // draws 1 px wide. The integer shape values are percentages that round only the bottom
    // corners. The background is a plain rectangle, and only the border follows the rounded shape.
    Box(
        modifier = Modifier
            .background(AppColors.backgroundAlternative())
            .border(
                BorderStroke(0.dp, colorResource(ColorRes.background_alternative)),
                RoundedCornerShape(0, 0, 8, 8)
            )
            .padding(dimen16Dp())
            .fillMaxWidth()
    ) {
        HeightAlignedRow {
            // The back icon appears only when a handler exists and showBack is true. The 10 dp
            // spacer after it stays either way.
            if (onBackClick != null && showBack) {
                Icon(
                    painter = painterResource(resources.DrawableRes.ic_arrow_left_cherry),
                    contentDescription = "backbtn",
                    modifier = Modifier
                        .size(iconSize(), iconSize())
                        .clickable(onClick = onBackClick),
                    tint = AppColors.iconTint()
                )
            }
            Spacer10Dp()
            // The title is skipped for both null and empty strings.
            if (!title.isNullOrEmpty()) {
                boldTitle(title, fontSize = 18.sp, color = AppColors.textColor())
            }
        }
    }
}

/* Row whose height is the maximum intrinsic height of its children. */
@Composable
public fun HeightAlignedRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The intrinsic-max height is what lets fillMaxHeight children stretch to the tallest sibling.
    // Every child must support intrinsic measurement; lazy lists and BoxWithConstraints do not.
    Row(
        modifier = modifier.height(IntrinsicSize.Max)
    ) {
        content()
    }
}

@Composable
public fun HorizontalLine(
    color: Color = Color.Black,
    thickness: Dp = 0.5.dp
) {
    // Nothing here gives the box a height, so it takes the parent's minimum height constraint, and
    // the line is drawn relative to that bottom edge.
    Box(
        modifier = Modifier
            .drawBehind {
                // Shifting by half the stroke keeps the whole line at or above the bottom edge. At
                // density 2 the default 0.5dp is 1px, centred 0.5px up.
                val strokeWidth = thickness.toPx()
                drawLine(
                    color = color,
                    start = Offset(0f, size.height - strokeWidth / 2),
                    end = Offset(size.width, size.height - strokeWidth / 2),
                    strokeWidth = strokeWidth
                )
            }
            .fillMaxWidth()
    )
}

@Composable
fun IconComposable(
    content: @Composable BoxScope.() -> Unit,
    icon: Int,
    modifier: Modifier = Modifier,
    textSize: Dp = 32.dp,
    imageSize: Dp = 32.dp,
    color: Color = Color.White,
    spaceBetween: Dp = defaultIconSpacing(),
    logicHeight: IntrinsicSize = IntrinsicSize.Max
){
    // The icon is centred vertically. The caller's content sits in a box padded on all sides by
    // the margin_5 dimension, after a spacer of spaceBetween.
    HeightAlignedRow(
        modifier = modifier
            .height(logicHeight),
        content = {
            AlignVertically(
                content = {
                    IconRowContent(icon, textSize, imageSize, color)
                }
            )
            SpacerHorizontal(width = spaceBetween)
            // Hosts the caller-supplied content next to the icon
            Box(
                modifier = Modifier
                    .padding(dimensionResource(DimenResources.margin_5)),
                content = content
            )
        }
    )
}

@Composable
fun ItemDeletedProduct(
    productTitle: String = "CARAO VEG SAMPLEMART",
    image: String = "https://images.immediate.co.uk/production/volatile/sites/30/2020/08/roast-beef-recipes-536cd86.jpg"
) {
    // The parameter defaults are sample values. Callers are expected to pass a real title and
    // image.
    Row(
        Modifier
            .padding(vertical = dimensionResource(DimenResources.margin_6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = dimensionResource(DimenResources.margin_10),
        ) {
            // rememberAsyncImagePainter loads the image asynchronously through Coil and keeps the
            // request across recompositions. The square image is clipped to the same 8 dp corners
            // as the card.
            Image(
                painter = rememberAsyncImagePainter(image),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(DimenResources.margin_44))
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        SpacerHorizontal(width = dimensionResource(DimenResources.margin_6))
        // weight(1F) gives the title all width left after the image, and a long title is cut to
        // one line.
        Text(
            text = productTitle,
            style = styleNormal(
                AppColors.providePrimaryText(),
                dimen12Sp(),
                14.sp
            ),
            modifier = Modifier.weight(1F),
            maxLines = 1
        )
    }
}

// Cart row with a label, an info icon that triggers onIconClick, and a value.
@Composable
fun ListItemCartDiscount(
    label: String,
    value: String,
    onIconClick: () -> Unit,
) {
    // Empty title and value strings are passed because ListItemCartStyle shows those strings only
    // when the matching content lambda is null.
    ListItemCartStyle(
        title = "",
        titleContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = label,
                    style = styleBoldRedCherry()
                )
                SpacerHorizontal(dimensionResource(id = R.dimen.margin_8))
                // Color.Unspecified keeps the drawable's own colours. Only this icon, not the
                // label, calls onIconClick.
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimen14Dp())
                        .clickable {
                            onIconClick()
                        },
                    tint = Color.Unspecified
                )
            }
        },
        value = "",
        valueContent = {
            Text(
                text = value,
                style = styleBoldDarkGreen()
            )
        }
    )
}

// Cart row showing a title on the left and a value on the right; custom content
// replaces the plain text when given.
@Composable
fun ListItemCartStyle(
    title: String,
    titleContent: @Composable (() -> Unit)? = null,
    value: String,
    valueContent: @Composable (() -> Unit)? = null,
    boldTitle: Boolean = false,
    boldValue: Boolean = false,
    titleSize: TextUnit = textMedium(),
    valueSize: TextUnit = textMedium(),
    titleColor: Color = defaultTextColor(),
    valueColor: Color = defaultTextColor(),
) {
    // Only a bottom padding of 16 dp is applied, so stacked rows are spaced by it.
    Row(
        modifier = Modifier
            .padding(
                bottom = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A custom lambda fully replaces the plain Text, so boldTitle, titleSize and titleColor
        // have no effect when titleContent is given. The same holds for the value side.
        if (titleContent == null) {
            Text(
                text = title,
                color = titleColor,
                fontSize = titleSize,
                fontWeight = if (boldTitle) FontWeight.Bold else FontWeight.Normal
            )
        } else {
            titleContent()
        }
        // A weighted child makes the row take the full available width and pushes the value to the
        // end edge.
        Spacer(
            modifier = Modifier
                .weight(
                    weight = 1f
                )
        )
        if (valueContent == null) {
            Text(
                text = value,
                color = valueColor,
                fontSize = valueSize,
                fontWeight = if (boldValue) FontWeight.Bold else FontWeight.Normal
            )
        } else {
            valueContent()
        }
    }
}

/**
 * Icon of IconComposable, drawn at the given width and height in the given tint.
 */
@Composable
private fun IconRowContent(icon: Int, width: Dp, height: Dp, tint: Color) {
    Icon(
        painter = painterResource(icon),
        contentDescription = "",
        modifier = Modifier.width(width).height(height),
        tint = tint
    )
}

/**
 * Rounded card holding a column of content. With onClick the whole card is clickable, unless it
 * is disabled, which also dims it.
 */
@Composable
fun SpidCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = surfaceColor(),
    onClick: (() -> Unit)? = null,
    disabled: Boolean = false,
    cornerRadius: Dp = dimen8Dp(),
    content: @Composable ColumnScope.() -> Unit
) {
    // With onClick null, no clickable is added, and disabled only dims the card.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(enabled = !disabled, onClick = onClick)
    } else {
        Modifier
    }
    // Alpha is applied before the click modifier, so the dimming covers the whole card, ripple
    // included. Elevation is 0, so the card casts no shadow.
    Card(
        modifier = modifier
            .alpha(if (disabled) 0.5f else 1f)
            .then(clickModifier),
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        Column(content = content)
    }
}

/**
 * Flat text button in the action colour.
 */
@Composable
fun SpidTextButton(
    text: String,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The default onClick does nothing, so a button without a handler renders but has no effect.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = styleBodyBoldSPrimaryDarkCherry())
    }
}

/**
 * Read-only field showing the chosen value with an icon at its end.
 */
@Composable
fun SpidSelector(
    value: String,
    icon: ImageVector,
    label: String,
    enabled: Boolean
) {
    // readOnly and an empty onValueChange mean the field never changes itself. It always shows the
    // caller's value, and enabled = false greys it out.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(),
        readOnly = true,
        enabled = enabled,
        label = { Text(text = label) },
        trailingIcon = { Icon(icon, contentDescription = "") }
    )
}

/**
 * Image loaded from url on a raised card; a tap calls onClick.
 */
@Composable
fun SpidUrlImage(
    url: String,
    elevation: Dp,
    description: String,
    onClick: () -> Unit
) {
    // AsyncImage loads url through Coil. The click handler is on the card, so a tap anywhere on
    // the image triggers it.
    Card(
        modifier = Modifier.clickable(onClick = onClick),
        elevation = elevation
    ) {
        AsyncImage(model = url, contentDescription = description)
    }
}
