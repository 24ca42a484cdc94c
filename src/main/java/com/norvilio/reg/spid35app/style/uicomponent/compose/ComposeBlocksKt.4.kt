package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import resources.DimenResources

/**
 * The row's height follows logicHeight. With the default IntrinsicSize.Max it is as tall as its
 * tallest child, so the icon column has a fixed height to centre against.
 */
@Composable
fun IconComposable(
    boxScope: @Composable BoxScope.() -> Unit,
    icon: Int,
    modifier: Modifier = Modifier,
    textSize: Dp = 32.dp,
    imageSize: Dp = 32.dp,
    color: Color = Color.White,
    spaceBetween: Dp = defaultIconSpacing(),
    logicHeight: IntrinsicSize = IntrinsicSize.Max
){
    HeightAlignedRow(
        modifier = modifier
            .height(logicHeight),
        content = {
            AlignVertically(
                content = {
                    IconRowContent(icon, textSize, imageSize, color)
                }
            )
            SpacerHorizontal(size = spaceBetween)
            // Hosts the caller-supplied content next to the icon
            Box(
                modifier = Modifier
                    .padding(dimensionResource(DimenResources.margin_5)),
                content = boxScope
            )
        }
    )
}

/**
 * Both parameters have defaults, so a call with no arguments shows a fixed sample title and loads
 * a remote image.
 */
@Composable
fun ItemDeletedProduct(
    productTitle: String = "CARAO VEG SAMPLEMART",
    image: String = "https://images.immediate.co.uk/production/volatile/sites/30/2020/08/roast-beef-recipes-536cd86.jpg"
) {
    Row(
        Modifier
            .padding(vertical = dimensionResource(DimenResources.margin_6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = dimensionResource(DimenResources.margin_10),
        ) {
            // Coil loads the image asynchronously. The clip uses the card's 8dp radius so the
            // image corners match the card. A null contentDescription leaves the image
            // unannounced, and the title carries the meaning.
            Image(
                painter = rememberAsyncImagePainter(image),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(DimenResources.margin_44))
                    .clip(RoundedCornerShape(8.dp))
            )
        }
        SpacerHorizontal(size = dimensionResource(DimenResources.margin_6))
        // weight(1F) gives the title only the width left after the image and spacer. With maxLines
        // = 1, a long title is held to one line instead of crowding the image.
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
