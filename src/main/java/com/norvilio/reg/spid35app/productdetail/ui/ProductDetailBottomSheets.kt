/*
 * Builds the product detail bottom sheet in Compose: a white, top-rounded panel with a fixed
 * header above a scrolling column. The column shows features, description, reference code and
 * markings. BottomSheetDetailContent composes the header and sections and only forwards close
 * presses to its caller. When tag is "descriptionPosition", the spacer above the description
 * subtitle reports its layout position and the column animates to that offset. The helper
 * composables give text the sheet's shared horizontal inset.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.HtmlText
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerHorizontal
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerVertical
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.norvilio.reg.spid35app.style.uicomponent.compose.flatButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyXSGrayDarkTypeIII
import kotlinx.coroutines.launch
import resources.DimenResources
import resources.DrawableRes
import resources.R

/**
 * The empty content description leaves the icon without a spoken label. This lambda is passed as
 * the close button's content.
 */
internal val closeIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = DrawableRes.ic_close_gray_light_cold_medium),
        contentDescription = "",
        modifier = Modifier.size(dimensionResource(DimenResources.margin_24)),
    )
}

/**
 * With the default empty tag, no automatic scroll is requested.
 */
@Composable
fun BottomSheetDetailContent(
    productModel: ProductModel,
    tag: String = "",
    onClosePressed: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Starts true and is set false during the first composition, so the positioning modifier is
    // attached only then.
    var isScrollingToPosition by remember { mutableStateOf(true) }

    // Padding comes before the background, so the top strip stays transparent and the white panel
    // starts below it.
    Box(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.margin_160))
            .background(
                color = AppColors.white(),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.margin_14),
                    topEnd = dimensionResource(R.dimen.margin_14)
                )
            )
    ) {
        Column(
            modifier = Modifier.fillMaxHeight()
        ) {
            // The header sits outside the scrolled column, so it stays visible while the content
            // scrolls.
            ProductDetailBottomSheetHeader(onClosePressed = { onClosePressed() })
            Column(
                modifier = Modifier.verticalScroll(state = scrollState)
            ) {
                // After ?. the value is non-null, so this check only drops an empty string; a null
                // or empty name skips the whole features block.
                productModel.complementName?.takeIf { !it.isNullOrEmpty() }
                    ?.let {
                        SpacerVertical(height = dimensionResource(R.dimen.margin_16))
                        BottomSheetSubtitle(text = stringResource(R.string.features_subtitle))
                        SpacerVertical(height = dimensionResource(R.dimen.margin_8))
                        BottomSheetHtmlText(text = it)
                    }
                // This spacer marks where the description starts and serves as the scroll target.
                SpacerVertical(
                    height = dimensionResource(R.dimen.margin_16),
                    modifier = Modifier.then(
                        // Solo en la primera composición se registra el desplazamiento a la descripción
                        if (isScrollingToPosition) {
                            // This state is written during composition, so later passes attach a
                            // plain Modifier and request no further scroll.
                            isScrollingToPosition = false
                            // The y value is relative to the column content and does not depend on
                            // the scroll offset. For example, with 300 px of features above, y is
                            // 300 and the scroll moves to 300, limited by the scroll range.
                            Modifier.onGloballyPositioned { coordinates ->
                                if (tag == "descriptionPosition") {
                                    // Calcula la posición relativa al padre
                                    coroutineScope.launch {
                                        // animateScrollTo suspends, so it runs in the remembered
                                        // scope rather than in the layout callback.
                                        scrollState.animateScrollTo(coordinates.positionInParent().y.toInt())
                                    }
                                }
                            }
                        } else {
                            Modifier
                        }
                    )
                )
                // The description subtitle is always shown, even when there is no description
                // text.
                BottomSheetSubtitle(text = stringResource(R.string.description_subtitle))
                if (productModel.description.isNotEmpty()) {
                    SpacerVertical(height = dimensionResource(R.dimen.margin_16))
                    BottomSheetHtmlText(text = productModel.description)
                }
                SpacerVertical(height = dimensionResource(R.dimen.margin_16))
                // A null refId skips both the code line and its trailing spacer. For refId 1234,
                // the text reads as the label followed by ": 1234".
                productModel.refId?.let { refId ->
                    val code = stringResource(R.string.code_label) + ": $refId"
                    Text(
                        text = code,
                        style = styleBodyXSGrayDarkTypeIII().copy(fontSize = dimensionResourceToSp(R.dimen.margin_12)),
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16))
                    )
                    SpacerVertical(height = dimensionResource(R.dimen.margin_16))
                }
                showMarkingsSection(
                    markings = productModel.flagNutricional,
                    spaceHorizontal = dimensionResource(R.dimen.margin_16)
                )
            }
        }
    }
}

/**
 * Wraps HtmlText with the sheet's 16 horizontal inset; fontSize is passed through unchanged.
 */
@Composable
fun BottomSheetHtmlText(
    text: String,
    fontSize: Float = 12f,
) {
    HtmlText(
        text = text,
        fontSize = fontSize,
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16))
    )
}

@Composable
fun BottomSheetSubtitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The padding is appended after the caller's modifier, so the caller's modifiers apply outside
    // the inset.
    showSubtitleText(
        text = text,
        modifier = modifier.padding(horizontal = dimensionResource(R.dimen.margin_16))
    )
}

@Composable
fun ProductDetailBottomSheetHeader(
    onClosePressed: () -> Unit
) {
    // Its top corner radius matches the panel, and the elevation shadow separates the header from
    // the content scrolling beneath it.
    Surface(
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.margin_14),
            topEnd = dimensionResource(R.dimen.margin_14)
        ),
        elevation = dimensionResource(R.dimen.margin_15)
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.margin_16),
                vertical = dimensionResource(R.dimen.margin_12)
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the title take the remaining width, which pins the close button to the
            // end.
            showSubtitleText(
                text = stringResource(R.string.about_this_product),
                modifier = Modifier.weight(1f)
            )
            SpacerHorizontal(width = dimensionResource(R.dimen.margin_8))
            // A press only calls the caller's callback; closing the sheet is left to that caller.
            flatButton(
                onClick = { onClosePressed() },
                modifier = Modifier.size(dimensionResource(R.dimen.margin_24)),
                shape = RoundedCornerShape(dimensionResource(R.dimen.margin_4)),
                content = closeIcon,
            )
        }
    }
}
