package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen24Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldRedCherry
import resources.DrawableRes
import resources.StringRes

/**
 * The coupon icon with the "add a coupon" text beside it, on the row of an empty coupon.
 */
@Composable
fun CouponIcon() {
    IconComposable(
        content = { normalText(stringResource(StringRes.cupon_add), textStyle = bodyTextStyle()) },
        icon = DrawableRes.ic_cupon,
        textSize = dimen24Dp(),
        imageSize = dimen24Dp()
    )
}

/**
 * The action of an empty coupon row.
 */
@Composable
fun AddButton() {
    Text(stringResource(StringRes.add), style = styleBoldRedCherry())
}

/**
 * The coupon icon at the start of the coupon field, drawn in its own colours.
 */
@Composable
fun CouponIconBox() {
    Icon(
        painter = painterResource(DrawableRes.ic_cupon),
        contentDescription = "",
        modifier = Modifier.width(dimen24Dp()).height(dimen24Dp()),
        tint = Color.Unspecified
    )
}

/**
 * The coupon icon of the field while the coupon is being checked; the same icon as CouponIconBox.
 */
@Composable
fun CouponIconButton() {
    CouponIconBox()
}
