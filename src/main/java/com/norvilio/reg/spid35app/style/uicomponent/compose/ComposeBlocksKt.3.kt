package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.ColorRes
import resources.DrawableRes

@Composable
public fun Header(
    onBackClick: (() -> Unit)? = null,
    title: String? = null,
    showBack: Boolean = true,
) {
    // Padding comes after background and border, so both cover the padded area. The Int shape
    // arguments are percentages: only the bottom corners are rounded, at 8% of the shorter side (a
    // 100dp-tall header gets 8dp). The shape applies to the border only.
    Box(
        modifier = Modifier
            .background(AppColors.backgroundAlternative())
            .border(
                BorderStroke(0.dp, colorResource(ColorRes.background_alternative)),
                RoundedCornerShape(0, 0, 8, 8)
            )
            .padding(ComposeDimens.dimen16Dp)
            .fillMaxWidth()
    ) {
        HeightAlignedRow {
            // The back icon needs both a callback and showBack; with either missing it is left
            // out.
            if (onBackClick != null && showBack) {
                Icon(
                    painter = painterResource(DrawableRes.ic_arrow_left_cherry),
                    contentDescription = "backbtn",
                    modifier = Modifier
                        .size(ComposeDimens.accessibilityIconSize, ComposeDimens.accessibilityIconSize)
                        .clickable(onClick = onBackClick),
                    tint = AppColors.iconTint()
                )
            }
            // Added even without the icon, so the title keeps a leading gap.
            Spacer10Dp()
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
    Row(
        modifier = modifier.height(IntrinsicSize.Max)
    ) {
        content()
    }
}

@Composable
public fun HorizontalLine(
    color: Color = Color.Black
) {
    Box(
        modifier = Modifier
            .drawBehind {
                // Shifting by half the stroke keeps the whole line at or above the bottom edge. At
                // density 2 it is 1px, centred 0.5px up.
                val strokeWidth = 0.5.dp.toPx()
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
