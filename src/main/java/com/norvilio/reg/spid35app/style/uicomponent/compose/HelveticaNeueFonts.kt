package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import resources.FontRes

/**
 * The app's typeface. Every text style of the kit is set in this family.
 */
object HelveticaNeueFonts {
    /**
     * Only these four weights have their own file, and any other weight falls back to the closest one.
     */
    val helveticaNeueFamily: FontFamily = FontFamily(
        Font(
            FontRes.helvetica_neue_regular,
            FontWeight.Normal
        ),
        Font(
            FontRes.helvetica_neue_medium,
            FontWeight.Medium
        ),
        Font(
            FontRes.helvetica_neue_bold,
            FontWeight.Bold
        ),
        Font(
            FontRes.helvetica_neue_light,
            FontWeight.Light
        )
    )
}

/**
 * The app ships no Open Sans file; the platform sans-serif stands in for it.
 */
val OpenSansRegular: FontFamily = FontFamily.SansSerif
