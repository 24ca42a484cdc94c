package pricing

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import javax.inject.Inject
import kotlin.math.abs

/**
 * Writes prices the way the store of a country shows them. The country is given by its ISO code
 * ("CL", "AR", "BR", "PE", "CO") or by its currency code ("CLP", ...); an unknown code is treated
 * as Chile. Chile and Colombia show whole pesos ("$1.990"), the others two decimals
 * ("R$ 19,90").
 */
class PriceFormatter @Inject constructor() {

    private class Money(
        val currency: String,
        val symbol: String,
        val decimals: Int,
        val grouping: Char,
        val decimal: Char
    )

    /**
     * The price written with the currency symbol of the country. A null value is written as 0.
     */
    fun format(value: Float?, locale: String): String {
        val money = moneyOf(locale)
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = money.grouping
            decimalSeparator = money.decimal
        }
        val pattern = if (money.decimals == 0) "#,##0" else "#,##0.00"
        val amount = value ?: 0f
        val number = DecimalFormat(pattern, symbols).format(abs(amount.toDouble()))
        val sign = if (amount < 0f) "-" else ""
        return "$sign${money.symbol}$number"
    }

    fun formatPriceDisplay(value: Float, locale: String): String = format(value, locale)

    /**
     * The currency code of the country, as analytics reports it.
     */
    fun currencyCode(locale: String): String = moneyOf(locale).currency

    private fun moneyOf(code: String): Money = when (code.uppercase()) {
        "AR", "ARS" -> Money("ARS", "$", 2, '.', ',')
        "BR", "BRL" -> Money("BRL", "R$ ", 2, '.', ',')
        "PE", "PEN" -> Money("PEN", "S/ ", 2, ',', '.')
        "CO", "COP" -> Money("COP", "$", 0, '.', ',')
        else -> Money("CLP", "$", 0, '.', ',')
    }
}
