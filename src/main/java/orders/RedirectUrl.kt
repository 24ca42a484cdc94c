package orders

import androidx.annotation.Keep

/**
 * The web page where a card is added, and the URLs it ends on when the card is accepted or
 * rejected.
 */
@Keep
data class RedirectUrl(val url: String?, val successUrl: String?, val rejectedUrl: String?)
