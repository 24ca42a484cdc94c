package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.BoxSeparator
import com.norvilio.reg.spid35app.style.uicomponent.compose.CenteredContent
import com.norvilio.reg.spid35app.style.uicomponent.compose.LinearRecycler
import com.norvilio.reg.spid35app.style.uicomponent.compose.ListItemCartStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.Spacer8Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.checkoutBottomButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen0Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen10Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dividerColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleAmount
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldBlack
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleNormal
import resources.ColorRes
import resources.DimenResources
import resources.StringRes

/**
 * Bottom sheet listing the applied discounts, the coupon discount (when present)
 * and the total discount.
 */
@Composable
fun BottomSheetDiscountsDetail(
    discountList: List<DiscountItem>,
    cuponDiscountFormatted: String,
    totalDiscountFormatted: String,
    dismiss: () -> Unit
) {

    val height = remember { mutableStateOf(0f) }

    // The padding comes before the background in the modifier chain, so the top 70dp is left
    // unpainted and the content behind the sheet shows through there.
    val paddingTopModifier = Modifier.padding(top = 70.dp)

    // Only the top corners take the dimen0Dp radius; the bottom corners stay square.
    Box(
        modifier = paddingTopModifier
            .fillMaxWidth()
            .background(
                colorResource(id = ColorRes.gray_light),
                shape = RoundedCornerShape(dimen0Dp(), dimen0Dp(), 0.dp, 0.dp)
            )
    ) {
        Column(modifier = Modifier.padding(horizontal = dimen10Dp())) {
            // The 50dp box sets a fixed height for the drag handle area, independent of the
            // indicator's own size.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxSize()
            ) {
                CenteredContent {
                    BottomSheetIndicator()
                }
            }

            Text(
                modifier = Modifier,
                text = stringResource(id = StringRes.my_discounts),
                style = styleBoldBlack(dimensionResourceToSp(id = DimenResources.margin_16))
            )
            Spacer8Dp(dimensionResource(DimenResources.margin_8))
            // Inside the Column, weight(1f) gives the list only the height left over by the fixed
            // rows, so a long discount list scrolls instead of pushing the totals and the button
            // off screen.
            LinearRecycler(
                modifier = Modifier.weight(1f),
                itemsList = discountList,
                content = { discount -> DiscountRow(discount) }
            )

            BoxSeparator(dividerColor(), thickness = 1.dp)
            Spacer8Dp(dimensionResource(DimenResources.margin_12))

            // An empty string hides the coupon row together with its trailing spacer, so the total
            // keeps the same gap above it either way.
            if (cuponDiscountFormatted.isNotEmpty()) {
                ListItemCartStyle(
                    "",
                    leftContent = { CouponDiscountTitle() },
                    "",
                    rightContent = {
                        Text(
                            text = cuponDiscountFormatted,
                            style = styleAmount()
                        )
                    }
                )
                Spacer8Dp(dimensionResource(DimenResources.margin_12))
            }
            // The total row is always shown, even when the discount list is empty.
            ListItemCartStyle(
                "",
                leftContent = { TotalDiscountsTitle() },
                "",
                rightContent = {
                    Text(
                        text = totalDiscountFormatted,
                        style = styleAmount(dimensionResourceToSp(id = DimenResources.margin_16))
                    )
                }
            )
            Spacer8Dp(dimensionResource(DimenResources.margin_12))

            Text(
                modifier = Modifier,
                text = stringResource(id = StringRes.promotions_not_stacking_title),
                style = styleNormal(dimensionResourceToSp(id = DimenResources.margin_10))
            )
            Spacer8Dp(dimensionResource(DimenResources.margin_12))

            // The button is always enabled and only calls dismiss; closing the sheet is left to
            // the caller.
            checkoutBottomButton(
                text = stringResource(id = StringRes.back_to_checkout),
                height = dimensionResource(DimenResources.margin_48),
                enabled = true,
                onClick = dismiss
            )

            Spacer8Dp(dimensionResource(DimenResources.margin_14))
        }
    }
}
