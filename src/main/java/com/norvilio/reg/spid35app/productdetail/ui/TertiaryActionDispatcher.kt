package com.norvilio.reg.spid35app.productdetail.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.intent.product.ProductIntent
import productdetail.viewmodel.ProductDetailViewModel

internal class TertiaryActionDispatcher(
    private val viewModel: ProductDetailViewModel,
    private val model: ProductModel,
) : () -> Unit {
    /**
     * Dispatches RemoveFromCartUiIntent for the captured model; every call sends one intent.
     */
    override fun invoke() {
        viewModel.onUserIntent(ProductIntent.RemoveFromCartUiIntent(model))
    }
}
