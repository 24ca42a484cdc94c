package pricing

import androidx.annotation.Keep

/**
 * A SKU, a quantity and the seller to quote a price at.
 */
@Keep
data class PriceRequest(val sku: String, val quantity: Int, val seller: String)
