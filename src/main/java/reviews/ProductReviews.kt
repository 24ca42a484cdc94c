package reviews

import androidx.annotation.Keep

/**
 * The reviews of a product and their average rating.
 */
@Keep
data class ProductReviews(val productId: String?, val average: Float?, val reviews: List<Review>?) {
    @Keep
    data class Review(val rating: Int?, val comment: String?, val author: String?)
}
