/*
 * Shows a titled horizontal row of product cards and logs a view-item-list analytics event for
 * products that come at least half into view. The row draws straight from the products list, while
 * a snapshot copy of that list is indexed by the row's visible item indices. A derived state
 * recomputes the visible products as the list scrolls. An effect then gathers those still flagged
 * for notification, clears their flag and sends them as one batch. Visibility is measured as the
 * percentage of each item's size that lies inside the viewport.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.analytics.ProductAnalytics
import resources.DimenResources
import analytics.AnalyticsLogger

@Composable
fun ComposeShowcase(title: String,
                    products: List<ProductModel>?,
                    showDelete: Boolean,
                    onAddItem: (ProductModel) -> Unit,
                    onDeleteItem: (ProductModel) -> Unit,
                    onSimilarProductsClicked : (ProductModel) -> Unit,
                    analyticsItemListName: String,
                    analyticsLogger: AnalyticsLogger) {
    // Batch buffer for one effect run; it is filled and then cleared inside that same run, so it
    // is empty between runs.
    val productsForAnalytics = rememberSaveable {
        mutableStateOf<MutableList<ProductModel>>(arrayListOf())
    }
    // Rebuilt for each new products list, so the visible indices below map to the products shown.
    val productsState: SnapshotStateList<ProductModel>? = remember(products) {
        products?.let { productsList -> return@remember (mutableStateListOf<ProductModel>().apply { addAll(productsList) }) }
        return@remember null
    }
    val listState = rememberLazyListState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Cabecera Titulo Showcase
        SpacerVertical(height = dimensionResource(DimenResources.margin_24))
        // Titulo
        Text(modifier = Modifier.padding(horizontal = dimensionResource(DimenResources.margin_16)),text = title, style = styleBodyBoldGrayDarkTypeII())
        SpacerVertical(height = dimensionResource(DimenResources.margin_14))


        LazyRow(state = listState) {
            if (products != null) {
                // LazyRow needs unique keys, so two products sharing an itemId are not allowed
                // here. The first item gets a start margin and the last an end margin, so a
                // one-item list gets both.
                itemsIndexed(products,
                    key = { _, pm -> pm.itemId }) { index, product ->
                    ProductListItemView(
                        productModel = product,
                        isSelected = showDelete,
                        modifier = Modifier.padding(
                            start = dimensionResource(if (index == 0) DimenResources.margin_8 else DimenResources.margin_0),
                            end = dimensionResource(if (index == products.size - 1) DimenResources.margin_8 else DimenResources.margin_0)
                        ),
                        onAddItem =
                        {
                            onAddItem(product)
                        },
                        onDeleteItem = { onDeleteItem(product) },
                        onSimilarProductsClicked = {
                            onSimilarProductsClicked(product)
                        }
                    )
                }
            }
        }

        // derivedStateOf only signals a change when the resulting list is unequal to the previous
        // one, so scrolls that keep the same products in view do not relaunch the effect. The
        // filter drops indices past the copy's end: with size 3, index 3 fails 3 >= 4. A null copy
        // counts as size 0, so every index is dropped.
        val derivedProducts by remember(listState, productsState) {
            derivedStateOf {
                listState
                    .getVisibleItems(50f)
                    .filter { (productsState?.size ?: 0) >= it.index + 1 }
                    .map { productsState?.get(it.index) }

            }
        }
        // Runs again whenever the visible products change. Setting shouldNotifyAnalytics to false
        // means the same product object is not reported again when it scrolls back into view.
        LaunchedEffect(derivedProducts) {

            for (product in derivedProducts) {
                if (product?.shouldNotifyAnalytics == true) {
                    productsForAnalytics.value.add(product)
                    product?.shouldNotifyAnalytics = false
                }
            }
            if (productsForAnalytics.value.size > 0) {
                sendAnalyticsEvents(
                    productsForAnalytics.value,
                    analyticsItemListName,
                    analyticsLogger
                )
            }
            // Clearing after sending keeps the next batch from repeating these products.
            productsForAnalytics.value.clear()
        }
    }
}


/**
 * Builds one ProductAnalytics per product, with its position in this batch (not its row index) as
 * the index argument, a fixed 1L and three blank strings. It then logs them all in one call; an
 * empty input logs nothing.
 */
private fun sendAnalyticsEvents(
    products: List<ProductModel>,
    analyticsItemListName: String,
    analyticsLogger: AnalyticsLogger
) {
    val productsInfo = ArrayList<ProductAnalytics>()
    products.forEachIndexed { index, product ->
        productsInfo.add(
            ProductAnalytics(
                product.itemId,
                product.name,
                product.categoryTree,
                "",
                product.brand,
                product.price,
                "",
                "",
                analyticsItemListName,
                1L,
                index,
                product.promotionForAnalytics
            )
        )
    }
    if (productsInfo.isNotEmpty()) {
        analyticsLogger.logViewItemList(productsInfo, analyticsItemListName)
    }
}

/**
 * Subtracts the hidden head and tail, as a percentage of the item size, from 100. Example: size
 * 200, offset -50, viewport 0..1000 gives head 50, tail 0, so 100 - 25 = 75. An item clipped on
 * both sides by more than its size would go negative, so the result is floored at 0.
 */
fun LazyListState.getVisibleFraction(info: LazyListItemInfo): Float {
    val headInvisibleSize =
        0.coerceAtLeast(this.layoutInfo.viewportStartOffset - info.offset)
    val tailInvisibleSize =
        0.coerceAtLeast((info.offset + info.size) - this.layoutInfo.viewportEndOffset)

    val visibleSize = (headInvisibleSize + tailInvisibleSize)

    return (100f - (100f * visibleSize) / info.size)
        .coerceAtLeast(0f)
}

/**
 * Keeps only laid-out items whose visible percentage meets the threshold; the showcase passes 50f,
 * so an item counts once half of it is on screen.
 */
fun LazyListState.getVisibleItems(
    totalVisibleFraction: Float
): List<LazyListItemInfo> {
    return this.layoutInfo.visibleItemsInfo.filter { this.getVisibleFraction(it) >= totalVisibleFraction }
}
