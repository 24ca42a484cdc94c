package promotion.util

import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import pricing.PriceFormatter
import resources.DrawableRes

/**
 * Filters a list of [CalculatedPromotion] objects by the inclusion flags and sets the
 * displayed price of every remaining promotion.
 *
 * @param includePrime true to include prime's promotions.
 * @param includeCencopayRelated true to keep promotions for which [CalculatedPromotion.isCencopayRelatedPromotion] is set.
 */
fun filterPromotions(
    list: List<CalculatedPromotion>?,
    priceFormatter: PriceFormatter,
    country: String,
    includePrime: Boolean,
    includeCencopayRelated: Boolean,
): List<CalculatedPromotion>? {
    // A null list yields null, not an empty list. A promotion is kept only if it passes both
    // flags. For example, includePrime=false and includeCencopayRelated=true drops only prime
    // promotions.
    return list
        ?.let { promotions ->
            promotions.filter { includeCencopayRelated || !it.isCencopayRelatedPromotion() }
        }
        ?.filter { includePrime || !it.isPrimePromotion() }
        .apply {
            // filter copies references, so displayedPrice is set on the same objects the caller's
            // input list holds. `this?` is needed because the chain may be null.
            this?.forEach {
                it.displayedPrice = priceFormatter.format(it.value, country)
            }
        }
}

/**
 * Returns icon of the promotion
 *
 * @param isCard true to return card's image
 * @return [Int] representing promotion's icon, or 0 when the name has none
 */
fun CalculatedPromotion.getPromotionIcon(
    isCard: Boolean = false,
): Int {
    // Any name not matched exactly (case-sensitive) leaves 0.
    var drawableRes = 0
    if (isCard) {
        when (name) {
            "cencopay" -> drawableRes = DrawableRes.ic_cencopay_card_24
            "prime" -> drawableRes = DrawableRes.ic_prime_card_24
            "norvilio" -> drawableRes = DrawableRes.ic_norvilio_card_24
            "cencopaySaldo" ->
                drawableRes =
                    DrawableRes.ic_cencopay_balance_card_24
        }
    } else { // !isCard
        // The list variant uses size-20 cart icons, except prime, which uses an 18 one.
        when (name) {
            "cencopay" -> {
                drawableRes = DrawableRes.ic_cart_cencopay_card_20
            }

            "norvilio" -> {
                drawableRes = DrawableRes.ic_cart_norvilio_card_20
            }

            "cencopaySaldo" -> {
                drawableRes = DrawableRes.ic_cart_cencopay_balance_card_20
            }

            "prime" -> {
                drawableRes = DrawableRes.ic_prime_card_18
            }
        }
    }
    return drawableRes
}
