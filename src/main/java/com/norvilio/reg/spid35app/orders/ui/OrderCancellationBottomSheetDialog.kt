/*
 * Shows a full-screen dimmed overlay with a bottom sheet saying the order can't be cancelled,
 * giving a phone number and mail address to contact and a button that hands control back to the
 * caller. The dialog keeps no state and never hides itself: the caller decides when it is shown
 * and learns only of the button tap through onclickButton. MultiStyleText builds the body by
 * interleaving two text fragments from a string array with the phone and mail values.
 * CommonTextStyle and PinkBoldTextStyle supply the span styles for the plain and highlighted
 * parts.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.HelveticaNeueFonts
import com.norvilio.reg.spid35app.style.uicomponent.compose.buttonTopPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen16Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen20Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen8Dp

import res.ArrayRes
import res.ColorRes
import res.StringRes

/**
 * The backdrop Box sets no click handling, so a tap outside the sheet triggers nothing in this
 * code; only the button reports back.
 */
@Composable
fun OrderCancellationBottomSheetDialog(phone: String, mail: String, onclickButton: () -> Unit) {

    // Dimmed backdrop covering the screen behind the sheet
    Box(
        modifier = Modifier
            .background(color = Color.Black.copy(alpha = 0.7f))
            .fillMaxSize()

    ) {
        // Aligned to BottomCenter inside the full-size Box with only the top corners rounded, so
        // it sits against the bottom edge like a sheet.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(
                topStart = dimen20Dp(),
                topEnd = dimen20Dp()
            ),
            color = colorResource(ColorRes.background_alternative)
        ) {
            // spacedBy puts 16 dp between the title, the body text and the button, on top of the
            // 16 dp padding around all three.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimen16Dp())
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(dimen16Dp()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = LocalContext.current.getString(StringRes.cant_cancel_order_title),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
                    color = colorResource(ColorRes.gray_light_cold_medium),
                    modifier = Modifier.wrapContentSize(),
                    lineHeight = 24.sp
                )
                // Body text with the contact details highlighted.
                MultiStyleText(phone, mail)
                // Padding comes after height in the chain, so the 48 dp includes buttonTopPadding
                // and the drawn button is that much shorter.
                Button(
                    onClick = { onclickButton() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppColors.redPrimary()
                    ), shape = RoundedCornerShape(dimen8Dp()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(top = buttonTopPadding),
                ) {
                    Text(
                        text = stringResource(StringRes.common_continue_shopping),
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.background()
                    )
                }

            }
        }

    }
}
/**
 * Produces fragment 0, then phone, then fragment 1, then mail, alternating plain and highlighted
 * spans, so for fragments A and B the text reads A + phone + B + mail. The array must hold at
 * least two items or indexing fails at runtime; any further items are ignored.
 */
@Composable
fun MultiStyleText(phone: String, mail: String) {

    val context = LocalContext.current
    // Read from resources on every recomposition; the fragment order in the array must match the
    // order the values are appended in.
    val titleText = context.resources.getStringArray(ArrayRes.cant_cancel_order_text).toList()
    val annotatedText = buildAnnotatedString {
        withStyle(style = CommonTextStyle()) {
            append(titleText[0])
        }
        withStyle(
            style = PinkBoldTextStyle()
        ) {
            append(phone)
        }
        withStyle(style = CommonTextStyle()) {
            append(titleText[1])
        }
        withStyle(
            style = PinkBoldTextStyle()
        ) {
            append(mail)
        }

    }

    // Centred with the same 24 sp line height as the title, so wrapped lines of both texts are
    // spaced alike.
    Text(
        text = annotatedText,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp

    )

}

/**
 * Sets no colour, so these spans take the Text's default colour; the size and family match the
 * highlighted spans so the mixed line keeps one height.
 */
@Composable
fun CommonTextStyle() = SpanStyle(
    fontSize = 14.sp,
    fontFamily = HelveticaNeueFonts.helveticaNeueFamily
)
/**
 * Marked composable because colorResource needs a composition; it differs from CommonTextStyle
 * only by colour and bold weight.
 */
@Composable
fun PinkBoldTextStyle() = SpanStyle(
    color = colorResource(ColorRes.v2_primary_dark_cherry),
    fontWeight = FontWeight.Bold,
    fontSize = 14.sp,
    fontFamily = HelveticaNeueFonts.helveticaNeueFamily
)
