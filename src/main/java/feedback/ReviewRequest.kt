package feedback

import androidx.annotation.Keep

/**
 * A rating and a comment the user sends.
 */
@Keep
data class ReviewRequest(val rating: Int, val comment: String?)
