/*
 * Logs analytics each time its lifecycle resumes: first a "PDP" screen view with screenName, then,
 * if a product is loaded, a product view. The product view uses the captured country, link flag,
 * formatter and the product's promotion.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import analytics.AnalyticsLogger
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import pricing.PriceFormatter

internal class ResumeTrackingObserver(
    private val analytics: AnalyticsLogger,
    private val screenName: String,
    private val productState: State<ProductModel?>,
    private val countryIso: String,
    private val isFromDynamicLink: Boolean,
    private val priceFormatter: PriceFormatter,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // All other events return at once, so only ON_RESUME logs, and it logs again on every
        // resume.
        if (event != Lifecycle.Event.ON_RESUME) {
            return
        }
        analytics.logScreenView("PDP", screenName)
        // The product is read at event time. If it is null, the screen view is still logged but no
        // product view.
        val currentProduct = productState.value ?: return
        trackProductView(
            productData = currentProduct,
            countryIso = countryIso,
            isDynamicLink = isFromDynamicLink,
            formatter = priceFormatter,
            analyticsLogger = analytics,
            promotion = currentProduct.promotionForAnalytics,
        )
    }
}
