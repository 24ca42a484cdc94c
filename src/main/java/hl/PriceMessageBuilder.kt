package hl

import pricing.PriceFormatter

/**
 * Builds the free-shipping line of the delivery picker from its message, where "{{value}}" stands
 * for the amount still missing to reach the minimum.
 */
object PriceMessageBuilder {

    /**
     * Empty when shipping is free anyway (isFree), when the subtotal is unknown or already reaches
     * the minimum; otherwise the message with the missing amount written in.
     */
    fun build(minimumAmount: Float, countryIso: String, isFree: Boolean, subtotal: Float?, message: String): String {
        if (isFree || subtotal == null || message.isBlank()) return ""
        val missing = minimumAmount - subtotal
        if (missing <= 0f) return ""
        return message.replace("{{value}}", PriceFormatter().format(missing, countryIso))
    }
}
