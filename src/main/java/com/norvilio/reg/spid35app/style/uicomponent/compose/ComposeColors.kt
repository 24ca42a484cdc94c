package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The palette of the kit. Every colour the composables use is one of these values, so a change
 * here reaches every screen that draws with the kit.
 */
private val Cherry = Color(0xFF8C1D40)
private val CherryDark = Color(0xFF6D1531)
private val RedPrimary = Color(0xFFD0021B)
private val RedCheckout = Color(0xFFE4002B)
private val GrayDark = Color(0xFF333333)
private val GrayDarkTypeI = Color(0xFF3C3C3B)
private val GrayDarkTypeII = Color(0xFF4A4A4A)
private val GrayDarkTypeIII = Color(0xFF575756)
private val GrayDarkTypeIV = Color(0xFF706F6F)
private val GrayNeutral = Color(0xFF9B9B9B)
private val GreyMedium = Color(0xFF8A8A8A)
private val UiGray = Color(0xFFB2B2B2)
private val GrayLight = Color(0xFFE0E0E0)
private val GrayBackground = Color(0xFFF5F5F5)
private val Green = Color(0xFF1E7B34)
private val ErrorLight = Color(0xFFFDECEE)
private val Warning = Color(0xFFF5A623)
private val WarningLight = Color(0xFFFFF6E0)

/**
 * Named colours of the app. The functions are read inside composition; the values may be read
 * anywhere.
 */
object AppColors {
    val CherryRed = Cherry
    val buttonDisabledColor = Cherry
    val grayscaleBorder = UiGray
    val colorWhite = Color.White
    val red = RedPrimary
    val spanColor = Cherry
    val alertBackground = RedPrimary
    val actionText = Cherry

    @Composable
    fun textColor() = GrayDark

    @Composable
    fun accentColor() = Cherry

    @Composable
    fun backgroundAlternative() = GrayBackground

    @Composable
    fun background() = Color.White

    @Composable
    fun iconTint() = Cherry

    @Composable
    fun white() = Color.White

    @Composable
    fun black() = Color.Black

    @Composable
    fun grayDark() = GrayDark

    @Composable
    fun grayDarkTypeI() = GrayDarkTypeI

    @Composable
    fun grayDarkTypeII() = GrayDarkTypeII

    @Composable
    fun grayDarkTypeIII() = GrayDarkTypeIII

    @Composable
    fun grayDarkTypeIV() = GrayDarkTypeIV

    @Composable
    fun grayNeutral() = GrayNeutral

    @Composable
    fun greyMedium() = GreyMedium

    @Composable
    fun uiGray() = UiGray

    @Composable
    fun redCherry() = Cherry

    @Composable
    fun redCheckout() = RedCheckout

    @Composable
    fun redPrimary() = RedPrimary

    @Composable
    fun darkGreen() = Green

    @Composable
    fun alertErrorV2() = RedPrimary

    @Composable
    fun providePrimaryText() = GrayDarkTypeI

    @Composable
    fun unselectedTextColor() = GrayDarkTypeIV

    @Composable
    fun separatorColor() = GrayLight

    @Composable
    fun rippleColor() = Cherry

    @Composable
    fun disabledRippleColor() = UiGray

    @Composable
    fun gi35AppDarkCherry() = CherryDark

    @Composable
    fun gi35AppGrayDark() = GrayDark
}

@Composable
fun actionTextColor() = Cherry

@Composable
fun popUpBackgroundColor() = Color.White

@Composable
fun iconTint() = Cherry

@Composable
fun primaryTextColor() = GrayDark

@Composable
fun secondaryTextColor() = GrayNeutral

@Composable
fun textFieldLabelColor() = GrayDarkTypeIV

@Composable
fun fieldBorderColor() = UiGray

@Composable
fun borderColor() = UiGray

/**
 * Background of the dark notification card; its text and icon use notificationTextColor.
 */
@Composable
fun notificationBackgroundColor() = GrayDarkTypeI

@Composable
fun notificationTextColor() = Color.White

@Composable
fun buttonTextColor() = Color.White

@Composable
fun buttonBackgroundColor() = Cherry

@Composable
fun surfaceColor() = Color.White

@Composable
fun accentColor() = Cherry

@Composable
fun smallButtonTextColor() = Color.White

@Composable
fun bodyTextColor() = GrayDark

@Composable
fun fontGraysLight() = GrayDarkTypeIII

@Composable
fun fontGrayDark() = GrayDark

@Composable
fun colorDarkCherry() = Cherry

@Composable
fun colorGrayDark() = GrayNeutral

@Composable
fun defaultTextColor() = GrayDark

/**
 * Background of the alert card laid over a product, under white text.
 */
@Composable
fun alertBackground() = GrayDarkTypeI

@Composable
fun rippleColor() = Cherry

@Composable
fun rippleColorDisabled() = UiGray

@Composable
fun cursorColor() = Cherry

/**
 * Start band of an error notification; the body of the notification is colorErrorIconBackground.
 */
@Composable
fun colorErrorBackground() = RedPrimary

@Composable
fun colorWarningBackground() = Warning

@Composable
fun colorDarkBackground() = GrayDark

@Composable
fun colorCardNotificationBackground() = GrayDarkTypeI

@Composable
fun colorErrorIconBackground() = ErrorLight

@Composable
fun colorWarningIconBackground() = WarningLight

val dialogBackgroundColor = Color.White

/**
 * Background of the dark dialog card, under white text.
 */
val styleBackgroundContainer = GrayDarkTypeI

val Background = Color.White

val GeneralError = RedPrimary

val FontRed = RedPrimary

val ColorOnPrimaryPlus = GrayDarkTypeII

val ColorBackgroundCardPlus = GrayBackground

val colorOnPrimary = GrayDark

val GreenColorCl = Green

/**
 * Error red as an ARGB Long, for the composables that take their colours as Long.
 */
const val RedText: Long = 0xFFD0021B

/**
 * The card and text colours of the older card composables.
 */
class SpidColors(
    val colorBackgroundCard: Color,
    val colorBackgroundCardPlus: Color,
    val colorErrorText: Color,
    val colorOnPrimary: Color,
)

object SpidTheme {
    val colors = SpidColors(
        colorBackgroundCard = Color.White,
        colorBackgroundCardPlus = GrayBackground,
        colorErrorText = RedPrimary,
        colorOnPrimary = GrayDark,
    )
}

object ColorCenco {
    val azulCenco = Color(0xFF0055A5)
}

/**
 * Turns a colour held in a Long back into a Color. Two forms reach here: a packed Color.value
 * (the defaults pass Color.Unspecified.value) and a plain ARGB number such as 0xff00aeef. A packed
 * sRGB colour keeps its ARGB in the upper 32 bits, so a value with those bits empty is read as
 * ARGB.
 */
fun Long.toColor(): Color = when {
    this == Color.Unspecified.value.toLong() -> Color.Unspecified
    this ushr 32 == 0L -> Color(this)
    else -> Color(this.toULong())
}
