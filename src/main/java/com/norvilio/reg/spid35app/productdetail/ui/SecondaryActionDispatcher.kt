package com.norvilio.reg.spid35app.productdetail.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.intent.product.ProductIntent
import productdetail.viewmodel.ProductDetailViewModel

private class SecondaryActionDispatcher(
    private val viewModel: ProductDetailViewModel,
    private val model: ProductModel,
) : () -> Unit {
    /**
     * Dispatches AddToCartUiIntent for the captured model; every call sends one intent.
     */
    override fun invoke() {
        viewModel.onUserIntent(ProductIntent.AddToCartUiIntent(model))
    }
}
