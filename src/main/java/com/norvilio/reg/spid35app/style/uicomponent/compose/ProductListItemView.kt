/*
 * Builds one product tile for a product list in Jetpack Compose. ProductListItemView works out a
 * clamped quantity, a grayscale flag and a formatted quantity string, then stacks the image, the
 * name, price and promotion block, and the add/remove button in a Column. It lays an availability
 * alert over the bottom of the tile. The grayscale flag is passed down to each child, and most of
 * them hide prices or promotions with alpha 0, so the hidden elements still take their space. The
 * alert keeps its text in remembered state, which a LaunchedEffect keyed on
 * alertCardLaunchedEffectKey updates.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

import alertcard.AlertCardKey
import formatting.formatUnit
import app.state2.withFormattedPpum
import productview.PpumAndSaleUnitViewType
import productview.PpumFormatter
import productview.ProductViewType
import promotion.util.getPromotionIcon
import resources.R as ResourcesR

/**
 * The default width is read from a dimension resource during composition. The three callbacks are
 * passed unchanged to PlpAddRemoveButton.
 */
@Composable
fun ProductListItemView(
    productModel: ProductModel,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    width: Dp = dimensionResource(id = ResourcesR.dimen.margin_160),
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit,
) {
    // Padding is applied after width, so the horizontal margin_8 sits inside the given width and
    // the content is 2 × margin_8 narrower. The vertical padding is zero.
    val spaceModifier = modifier
        .width(width)
        .padding(dimensionResource(id = ResourcesR.dimen.margin_8), 0.dp)

    // A Box is used so the alert card can overlay the Column, aligned to its bottom start, rather
    // than being placed below it.
    Box(
        modifier = spaceModifier
    ) {
        // The quantity is clamped to at least 1, so formatPpum never receives 0 or a negative
        // total. For example, a quantity of 0 or -2 becomes 1, and 3 stays 3.
        val quantity =
            if (productModel.quantity < 1) 1 else productModel.quantity
        val isProductGrayscale =
            productModel.productViewType is ProductViewType.ProductViewTypeGrayscale
        // A null multiplier becomes 0.0 instead of failing.
        val itemMultiplier = productModel.itemsUnitMultiplier?.toDouble() ?: 0.0
        val formattedPpum = PpumFormatter.formatPpum(
            totalQuantity = quantity,
            itemMultiplier = itemMultiplier,
            measurementUnit = productModel.itemsMeasurementUnit ?: "",
            isDecimalEnabled = true
        )
        // The suffix is the unit only when the unit is exactly "kg". Any other unit, such as "g",
        // and a null unit both give an empty suffix.
        val unitPpum =
            if ((productModel.itemsMeasurementUnit ?: "") == "kg") productModel.itemsMeasurementUnit
                ?: "" else ""

        Column(horizontalAlignment = Alignment.Start) {
            ProductImage(productModel, isProductGrayscale)
            NameOffersAndPricesItem(
                productModel,
                isProductGrayscale,
                isSelected
            )
            // The button text gets the formatted value plus the unit suffix from formatUnit, but
            // the alert card below receives formattedPpum without the suffix.
            val formattedPpumWithUnits = formattedPpum + unitPpum.formatUnit()
            SpacerVertical(dimensionResource(id = ResourcesR.dimen.margin_6))
            // A product with no view type gets ProductViewTypeDefault(false) for the button, while
            // PlpAvailabilityAlertCard draws nothing for the same null.
            PlpAddRemoveButton(
                productViewType = productModel.productViewType ?: ProductViewType.ProductViewTypeDefault(false),
                buttonText = formattedPpumWithUnits,
                onAddItem = onAddItem,
                onDeleteItem = onDeleteItem,
                onSimilarProductsClicked = onSimilarProductsClicked
            )
        }

        // align comes from the enclosing BoxScope, so this modifier only has an effect inside this
        // Box.
        val alert = Modifier.align(Alignment.BottomStart)
        PlpAvailabilityAlertCard(productModel, formattedPpum, alert)
    }
}

/**
 * Draws the first product image in a rounded, elevated Card, then layers badges and a divider or
 * offer label over it inside one Box.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProductImage(
    productModel: ProductModel,
    isProductGrayscale: Boolean,
) {
    // A saturation of 0 removes all colour, so grayscale products show a gray image. A null filter
    // draws the image unchanged.
    val colorFilter = if (isProductGrayscale) {
        val colorMatrix = ColorMatrix()
        colorMatrix.setToSaturation(0f)
        ColorFilter.colorMatrix(colorMatrix)
    } else {
        null
    }

    Box {
        Card(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = ResourcesR.dimen.margin_8)
                ),
            shape = RoundedCornerShape(dimensionResource(id = ResourcesR.dimen.margin_12)),
            elevation = dimensionResource(id = ResourcesR.dimen.margin_2),
            content = {
                GlideImage(
                    model = productModel.images.firstOrNull(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    colorFilter = colorFilter
                )
            }
        )

        // With no badges object, no badge is drawn.
        productModel.badges?.let {
            if (it.bestPrice == true) {
                PlpBadge(
                    ResourcesR.drawable.minimalprice,
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(id = ResourcesR.dimen.margin_8),
                            bottom = dimensionResource(id = ResourcesR.dimen.margin_4)
                        )
                )
            }
            // Both badges anchor at BottomStart with the same start padding. When bestPrice is
            // also shown, this badge's bottom padding grows from margin_4 to margin_44, which
            // stacks it above the other badge instead of on top of it.
            if (it.carefulPrices == true) {
                PlpBadge(
                    ResourcesR.drawable.ic_careful_prices,
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(id = ResourcesR.dimen.margin_8),
                            bottom = dimensionResource(
                                id = if (it.bestPrice == true) ResourcesR.dimen.margin_44 else ResourcesR.dimen.margin_4
                            )
                        )
                )
            }
        }

        // The divider appears only for grayscale products and the offer label only for
        // non-grayscale ones, so they never both appear.
        if (isProductGrayscale) {
            Divider(
                modifier = Modifier.padding(
                    start = dimensionResource(id = ResourcesR.dimen.margin_6),
                    top = dimensionResource(id = ResourcesR.dimen.margin_8)
                )
            )
        }
        if (!isProductGrayscale && productModel.shouldShowOfferLabel) {
            OfferLabel(
                stringResource(id = ResourcesR.string.offer),
                Modifier.padding(
                    start = dimensionResource(id = ResourcesR.dimen.margin_6),
                    top = dimensionResource(id = ResourcesR.dimen.margin_8)
                )
            )
        }
    }
}

/**
 * This function has no wrapper of its own, so the brand and name Column, the price block, the
 * clarification text and the promotion view are emitted straight into the caller's Column, one
 * after another.
 */
@Composable
fun NameOffersAndPricesItem(
    productModel: ProductModel,
    isProductGrayscale: Boolean,
    isSelected: Boolean,
) {
    // The clarification is visible only when the item is selected and the offer label applies.
    val shouldShowClarifications =
        isSelected && productModel.shouldShowOfferLabel

    Column(horizontalAlignment = Alignment.Start) {
        SpacerVertical(dimensionResource(id = ResourcesR.dimen.margin_4))
        Text(
            text = productModel.brand,
            style = styleBodyXXSGrayDarkTypeII(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The fixed margin_36 height gives one-line and two-line names the same height, so the
        // prices below line up across tiles.
        Box(modifier = Modifier.height(dimensionResource(id = ResourcesR.dimen.margin_36))) {
            Text(
                text = productModel.name,
                style = styleBodyXSGrayDarkTypeII(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        SpacerVertical(dimensionResource(id = ResourcesR.dimen.margin_8))
    }
    PriceWithDiscountPLP(
        productModel,
        productModel.displayedPrice,
        productModel.displayedListPrice,
        isProductGrayscale,
        productModel.shouldDisplayOldPrice
    )
    // Once the item is selected, this Text always takes up space. Alpha hides it unless the
    // clarification applies and the product is not grayscale.
    if (isSelected) {
        Text(
            stringResource(id = ResourcesR.string.card_clarifications),
            style = styleNormalGreyLightColdMedium(dimensionResourceToSp(ResourcesR.dimen.margin_8)),
            modifier = Modifier.alpha(if (shouldShowClarifications && !isProductGrayscale) 1f else 0f)
        )
    }

    SpacerVertical(dimensionResource(id = ResourcesR.dimen.margin_6))
    // Only the first displayed promotion of the formatted copy is shown. Whether it is visible
    // depends on the unformatted productModel.displayedPromotions being empty or not.
    val formattedProductModel =
        productModel.withFormattedPpum(
            LocalContext.current,
            ResourcesR.string.price_per_measurement,
            ResourcesR.string.country_iso
        )
    CalculatedPromotionPlpView(
        isProductGrayscale,
        productModel,
        formattedProductModel.displayedPromotions.firstOrNull(),
        modifier = Modifier.alpha(if (isProductGrayscale || productModel.displayedPromotions.isEmpty()) 0f else 1f)
    )
}

/**
 * Shows the current price, and optionally the struck-through list price, in one row, with the
 * sale-unit and per-unit line below.
 */
@Composable
fun PriceWithDiscountPLP(
    productModel: ProductModel,
    displayedPrice: String,
    displayedListPrice: String,
    isProductGrayscale: Boolean,
    shouldShowOldPrice: Boolean = false
) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In grayscale, alpha hides the price but keeps its width, so the spacer and old price
            // stay in place.
            Text(
                text = displayedPrice,
                modifier = Modifier.alpha(if (isProductGrayscale) 0f else 1f),
                style = styleBodyBoldSGrayDarkTypeIII()
            )
            SpacerHorizontal(dimensionResource(id = ResourcesR.dimen.margin_4))
            // The old price is added only when the flag is true. Its font size comes from the
            // margin_11 dimension, converted to sp.
            if (shouldShowOldPrice) {
                Text(
                    text = displayedListPrice,
                    modifier = Modifier
                        .alpha(if (isProductGrayscale) 0f else 1f),
                    textDecoration = TextDecoration.LineThrough,
                    style = styleBodyXXSGrayDarkTypeI()
                        .copy(fontSize = dimensionResourceToSp(ResourcesR.dimen.margin_11))
                )
            }
        }
        ProductPpumAndSaleUnitPLP(productModel = productModel, isProductGrayscale = isProductGrayscale)
    }
}

/**
 * The caller's modifier goes only to the Row. An alpha passed in hides the tag, price and icon,
 * but not the per-unit Text below the Row.
 */
@Composable
fun CalculatedPromotionPlpView(
    isProductGrayscale: Boolean,
    productModel: ProductModel,
    calculatedPromotion: CalculatedPromotion?,
    modifier: Modifier = Modifier
) {
    Column {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tag and its trailing spacer appear only when the promotion text is neither null
            // nor empty.
            calculatedPromotion?.let {
                if (!it.text.isNullOrEmpty()) {
                    PromotionTag(it.text ?: "")
                    SpacerHorizontal(dimensionResource(id = ResourcesR.dimen.margin_4))
                }
            }
            // With no promotion, an empty Text still takes a row's height.
            Text(
                text = calculatedPromotion?.displayedPrice ?: "",
                style = styleBodyBoldSGrayDarkTypeIII()
            )

            SpacerHorizontal(dimensionResource(id = ResourcesR.dimen.margin_4))

            // Show the promotion icon unless the promotion has no name or is the default one
            calculatedPromotion?.let {
                // A promotion named "default" gets no icon, and neither does an empty or null
                // name.
                if (!it.name.isNullOrEmpty() && it.name != "default") {
                    Image(
                        painter = painterResource(id = it.getPromotionIcon()),
                        contentDescription = "",
                    )
                }
            }
        }

        // The per-unit line is capped at 12 dp in height, whether or not it has text.
        Text(
            text = calculatedPromotion?.displayedPpum ?: "",
            style = styleBodyXXSGrayDarkTypeI(),
            modifier = Modifier.heightIn(max = 12.dp)
        )
    }
}

@Composable
fun PlpBadge(badgeRes: Int, modifier: Modifier = Modifier) {
    // Every badge is drawn as a square of side margin_32, whatever the drawable's own size.
    val size = dimensionResource(id = ResourcesR.dimen.margin_32)
    Image(
        painter = painterResource(id = badgeRes),
        contentDescription = "",
        modifier = modifier
            .size(size)
    )
}

@Composable
fun PlpAlertCard(
    text: String,
    modifier: Modifier = Modifier
) {
    // Delegates to BaseAddLabelButtonPlaceholder with the alert background, white text at
    // margin_11 sp, and symmetric margin_18 side padding.
    BaseAddLabelButtonPlaceholder(
        text = text,
        modifier = modifier,
        paddingStart = dimensionResource(id = ResourcesR.dimen.margin_18),
        paddingEnd = dimensionResource(id = ResourcesR.dimen.margin_18),
        textPaddingBetween = dimensionResource(id = ResourcesR.dimen.margin_3),
        paddingBetween = dimensionResource(id = ResourcesR.dimen.margin_8),
        paddingTop = dimensionResource(id = ResourcesR.dimen.margin_3),
        backgroundColor = alertBackground(),
        applyInteractionSource = true,
        textStyle = styleNormalWhite(dimensionResourceToSp(ResourcesR.dimen.margin_11))
    )
}

@Composable
fun PlpAvailabilityAlertCard(
    productModel: ProductModel,
    transformedQuantity: String,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn when productViewType is null. Inside run, this refers to that view type.
    productModel.productViewType?.run {
        // The message is remembered across recompositions. When the key becomes OTHER it is not
        // cleared, so the fade-out still shows the last message instead of blank text.
        var message by remember {
            mutableStateOf("")
        }
        val showMaximum = stringResource(id = ResourcesR.string.maximum_reached)
        // The singular string is chosen only when alertCardMessageQuantity is exactly 1. Any other
        // value, including 0, uses the plural form.
        val availableQuantity = stringResource(
            id = if (productModel.alertCardMessageQuantity == 1)
                ResourcesR.string.available_quantity_unique
            else
                ResourcesR.string.available_quantity
        )
        // transformedQuantity is inserted into the resource string with String.format, which uses
        // the default locale.
        val availableMessage = String.format(availableQuantity, transformedQuantity)
        val alertCardKey = productModel.alertCardLaunchedEffectKey

        // The message only changes when the key asks for an alert to be shown
        LaunchedEffect(alertCardKey) {
            if (alertCardKey != AlertCardKey.OTHER) {
                // A ProductViewTypeMaximumReached view type shows the maximum-reached text. Any
                // other view type shows the available-quantity text.
                message = if (this@run is ProductViewType.ProductViewTypeMaximumReached) showMaximum else availableMessage
            }
        }
        val isVisible = alertCardKey != AlertCardKey.OTHER
        // Visibility follows the key directly, while the text is set by the effect, which runs
        // after composition. On the first frame with a new key, the card can show its previous
        // text.
        AnimatedVisibility(
            visible = isVisible,
            modifier = modifier,
            enter = fadeIn(
                tween(
                    durationMillis = 300
                )
            ),
            exit = fadeOut(
                tween(
                    durationMillis = 300
                )
            )
        ) {
            // The bottom padding lifts the card margin_44 above the bottom edge of the tile's Box.
            PlpAlertCard(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = dimensionResource(id = ResourcesR.dimen.margin_44)
                    )
            )
        }
    }
}

/**
 * Maps the product's sale-unit and per-unit view type to two texts and two visibility flags, then
 * draws them in one row.
 */
@Composable
fun ProductPpumAndSaleUnitPLP(productModel: ProductModel, isProductGrayscale: Boolean) {
    // Only PpumAndSaleUnit and SaleUnitOnly leave this true. Every other branch sets it to false.
    var showSaleUnitText = true
    val showPpumText: Boolean
    val ppumText: String
    val saleUnitText: String
    // The else branch covers a null type and any other subtype, and hides both texts.
    when (val type = productModel.ppumAndSaleUnitViewType) {
        is PpumAndSaleUnitViewType.PpumAndSaleUnit -> {
            ppumText = type.ppum
            saleUnitText = type.saleUnit
            showPpumText = true
        }

        is PpumAndSaleUnitViewType.PpumOnly -> {
            ppumText = type.ppum
            showPpumText = true
            saleUnitText = ""
            showSaleUnitText = false
        }

        is PpumAndSaleUnitViewType.PpumHidden -> {
            saleUnitText = ""
            ppumText = ""
            showSaleUnitText = false
            showPpumText = false
        }

        is PpumAndSaleUnitViewType.SaleUnitOnly -> {
            saleUnitText = type.saleUnit
            ppumText = ""
            showPpumText = false
        }

        else -> {
            saleUnitText = ""
            ppumText = ""
            showSaleUnitText = false
            showPpumText = false
        }
    }
    Row {
        // A hidden sale unit is left out of the row entirely, along with its spacer. The per-unit
        // text is always laid out and only hidden with alpha.
        if (showSaleUnitText) {
            Text(
                text = saleUnitText,
                style = styleBodyBoldXXSGrayDarkTypeI(),
            )
            SpacerHorizontal(dimensionResource(id = ResourcesR.dimen.margin_8))
        }

        // Grayscale products hide the per-unit text even when a value is present.
        Text(
            text = ppumText,
            modifier = Modifier.alpha(
                if (showPpumText && !isProductGrayscale) 1f else 0f
            ),
            style = styleBodyXXSGrayDarkTypeI(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
