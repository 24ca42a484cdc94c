/*
 * Function object that sends ProductIntent.DismissIntent to the view model on every invoke,
 * without capturing any product.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import app.intent.product.ProductIntent
import productdetail.viewmodel.ProductDetailViewModel

private class CloseActionDispatcher(
    private val viewModel: ProductDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onUserIntent(ProductIntent.DismissIntent)
    }
}
