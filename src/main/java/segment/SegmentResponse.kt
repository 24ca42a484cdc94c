package segment

import androidx.annotation.Keep

/**
 * The seller's promotion segments: each promotion name with the SKUs it covers.
 */
@Keep
data class SegmentResponse(val status: Int?, val seller: String?, val segments: List<Segment>?) {
    @Keep
    data class Segment(val name: String?, val skus: List<String>?)
}
