/*
 * Binds one model to a one-argument callback, giving a no-argument function that passes that model
 * each call.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

private class ProductCallbackInvoker(
    private val callback: (ProductModel) -> Unit,
    private val model: ProductModel,
) : () -> Unit {
    override fun invoke() {
        callback(model)
    }
}
