/*
 * Shows a cart button: a toolbar icon with a ripple click and a badge with the item count. Whether
 * the button can be clicked depends on count. An enabled button is tinted dark cherry and a
 * disabled one dark gray. The whole box merges into one accessibility node labelled from a string
 * resource, so the icon and badge image carry no description of their own.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.R

@Composable
fun CartIcon(
    count: Int,
    onCartIconClicked: () -> Unit
) {
    // A negative count such as -1 disables the button: no clicks and a gray tint. A count of 0 is
    // enabled but shows no badge.
    val isEnabled = count > -1

    val cartButtonDescription = stringResource(R.string.cart_button_description)

    // remember keeps one interaction source across recompositions. Because padding comes after
    // clickable, the 1 dp inset still belongs to the clickable, rippling area.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = isEnabled,
                onClick = onCartIconClicked
            )
            .padding(1.dp)
            .semantics(mergeDescendants = true) {
                // With descendants merged, screen readers get one node with this label together
                // with the badge number.
                contentDescription = cartButtonDescription
            }
            .wrapContentSize()
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_cart_toolbar),
            contentDescription = null,
            tint = if (isEnabled) {
                colorDarkCherry()
            } else {
                colorGrayDark()
            },
        )
        // Badge with the item count; counts above 99 leave the badge empty
        if (isEnabled && count > 0) {
            // The badge is pinned to the top-end corner of the icon box, inset by 1 dp on each
            // side.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 1.dp, end = 1.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.background_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .wrapContentSize(Alignment.Center)
                )
                // The background image and this column are both centred in the same box, so the
                // number sits on top of the badge graphic.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .wrapContentSize(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A count of 99 still shows "99". At 100 the badge image is drawn but holds no
                    // text.
                    Text(
                        text = if (count <= 99) count.toString() else "",
                        style = styleBodyBoldXXSWhite().merge(TextStyle(textAlign = TextAlign.Center))
                    )
                }
            }
        }
    }
}
