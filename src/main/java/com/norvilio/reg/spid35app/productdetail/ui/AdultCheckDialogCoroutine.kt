/*
 * Awaits validateStock(true) on cartFacade(), then hands its result and the model to
 * handleAdultCheckResult.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal suspend fun ProductDetailFragment.adultCheckDialogCoroutine(model: ProductModel) {
    val isWithinLimit = cartFacade().validateStock(true)
    handleAdultCheckResult(isWithinLimit, model)
}
