/*
 * Sends ProductLoadedIntent with the captured model on each invoke; the model is fixed at
 * construction, so a changed product needs a new instance.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.intent.product.ProductIntent
import productdetail.viewmodel.ProductDetailViewModel

internal class PrimaryActionDispatcher(
    private val viewModel: ProductDetailViewModel,
    private val model: ProductModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onUserIntent(ProductIntent.ProductLoadedIntent(model))
    }
}
