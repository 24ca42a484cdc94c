/*
 * Draws a product detail page with Jetpack Compose, using a view model created from the supplied
 * factory to load the product, hold the cart state and raise one-off events. productDetailScreen
 * sends ProductDetailIntent values for loading, cart actions and dialog dismissals. It observes
 * the view model's LiveData fields and redraws the image pager, name and prices, text sections,
 * markings, the bottom add/remove card and stacked overlays. The smaller composables above it are
 * the building blocks of that page and can be reused on their own. Product views are logged when
 * the product first arrives and again on each resume; sharing goes through a view-model event that
 * calls shareProduct.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import alertcard.AlertCardKey
import analytics.AnalyticsLogger
import app.analytics.ProductAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlertCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.ClickableBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.DismissibleBanner
import com.norvilio.reg.spid35app.style.uicomponent.compose.InScreenErrorMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.HtmlText
import com.norvilio.reg.spid35app.style.uicomponent.compose.LoadingOverlay
import com.norvilio.reg.spid35app.style.uicomponent.compose.NotificationMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.ProductDetailTopBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.PromotionTag
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerHorizontal
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerVertical
import com.norvilio.reg.spid35app.style.uicomponent.compose.alertCardTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.AdultConfirmationDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.ImageGalleryDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.MessageDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.highlightedOfferTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.imageCounterTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.offerTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.oldPriceTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.outOfStockBackgroundColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.ppumTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.productNameTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.promotionPpumTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.promotionPriceTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.saleUnitTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.CartErrorType
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ScreenNotification
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallCornerRadius
import com.norvilio.reg.spid35app.style.uicomponent.compose.subtitleTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.surfaceColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import deeplinkresources.R as DeeplinkR
import measureunit.toUnitSuffix
import notification.NotificationType
import pricing.PriceFormatter
import productevents.ProductDetailUiEvent
import productintents.ProductDetailIntent
import productview.PpumAndSaleUnitViewType
import productview.ProductViewType
import productview.QuantityFormatter
import productdetail.viewmodel.ProductDetailViewModel
import promotion.util.getPromotionIcon
import uiresources.R

/**
 * Maps a nutritional marking code to its icon. Codes not listed here are dropped by
 * showMarkingsSection, so a new code shows up on screen only once it has an entry in this map.
 */
private val markingIcons = mapOf(
    "SATURED_FAT" to R.drawable.ic_marking_fat,
    "SUGAR" to R.drawable.ic_marking_sugar,
    "CALORIES" to R.drawable.ic_marking_calories,
    "SODIUM" to R.drawable.ic_marking_sodium,
)

@Composable
fun showPpumAndSaleUnit(
    productModel: ProductModel,
    isRestricted: Boolean,
) {
    // Splits the view type into an optional price-per-unit text and an optional sale-unit text.
    // Any view type other than the three listed yields two nulls, and the row below then stays
    // empty.
    val (ppum, saleUnit) = when (val viewType = productModel.ppumAndSaleUnitViewType) {
        is PpumAndSaleUnitViewType.PpumAndSaleUnit -> viewType.ppum to viewType.saleUnit
        is PpumAndSaleUnitViewType.SaleUnitOnly -> null to viewType.saleUnit
        is PpumAndSaleUnitViewType.PpumOnly -> viewType.ppum to null
        else -> null to null
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A spacer follows the ppum text even when no sale unit comes after it, so the row's
        // trailing gap stays the same in both cases.
        if (ppum != null) {
            Text(text = ppum, style = ppumTextStyle())
            SpacerHorizontal(dimensionResource(R.dimen.margin_8))
        }
        // A restricted product keeps its price-per-unit text but hides the sale unit.
        if (saleUnit != null && !isRestricted) {
            Text(text = saleUnit, style = saleUnitTextStyle())
        }
    }
}

/**
 * Subtitle with 16dp above and 8dp below; the vertical spacing comes first in the modifier chain,
 * after any padding the caller has added.
 */
@Composable
fun showSubtitle(text: String, modifier: Modifier = Modifier) {
    showSubtitleText(
        text = text,
        modifier = modifier
            .padding(
                top = dimensionResource(R.dimen.margin_16),
                bottom = dimensionResource(R.dimen.margin_8),
            )
    )
}

/**
 * The default font size converts a dimension resource into sp through dimensionResourceToSp, so it
 * follows the app's dimension values rather than a fixed number.
 */
@Composable
fun showSubtitleText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = dimensionResourceToSp(R.dimen.margin_14),
) {
    // Always a single line: a long subtitle is cut with an ellipsis instead of wrapping, and its
    // line height is taken from the 24dp dimension converted to sp.
    Text(
        text = text,
        modifier = modifier,
        lineHeight = dimensionResourceToSp(R.dimen.margin_24),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = subtitleTextStyle(fontSize = fontSize),
    )
}

@Composable
fun showSubtitleWithArrow(text: String) {
    Row(
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.margin_16),
            bottom = dimensionResource(R.dimen.margin_8),
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the arrow leaves free, so the arrow stays pinned
        // at the end even when the text is ellipsized.
        showSubtitleText(text = text, modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_blue),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.margin_24)),
        )
    }
}

/**
 * Clickable section made of a title with an arrow and a short HTML preview of the text. It is
 * drawn only when the text is non-null and also non-empty, or when showWhenEmpty is set. For
 * example, null text hides the section in every case, while "" shows a title with an empty preview
 * only if showWhenEmpty is true.
 */
@Composable
fun showTextAndArrowSection(
    text: String?,
    title: String,
    withDivider: Boolean = true,
    lineHeight: Float = 12f,
    showWhenEmpty: Boolean = false,
    onClick: () -> Unit,
) {
    if (text != null && (text.isNotEmpty() || showWhenEmpty)) {
        // The divider sits outside the clickable box, so taps on it do nothing.
        if (withDivider) {
            showDivider(Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16)))
        }
        // The whole box, title and preview together, forwards taps to onClick.
        ClickableBox(onClick = { onClick() }) {
            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16))) {
                showSubtitleWithArrow(title)
                showDescriptionHtml(text, lineHeight)
                SpacerVertical(dimensionResource(R.dimen.margin_8))
            }
        }
    }
}

/**
 * Small rounded label with a single line of centred text. isHighlighted switches both the
 * background colour and the text style together.
 */
@Composable
fun showWidgetOffer(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit? = null,
    backgroundColor: Color = colorResource(R.color.purple_lavanda),
    highlightedBackgroundColor: Color = colorResource(R.color.york_yellow),
    isHighlighted: Boolean = false,
) {
    // When lineHeight is not given it equals fontSize (fontSize * 1), so the default 12.sp gives a
    // 12.sp line height.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = if (isHighlighted) highlightedBackgroundColor else backgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.margin_4)),
            )
            .padding(dimensionResource(R.dimen.margin_8)),
        textAlign = TextAlign.Center,
        lineHeight = lineHeight ?: (fontSize * 1),
        maxLines = 1,
        style = if (isHighlighted) {
            highlightedOfferTextStyle(fontSize = fontSize)
        } else {
            offerTextStyle(fontSize = fontSize)
        },
    )
}

/**
 * Logs a view-item analytics event for the product. Nothing is logged when productData is null.
 * The list name is replaced by a fixed dynamic-link label when the page was opened from a dynamic
 * link. The quantity is always sent as 1 and the currency code comes from the formatter for the
 * given country.
 */
internal fun trackProductView(
    productData: ProductModel?,
    countryIso: String,
    isDynamicLink: Boolean,
    formatter: PriceFormatter,
    analyticsLogger: AnalyticsLogger,
    promotion: String?,
) {
    productData?.let { currentProduct ->
        analyticsLogger.logViewItem(
            ProductAnalytics(
                currentProduct.itemId,
                currentProduct.name,
                currentProduct.categoryTree,
                "",
                currentProduct.brand,
                currentProduct.price,
                formatter.currencyCode(countryIso),
                "",
                if (isDynamicLink) "PDP BY DYNAMICLINKS" else currentProduct.itemListName,
                1L,
                promotion = promotion,
            )
        )
    }
}

/**
 * Builds a share link for the product from the base deep-link URL resource, opens the system share
 * chooser with a plain-text message containing it, and then logs the share.
 */
fun shareProduct(
    context: Context,
    productModel: ProductModel,
    analyticsLogger: AnalyticsLogger,
) {
    val shareIntent = Intent()
    // Uri.Builder appends query parameters to whatever query the base URL already has and encodes
    // their values. For example, item id "123" adds url=123&url_target=_product.
    val deepLinkBuilder = Uri
        .parse(context.resources.getString(DeeplinkR.string.base_url_deeplink))
        .buildUpon()
    deepLinkBuilder.appendQueryParameter("url", productModel.itemId)
    deepLinkBuilder.appendQueryParameter("url_target", "_product")
    // ACTION_SEND with a text MIME type and the link placed in EXTRA_TEXT lets any app that
    // accepts shared text receive the message.
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "text/*"
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        context.getString(
            R.string.share_product_message,
            deepLinkBuilder.toString(),
        )
    )
    Intent.createChooser(
        shareIntent, null
    )
    // The analytics call below runs only after startActivity returns.
    context.startActivity(Intent.createChooser(shareIntent, null))
    analyticsLogger.logShareProduct(productModel.itemId)
}

/**
 * Square badge icon of the given size, drawn without a content description.
 */
@Composable
fun showBadgeMark(
    @DrawableRes icon: Int,
    iconSize: Dp,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(icon),
        contentDescription = "",
        modifier = modifier.size(iconSize),
    )
}

/**
 * One promotion row, 24dp high. It shows an optional tag, the promotion price, an optional price
 * per unit, and an icon when the promotion has a real name.
 */
@Composable
fun showCalculatedPromotion(
    calculatedPromotion: CalculatedPromotion,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.height(dimensionResource(R.dimen.margin_24)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tag is drawn only for non-null, non-empty text. The ?: "" below only satisfies the
        // nullable type.
        if (!calculatedPromotion.text.isNullOrEmpty()) {
            PromotionTag(calculatedPromotion.text ?: "")
            SpacerHorizontal(dimensionResource(R.dimen.margin_8))
        }
        Text(text = calculatedPromotion.displayedPrice, style = promotionPriceTextStyle())
        SpacerHorizontal(dimensionResource(R.dimen.margin_8))
        // An empty displayedPpum leaves out both the text and its trailing spacer, so the icon
        // moves up next to the price.
        if (calculatedPromotion.displayedPpum.isNotEmpty()) {
            Text(text = calculatedPromotion.displayedPpum, style = promotionPpumTextStyle())
            SpacerHorizontal(dimensionResource(R.dimen.margin_8))
        }
        val promotionName = calculatedPromotion.name
        // A null or empty name, or the literal name "default", shows no icon.
        if (!promotionName.isNullOrEmpty() && promotionName != "default") {
            Image(
                painter = painterResource(calculatedPromotion.getPromotionIcon(true)),
                contentDescription = "",
            )
        }
    }
}

/**
 * Description sections pass showWhenEmpty = true, so an empty description still shows its title
 * and arrow. Only a null description would hide it, and the parameter type does not allow null.
 */
@Composable
fun showDescriptionSection(description: String, withDivider: Boolean, onClick: () -> Unit) {
    showTextAndArrowSection(
        text = description,
        title = stringResource(
            id = R.string.description_subtitle
        ),
        withDivider = withDivider,
        showWhenEmpty = true,
        onClick = {
            onClick()
        },
    )
}

/**
 * Features are hidden when complementName is null or empty, because the default showWhenEmpty is
 * false.
 */
@Composable
fun showFeaturesSection(features: String?, withDivider: Boolean, onClick: () -> Unit) {
    showTextAndArrowSection(
        text = features,
        title = stringResource(
            id = R.string.features_subtitle
        ),
        withDivider = withDivider,
        onClick = {
            onClick()
        },
    )
}

/**
 * Row of nutritional marking icons under a divider and a subtitle. spaceHorizontal only indents
 * the divider and subtitle; the icons take their own padding.
 */
@Composable
fun showMarkingsSection(
    markings: List<String>?,
    spaceHorizontal: Dp = dimensionResource(R.dimen.margin_0),
) {
    // Keeps only codes that have an icon, in their original order. Duplicates are kept, so a
    // repeated code draws its icon twice.
    val validMarkings =
        markings?.filter { markingIcons[it] != null }
    // A null list, an empty list, or a list of only unknown codes draws nothing at all, not even
    // the divider.
    if (!validMarkings.isNullOrEmpty()) {
        showDivider(Modifier.padding(horizontal = spaceHorizontal))
        showSubtitle(
            stringResource(id = R.string.marking_subtitle),
            Modifier.padding(horizontal = spaceHorizontal),
        )
        Row {
            // The outer icons get 16dp on the side facing the screen edge and 8dp toward their
            // neighbours. With three markings the paddings are 16/8, 8/8 and 8/16, so adjacent
            // icons sit 16dp apart. A single marking gets 16dp on both sides.
            validMarkings.forEachIndexed { index, marking ->
                val iconRes = markingIcons[marking]
                // This check always passes after the filter above; it only narrows the nullable
                // map lookup.
                if (iconRes != null) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(
                                    if (index == 0) R.dimen.margin_16 else R.dimen.margin_8
                                ),
                                end = dimensionResource(
                                    if (index == validMarkings.size - 1) R.dimen.margin_16 else R.dimen.margin_8
                                ),
                            )
                            .size(dimensionResource(R.dimen.margin_64)),
                    )
                }
            }
        }
        SpacerVertical(dimensionResource(R.dimen.margin_8))
    }
}

/**
 * Name, prices, card clarification and up to two promotions. Apart from the name, all price
 * content is hidden when the product is out of stock.
 */
@Composable
fun showNameOffersAndPrices(
    productModel: ProductModel,
    withOffer: Boolean,
    isOutOfStock: Boolean,
) {
    // The card-clarification caption needs both the feature flag passed as withOffer and the
    // product's own offer flag.
    val isOfferVisible = withOffer && productModel.shouldShowOfferLabel

    Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16))) {
        Text(text = productModel.name, style = productNameTextStyle())
        SpacerVertical(dimensionResource(R.dimen.margin_4))
        if (!isOutOfStock) {
            // This call runs only when isOutOfStock is false, so isRestricted is false here and
            // the sale unit shows whenever the view type provides one.
            showPriceWithDiscount(
                productModel = productModel,
                isRestricted = isOutOfStock,
                displayedPrice = productModel.displayedPrice,
                displayedListPrice = productModel.displayedListPrice,
                shouldDisplayOldPrice = productModel.shouldDisplayOldPrice,
            )
            SpacerVertical(dimensionResource(R.dimen.margin_4))
            if (isOfferVisible) {
                Text(
                    text = stringResource(id = R.string.card_clarifications),
                    style = captionTextStyle(),
                )
            }
            // At most the first two entries of displayedPromotions are drawn. Any further
            // promotions are ignored, and the second one gets a larger gap above it than the
            // first.
            if (productModel.displayedPromotions.isNotEmpty()) {
                SpacerVertical(dimensionResource(R.dimen.margin_6))
                showCalculatedPromotion(productModel.displayedPromotions.first())
            }
            if (productModel.displayedPromotions.size > 1) {
                SpacerVertical(dimensionResource(R.dimen.margin_8))
                showCalculatedPromotion(productModel.displayedPromotions[1])
            }
        }
    }
}

/**
 * Rounded out-of-stock pill, 32dp high, with a 16dp warning icon and a one-line label. The label
 * defaults to the out-of-stock string.
 */
@Composable
fun showOutOfStockFlag(
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.out_of_stock_label),
) {
    Row(
        modifier = modifier
            .background(
                color = outOfStockBackgroundColor(),
                shape = RoundedCornerShape(dimensionResource(R.dimen.margin_4)),
            )
            .padding(horizontal = dimensionResource(R.dimen.margin_16))
            .height(dimensionResource(R.dimen.margin_32)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_exclamation_white_16),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.margin_16)),
        )
        SpacerHorizontal(dimensionResource(R.dimen.margin_4))
        Text(
            text = label,
            textAlign = TextAlign.Center,
            lineHeight = dimensionResourceToSp(R.dimen.margin_14),
            maxLines = 1,
            style = offerTextStyle(),
        )
    }
}

/**
 * Animated alert inside the bottom card. Depending on the view type it shows either a
 * maximum-reached message or the available quantity. It draws nothing when the product has no view
 * type.
 */
@Composable
fun showAvailabilityAlertCard(
    productModel: ProductModel,
    transformedQuantity: String,
) {
    val productView = productModel.productViewType
    if (productView != null) {
        // The text lives in remembered state, so while the card shrinks out after the key turns
        // OTHER it keeps showing its last message instead of going blank.
        var message by remember { mutableStateOf("") }

        val maxReachedMessage = stringResource(id = R.string.maximum_reached_pdp)

        // An alert quantity of exactly 1 picks the singular format string. Any other value,
        // including 0, picks the plural one.
        val availableStockFormat = stringResource(
            id = if (productModel.alertCardMessageQuantity == 1)
                R.string.available_quantity_unique_pdp
            else
                R.string.available_quantity_pdp
        )

        // The format string receives the already formatted quantity, for example the same text
        // used on the bottom button.
        val availableStockMessage = String.format(availableStockFormat, transformedQuantity)

        val launchedEffectKey = productModel.alertCardLaunchedEffectKey

        // The effect reruns only when the key changes. A new quantity or view type under the same
        // key does not rewrite the message. On first composition the message is "" until the
        // effect has run.
        LaunchedEffect(launchedEffectKey) {
            if (launchedEffectKey != AlertCardKey.OTHER) {
                message =
                    if (productView is ProductViewType.ProductViewTypeMaximumReached) maxReachedMessage else availableStockMessage
            }
        }

        // Visibility follows the key directly, so hiding starts on the same frame the key becomes
        // OTHER, while the message update waits for the effect.
        AnimatedVisibility(
            visible = launchedEffectKey != AlertCardKey.OTHER,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            AlertCard(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_4),
                        end = dimensionResource(R.dimen.margin_4),
                        bottom = dimensionResource(R.dimen.margin_10),
                    ),
                textStyle = alertCardTextStyle(),
                horizontalPadding = dimensionResource(R.dimen.margin_8),
                verticalPadding = dimensionResource(R.dimen.margin_4),
            )
        }
    }
}

/**
 * Current price at 18sp, an optional struck-through list price at 14sp, then the ppum and
 * sale-unit row. With shouldDisplayOldPrice false, the list price and its spacer are both left
 * out.
 */
@Composable
fun showPriceWithDiscount(
    productModel: ProductModel,
    isRestricted: Boolean,
    displayedPrice: String,
    displayedListPrice: String,
    shouldDisplayOldPrice: Boolean = false,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = displayedPrice, style = subtitleTextStyle(fontSize = 18.sp))
        if (shouldDisplayOldPrice) {
            SpacerHorizontal(dimensionResource(R.dimen.margin_8))
            Text(
                text = displayedListPrice,
                textDecoration = TextDecoration.LineThrough,
                style = oldPriceTextStyle(fontSize = 14.sp),
            )
        }
        SpacerHorizontal(dimensionResource(R.dimen.margin_8))
        showPpumAndSaleUnit(productModel, isRestricted)
    }
}

/**
 * Bottom card with rounded top corners and 16dp elevation. Any optional top content, such as the
 * availability alert, is stacked above the add/remove button, and the callbacks are passed
 * straight through to AddRemoveButton.
 */
@Composable
fun showBottomButton(
    productViewType: ProductViewType,
    buttonText: String,
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit,
    modifier: Modifier = Modifier,
    topContent: (@Composable () -> Unit)? = null,
) {
    Card(
        modifier = modifier.padding(top = dimensionResource(R.dimen.margin_10)),
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.margin_20),
            topEnd = dimensionResource(R.dimen.margin_20),
        ),
        elevation = dimensionResource(R.dimen.margin_16),
    ) {
        Column(
            modifier = Modifier
                .background(surfaceColor())
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.margin_16)),
        ) {
            // With no topContent, the button sits directly under the card's 16dp padding.
            topContent?.invoke()
            AddRemoveButton(
                productViewType,
                buttonText,
                onAddItem,
                onDeleteItem,
                onSimilarProductsClicked
            )
        }
    }
}

/**
 * Short HTML preview with a 40dp end padding. The other HtmlText arguments are passed as fixed
 * values.
 */
@Composable
fun showDescriptionHtml(htmlText: String, lineHeight: Float = 12f) {
    HtmlText(
        Modifier.padding(end = dimensionResource(R.dimen.margin_40)),
        htmlText,
        true,
        2,
        lineHeight,
    )
}

/**
 * Divider in the product-detail grey; callers add their own horizontal padding through the
 * modifier.
 */
@Composable
fun showDivider(
    modifier: Modifier = Modifier,
) {
    Divider(
        modifier = modifier,
        color = colorResource(R.color.gray_product_detail_divider),
    )
}

/**
 * Draws a 200dp-high image pager with overlays: price badges at the bottom start, an offer label
 * or out-of-stock flag at the top start, and a share button at the bottom end. Tapping an image
 * reports the pager's current page to onImageClick.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun showImagesPager(
    images: List<String>,
    badges: Badges?,
    isOutOfStock: Boolean = false,
    onImageClick: (Int) -> Unit = {},
    currentImageIndex: MutableState<Int>,
    showOfferLabel: Boolean,
    pagerState: PagerState,
    onShareProduct: () -> Unit,
) {
    // Out of stock products show their images in grayscale
    val colorFilter = if (isOutOfStock) {
        val grayscaleMatrix = ColorMatrix()
        grayscaleMatrix.setToSaturation(0f)
        ColorFilter.colorMatrix(grayscaleMatrix)
    } else {
        // In-stock images get no filter and draw in their own colours.
        null
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.margin_200))
    ) {
        // With an empty images list the pager has zero pages and only the overlays are drawn.
        HorizontalPager(
            count = images.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { page ->
            GlideImage(
                model = images[page],
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_200))
                    .clickable { onImageClick(pagerState.currentPage) },
                contentScale = ContentScale.FillBounds,
                colorFilter = colorFilter,
            )
        }
        // A null value in either badge flag counts as false.
        if (badges != null) {
            if (badges.bestPrice == true) {
                showBadgeMark(
                    icon = R.drawable.minimalprice,
                    iconSize = dimensionResource(R.dimen.margin_48),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(R.dimen.margin_16),
                            bottom = dimensionResource(R.dimen.margin_8),
                        ),
                )
            }
            if (badges.carefulPrices == true) {
                // When both badges show, this one moves up to 64dp from the bottom. The best-price
                // icon covers 8dp to 56dp, so the two icons stack with an 8dp gap instead of
                // overlapping.
                showBadgeMark(
                    icon = R.drawable.ic_careful_prices,
                    iconSize = dimensionResource(R.dimen.margin_48),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(R.dimen.margin_16),
                            bottom = dimensionResource(
                                if (badges.bestPrice == true) R.dimen.margin_64 else R.dimen.margin_8
                            ),
                        ),
                )
            }
        }
        // The offer label and the out-of-stock flag share the same top-start spot. The offer is
        // suppressed when out of stock, so at most one of them is drawn.
        if (showOfferLabel && !isOutOfStock) {
            showWidgetOffer(
                text = stringResource(id = R.string.offer),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = dimensionResource(R.dimen.margin_16),
                        top = dimensionResource(R.dimen.margin_16),
                    ),
            )
        }
        if (isOutOfStock) {
            showOutOfStockFlag(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = dimensionResource(R.dimen.margin_16),
                        top = dimensionResource(R.dimen.margin_16),
                    ),
            )
        }
        // matchParentSize lets this box cover the pager area without changing its size, which
        // places the share button in the bottom-end corner.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(
                    end = dimensionResource(R.dimen.margin_16),
                    bottom = dimensionResource(R.dimen.margin_16),
                ),
            contentAlignment = Alignment.BottomEnd,
        ) {
            // The clickable area is 48dp; after 8dp padding on each side, the 24dp icon sits
            // inside a 32dp area.
            Column(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_48))
                    .padding(dimensionResource(R.dimen.margin_8))
                    .clickable { onShareProduct() },
            ) {
                Image(
                    painter = painterResource(R.drawable.arrow),
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(R.dimen.margin_24)),
                )
            }
        }
    }
}

/**
 * Full product page. It chooses a load source, observes the view-model state, handles one-off UI
 * events, logs analytics and stacks banner, snackbar, dialogs, loading and error overlays over the
 * scaffold. Content appears only once the view model's product is non-null.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun productDetailScreen(
    product: ProductModel?,
    sku: String,
    priceFormatter: PriceFormatter,
    isCardOfferEnabled: Boolean,
    viewModelFactory: ViewModelProvider.Factory,
    analyticsLogger: AnalyticsLogger,
    isFromDynamicLink: Boolean,
    onShowBottomSheet: (@Composable () -> Unit) -> Unit,
    onClosePressed: () -> Unit,
    onCartIconClicked: () -> Unit,
    onSimilarProductsClicked: (ProductModel) -> Unit,
    onGoToLogin: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // viewModel() returns the same instance across recompositions for the current view-model store
    // owner, so the state observed below survives recomposition.
    val productDetailViewModel: ProductDetailViewModel = viewModel(factory = viewModelFactory)
    val uiEvent by productDetailViewModel.uiEvent.observeAsState()
    val cartItemsCount by productDetailViewModel.cartItemsCount.observeAsState()
    val isBannerVisible by productDetailViewModel.isBannerVisible.observeAsState()
    val productDetail by productDetailViewModel.product.observeAsState()
    val snackbarMessage by productDetailViewModel.snackbarMessage.observeAsState()
    // The snackbar host and gallery state are remembered, so they persist across recompositions
    // but not if the composable leaves the composition.
    val snackbarHostState = remember { SnackbarHostState() }
    val showImageGallery = remember { mutableStateOf(false) }
    // Shared between the pager's click callback and the gallery dialog, so the gallery opens at
    // the tapped image.
    val currentImageIndex = remember { mutableStateOf(0) }
    val adultConfirmation by productDetailViewModel.adultConfirmation.observeAsState()
    val cartError by productDetailViewModel.cartError.observeAsState()
    val loginRequired by productDetailViewModel.loginRequired.observeAsState()
    val cartEmpty by productDetailViewModel.cartEmpty.observeAsState()
    val isLoading by productDetailViewModel.isLoading.observeAsState()
    // Screen name for analytics, taken from the name of this function at runtime
    val screenName = object {}.javaClass.enclosingMethod?.name ?: ""
    val lifecycleOwner = LocalLifecycleOwner.current
    val countryIso = stringResource(id = R.string.country_iso)
    val deeplinkScreenName = "PDP: $sku"
    // isFirstLoad makes the dynamic-link load result be logged once only, by whichever of
    // ProductLoaded or ProductNotFound arrives first.
    var isFirstLoad by remember { mutableStateOf(true) }
    var productNotFound by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The key is a Boolean, so this effect restarts only when the product switches between null
    // and non-null. The first non-null product is logged here, but replacing one loaded product
    // with another logs nothing.
    LaunchedEffect(productDetail == null) {
        val currentProduct = productDetail
        if (currentProduct != null) {
            trackProductView(
                productData = currentProduct,
                countryIso = countryIso,
                isDynamicLink = isFromDynamicLink,
                formatter = priceFormatter,
                analyticsLogger = analyticsLogger,
                promotion = currentProduct.promotionForAnalytics,
            )
        }
    }

    // Runs once per entry into the composition. The dynamic-link flag is sent before loading. A
    // passed-in product takes precedence over the sku. With no product and an empty sku, no load
    // intent is sent at all.
    LaunchedEffect(Unit) {
        productDetailViewModel.onIntent(ProductDetailIntent.SetFromDynamicLink(isFromDynamicLink))
        if (product != null) {
            productDetailViewModel.onIntent(
                ProductDetailIntent.LoadFromProduct(product, countryIso, context, R.string.price_per_measurement)
            )
        } else if (sku.isNotEmpty()) {
            productDetailViewModel.onIntent(
                ProductDetailIntent.LoadFromSku(sku, countryIso, context, R.string.price_per_measurement)
            )
        }
    }

    // A lifecycle observer logs the screen view and, if a product is already loaded, the product
    // view on every ON_RESUME. The observer is removed when the composable leaves the composition.
    DisposableEffect(Unit) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                analyticsLogger.logScreenView(screenName)
                // productDetail is a delegated state property, so this read takes the current
                // value at resume time rather than the value at registration.
                productDetail?.let { currentProduct ->
                    trackProductView(
                        productData = currentProduct,
                        countryIso = countryIso,
                        isDynamicLink = isFromDynamicLink,
                        formatter = priceFormatter,
                        analyticsLogger = analyticsLogger,
                        promotion = currentProduct.promotionForAnalytics,
                    )
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Each distinct event value starts its own effect. Re-emitting an equal event does not run it
    // again, because the effect key is unchanged.
    uiEvent?.let { event ->
        LaunchedEffect(event) {
            // Only ProductLoaded and GoToCart send ConsumeEvent here. The other handled events
            // leave the current value in place.
            when (event) {
                is ProductDetailUiEvent.ProductNotFound -> {
                    if (isFirstLoad && isFromDynamicLink) {
                        analyticsLogger.logDeeplinkLoad(deeplinkScreenName, false)
                    }
                    isFirstLoad = false
                    // Switches the page to the in-screen error message drawn at the end of the
                    // outer box.
                    productNotFound = true
                }

                is ProductDetailUiEvent.ProductLoaded -> {
                    if (isFirstLoad && isFromDynamicLink) {
                        analyticsLogger.logDeeplinkLoad(deeplinkScreenName, true)
                    }
                    isFirstLoad = false
                    productDetailViewModel.onIntent(ProductDetailIntent.ConsumeEvent)
                }

                is ProductDetailUiEvent.GoToLogin -> {
                    // Login navigation is left to the caller.
                    onGoToLogin()
                }

                is ProductDetailUiEvent.GoToCart -> {
                    analyticsLogger.logGoToCart("PDP")
                    // The cart-icon click in the top bar goes to the view model first and comes
                    // back here as GoToCart, where it is logged and handed to onCartIconClicked.
                    onCartIconClicked()
                    productDetailViewModel.onIntent(ProductDetailIntent.ConsumeEvent)
                }

                is ProductDetailUiEvent.ShareProduct -> {
                    shareProduct(context, event.productModel, analyticsLogger)
                }

                else -> Unit
            }
        }
    }

    Box {
        // The top bar falls back to an empty title and a cart count of 0 while the product or
        // count is not yet known.
        Scaffold(
            topBar = {
                ProductDetailTopBar(
                    productDetail?.name ?: "",
                    cartItemsCount ?: 0,
                    { productDetailViewModel.onIntent(ProductDetailIntent.CartClicked) },
                    { onBackPressed() },
                )
            },
        ) { paddingValues ->
            productDetail?.let { currentProduct ->
                val productViewType = currentProduct.productViewType ?: ProductViewType.ProductViewTypeDefault(false)
                // A quantity below 1, for example 0, is formatted as 1, so the button never shows
                // 0. A missing multiplier is passed as 0.0 and a missing unit as "".
                val quantity = currentProduct.quantity
                val transformedQuantity = QuantityFormatter.format(
                    if (quantity < 1) 1 else quantity,
                    currentProduct.itemsUnitMultiplier ?: 0.0,
                    currentProduct.itemsMeasurementUnit ?: "",
                    true,
                )
                // Only the "kg" unit is appended to the button text
                val unitSuffix =
                    if ((currentProduct.itemsMeasurementUnit ?: "") == "kg") {
                        currentProduct.itemsMeasurementUnit ?: ""
                    } else {
                        ""
                    }
                // toUnitSuffix receives "kg" or "". For any other unit, only the formatted
                // quantity is used for the button text.
                val buttonText = transformedQuantity + toUnitSuffix(unitSuffix)
                // Out of stock is derived only from the grayscale view type. A product with no
                // view type falls back to the default type and counts as in stock.
                val isOutOfStock = productViewType is ProductViewType.ProductViewTypeGrayscale
                // The scrollable column and the bottom card share this box. The card is aligned to
                // the bottom and overlaps the column's end.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxWidth()
                            .padding(
                                top = paddingValues.calculateTopPadding(),
                                bottom = paddingValues.calculateBottomPadding(),
                            ),
                    ) {
                        // One pager state drives the inline pager, the gallery dialog and the
                        // "n/total" counter, so all three stay on the same page.
                        val pagerState = rememberPagerState()
                        // The gallery receives the same MutableState and can set it back to false
                        // to close itself.
                        if (showImageGallery.value) {
                            ImageGalleryDialog(
                                showImageGallery,
                                currentProduct.images,
                                currentImageIndex,
                                pagerState,
                            )
                        }
                        showImagesPager(
                            images = currentProduct.images,
                            badges = currentProduct.badges,
                            isOutOfStock = isOutOfStock,
                            onImageClick = { index ->
                                currentImageIndex.value = index
                                showImageGallery.value = true
                            },
                            currentImageIndex = currentImageIndex,
                            showOfferLabel = currentProduct.shouldShowOfferLabel,
                            pagerState = pagerState,
                            onShareProduct = {
                                productDetailViewModel.onIntent(ProductDetailIntent.RequestShare(currentProduct))
                            },
                        )
                        // The counter is one-based: on the first of five images it reads "1/5". It
                        // is hidden when there are no images.
                        if (currentProduct.images.isNotEmpty()) {
                            SpacerVertical(4.dp)
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    text = "${pagerState.currentPage + 1}/${currentProduct.images.size}",
                                    modifier = Modifier
                                        .padding(
                                            end = dimensionResource(R.dimen.margin_16),
                                            bottom = dimensionResource(R.dimen.margin_20),
                                        )
                                        .background(
                                            color = colorResource(R.color.v2_background_light_mode_regular),
                                            shape = RoundedCornerShape(smallCornerRadius()),
                                        )
                                        .width(dimensionResource(R.dimen.margin_60))
                                        .height(dimensionResource(R.dimen.margin_24)),
                                    textAlign = TextAlign.Center,
                                    style = imageCounterTextStyle(),
                                )
                            }
                        }
                        Text(
                            text = currentProduct.brand,
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16)),
                            style = captionTextStyle(),
                        )
                        SpacerVertical(dimensionResource(R.dimen.margin_4))
                        showNameOffersAndPrices(currentProduct, isCardOfferEnabled, isOutOfStock)
                        SpacerVertical(dimensionResource(R.dimen.margin_8))
                        // The features divider is drawn only for in-stock products.
                        showFeaturesSection(
                            features = currentProduct.complementName,
                            withDivider = !isOutOfStock,
                        ) {
                            // The sheet shows the product's features, description and code.
                            onShowBottomSheet {
                                BottomSheetDetailContent(currentProduct, onClosePressed = onClosePressed)
                            }
                        }
                        // The description gets a divider when the product is in stock, or when a
                        // features section is drawn above it. For example, an out-of-stock product
                        // with no features shows the description with no divider directly under
                        // the name block.
                        showDescriptionSection(
                            description = currentProduct.description,
                            withDivider = !isOutOfStock || !currentProduct.complementName.isNullOrEmpty(),
                        ) {
                            onShowBottomSheet {
                                // The extra string argument differs from the features call above;
                                // what it selects is up to BottomSheetDetailContent.
                                BottomSheetDetailContent(currentProduct, "descriptionPosition", onClosePressed)
                            }
                        }
                        showMarkingsSection(
                            markings = currentProduct.flagNutricional,
                            spaceHorizontal = dimensionResource(R.dimen.margin_16),
                        )
                        // The 120dp bottom space lets the last section scroll clear of the
                        // overlapping bottom card.
                        SpacerVertical(dimensionResource(R.dimen.margin_120))
                    }
                    // Add and remove go to the view model as intents. The similar-products action
                    // goes straight to the caller with the current product.
                    showBottomButton(
                        productViewType = productViewType,
                        buttonText = buttonText,
                        onAddItem = {
                            productDetailViewModel.onIntent(ProductDetailIntent.AddItem(currentProduct))
                        },
                        onDeleteItem = {
                            productDetailViewModel.onIntent(ProductDetailIntent.RemoveItem(currentProduct))
                        },
                        onSimilarProductsClicked = { onSimilarProductsClicked(currentProduct) },
                        modifier = Modifier.align(Alignment.BottomCenter),
                        topContent = {
                            showAvailabilityAlertCard(currentProduct, transformedQuantity)
                        },
                    )
                }
            }
        }

        // Later children of this Box are drawn over earlier ones, so the banner and the overlays
        // below sit above the scaffold. A null visibility value counts as hidden.
        DismissibleBanner(
            isBannerVisible ?: false,
            Modifier.padding(
                start = dimensionResource(R.dimen.margin_16),
                top = dimensionResource(R.dimen.margin_16),
                end = dimensionResource(R.dimen.margin_16),
            ),
            { productDetailViewModel.onIntent(ProductDetailIntent.DismissBanner) },
        )

        // A new message value triggers showSnackbar once; a null message text shows nothing.
        snackbarMessage?.let { currentMessage ->
            LaunchedEffect(currentMessage) {
                val text = currentMessage.message
                if (text != null) {
                    snackbarHostState.showSnackbar(text)
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The snackbar's own data is ignored. The host draws the current view-model message
            // instead, with a warning icon or the default icon depending on isWarning.
            SnackbarHost(hostState = snackbarHostState) { _ ->
                val currentMessage = snackbarMessage
                if (currentMessage != null) {
                    val text = currentMessage.message
                    if (!text.isNullOrEmpty()) {
                        NotificationMessage(
                            text,
                            if (currentMessage.isWarning) R.drawable.ic_warning else R.drawable.ic_right_now,
                        )
                    }
                }
            }
        }

        // The pair's first value controls visibility and its second value holds the product
        // awaiting confirmation.
        val adultDialogState = adultConfirmation
        if (adultDialogState != null && adultDialogState.first) {
            AdultConfirmationDialog(
                { productDetailViewModel.onIntent(ProductDetailIntent.DismissAdultDialog) },
                { isAdult ->
                    val adultProduct = adultDialogState.second
                    // Without a stored product, choosing an answer neither logs nor sends
                    // ConfirmAdult, so the dialog stays until dismissed.
                    if (adultProduct != null) {
                        if (isAdult) {
                            analyticsLogger.logAdultConfirmed()
                        } else {
                            analyticsLogger.logAdultRejected()
                        }
                        productDetailViewModel.onIntent(ProductDetailIntent.ConfirmAdult(isAdult, adultProduct))
                    }
                },
            )
        }

        // Only the category and adult cart errors have messages. Any other type leaves the message
        // empty, so nothing is logged or shown for it.
        cartError?.let { errorType ->
            var errorMessage = ""
            when (errorType) {
                CartErrorType.CATEGORY -> {
                    errorMessage = stringResource(id = R.string.err_cart_categories_fail)
                }

                CartErrorType.ADULT -> {
                    errorMessage = stringResource(id = R.string.err_cart_is_adult)
                }

                else -> Unit
            }
            // stringResource can only run during composition, so the text is resolved here and
            // captured for the effect.
            val loggedErrorMessage = errorMessage
            // Keyed on the error type, so each new error type is logged once, however many
            // recompositions follow.
            LaunchedEffect(errorType) {
                if (loggedErrorMessage.isNotEmpty()) {
                    analyticsLogger.logCartError(loggedErrorMessage)
                }
            }
            if (errorMessage.isNotEmpty()) {
                ScreenNotification(
                    NotificationType.ERROR_CART,
                    errorMessage,
                    Modifier.padding(
                        start = dimensionResource(R.dimen.margin_16),
                        top = dimensionResource(R.dimen.margin_32),
                        end = dimensionResource(R.dimen.margin_16),
                    ),
                    { productDetailViewModel.onIntent(ProductDetailIntent.DismissCartError) },
                )
            }
        }

        // A null value from the observed LiveData counts as false for this dialog and the ones
        // below.
        if (loginRequired == true) {
            // All three buttons close the dialog through DismissLoginDialog. Confirm also logs the
            // choice and navigates to login before dismissing.
            MessageDialog(
                stringResource(id = R.string.cart_login_to_add_items),
                stringResource(id = R.string.guest_user_login_button),
                stringResource(id = R.string.guest_user_cancel_button),
                onDismiss = {
                    productDetailViewModel.onIntent(ProductDetailIntent.DismissLoginDialog)
                },
                onConfirm = {
                    analyticsLogger.logGuestLogin()
                    onGoToLogin()
                    productDetailViewModel.onIntent(ProductDetailIntent.DismissLoginDialog)
                },
                onCancel = {
                    analyticsLogger.logGuestCancel()
                    productDetailViewModel.onIntent(ProductDetailIntent.DismissLoginDialog)
                },
            )
        }

        if (cartEmpty == true) {
            // The dialog cannot be cancelled. Both of its callbacks just send
            // DismissCartEmptyDialog.
            MessageDialog(
                stringResource(id = R.string.cart_is_empty_dialog_message),
                stringResource(id = R.string.go_shopping),
                isCancelable = false,
                onDismiss = {
                    productDetailViewModel.onIntent(ProductDetailIntent.DismissCartEmptyDialog)
                },
                onConfirm = {
                    productDetailViewModel.onIntent(ProductDetailIntent.DismissCartEmptyDialog)
                },
            )
        }

        if (isLoading == true) {
            LoadingOverlay()
        }

        // Once set by ProductNotFound, this error stays on screen for the rest of the composition;
        // its button calls onBackPressed.
        if (productNotFound) {
            InScreenErrorMessage(
                stringResource(id = R.string.err_product_not_found_deeplink_pdp),
                stringResource(id = R.string.btn_search_more_products),
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = dimensionResource(R.dimen.margin_16)),
                { onBackPressed() },
            )
        }
    }
}
