/*
 * Draws a bottom-sheet card: a single centered column stacks an optional icon, a bold title, a
 * justified description with span styling, and a full-width button. The title and description
 * share one gray color, and all text uses the HelveticaNeue family. The button's click only calls
 * onDismissRequest, so the caller decides whether the sheet closes. The description is first
 * converted to a Spannable, then to an AnnotatedString that uses AppColors.spanColor. If
 * buttonText is blank, the button shows a localized default label.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.text.Spannable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import formatting.toSpanned
import resources.ColorRes
import resources.StringRes
import spans.toAnnotatedString

@Suppress("LongParameterList")
@Composable
fun SpidBottomSheetDialog(
   iconContentDescription: String = "",
   iconRes: Int? = null,
   title: String,
   description: String,
   buttonText: String = "",
   onDismissRequest: () -> Unit
) {
   val colorBackground = colorResource(id = ColorRes.background_alternative)
   // Only the two top corners are rounded, by dimen20Dp(). The bottom corners stay square, so the
   // card reads as a sheet that rises from below.
   val shape = RoundedCornerShape(dimen20Dp(), dimen20Dp(), 0.dp, 0.dp)

   Card(shape = shape, backgroundColor = colorBackground) {
      // The order of the modifier chain matters. Padding is applied after fillMaxWidth, so the
      // dimen16Dp() inset sits inside the full width. spacedBy adds dimen16Dp() only between
      // children, never before the first or after the last.
      Column(
         Modifier.fillMaxWidth().padding(dimen16Dp()).wrapContentHeight(),
         verticalArrangement = Arrangement.spacedBy(dimen16Dp()),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         // When iconRes is null, no Image is emitted. spacedBy then adds no gap for it, and the
         // title becomes the first child.
         if (iconRes != null) {
            Image(painter = painterResource(id = iconRes), contentDescription = iconContentDescription)
         }
         Text(
            text = title,
            modifier = Modifier.wrapContentWidth(),
            color = colorResource(id = ColorRes.gray_light_cold_medium),
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
            lineHeight = 24.sp
         )
         // The message is turned into a Spannable and shown as styled annotated text
         Text(
            color = colorResource(id = ColorRes.gray_light_cold_medium),
            text = toAnnotatedString(toSpanned(description) as Spannable, AppColors.spanColor),
            modifier = Modifier.wrapContentWidth(),
            fontSize = 14.sp,
            fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
            textAlign = TextAlign.Justify,
            lineHeight = 24.sp
         )
         // Padding comes after height, so the top padding is taken out of the 48dp rather than
         // added to it. The visible button is shorter than 48dp by dimen8Dp().
         Button(
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.red),
            shape = RoundedCornerShape(dimen14Dp()),
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(top = dimen8Dp()),
            onClick = { onDismissRequest() }
         ) {
            // isBlank() is true for both the default "" and whitespace-only text such as "  ", so
            // either one falls back to StringRes.understood.
            Text(
               text = if (buttonText.isBlank()) stringResource(id = StringRes.understood) else buttonText,
               color = colorResource(id = ColorRes.white),
               fontSize = 16.sp,
               fontWeight = FontWeight.W700,
               fontFamily = HelveticaNeueFonts.helveticaNeueFamily
            )
         }
      }
   }
}
