package recommendations

import androidx.annotation.Keep

/**
 * What recommendations are asked for: the seller and the SKUs already chosen.
 */
@Keep
data class RecommendationRequest(val seller: String, val skus: List<String>)
