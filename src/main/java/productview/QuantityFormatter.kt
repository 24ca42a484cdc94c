package productview

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt

/**
 * Writes how much of a product the cart holds. A product weighed in "kg" is counted in pieces of
 * unitMultiplier kg, so 3 pieces of 0.5 kg give "1,5"; any other unit gives the count itself.
 * Without decimals the weight is rounded to whole kilos. The unit is not written; callers add it.
 */
object QuantityFormatter {
    private const val WEIGHED_UNIT = "kg"

    fun format(quantity: Int, unitMultiplier: Double, measurementUnit: String, isDecimalEnabled: Boolean = false): String {
        if (measurementUnit != WEIGHED_UNIT) return quantity.toString()
        val amount = quantity * unitMultiplier
        return if (isDecimalEnabled) {
            val symbols = DecimalFormatSymbols().apply {
                decimalSeparator = ','
                groupingSeparator = '.'
            }
            DecimalFormat("#,##0.##", symbols).format(amount)
        } else {
            amount.roundToInt().toString()
        }
    }
}
