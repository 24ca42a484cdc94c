package productview

import android.content.Context
import pricing.PriceFormatter
import java.util.Locale

/**
 * The texts and view types of a product card: the price per unit of measure (ppum) with the sale
 * unit, the quantity texts (see QuantityFormatter), and the ProductViewType of the add/remove
 * control. The screens reach the same rules under several names, each kept with the parameters
 * its callers pass.
 */
object PpumFormatter {
    private const val WEIGHED_UNIT = "kg"

    fun format(quantity: Int, unitMultiplier: Double, measurementUnit: String, isDecimalEnabled: Boolean = false): String =
        QuantityFormatter.format(quantity, unitMultiplier, measurementUnit, isDecimalEnabled)

    fun formatPpum(totalQuantity: Int, itemMultiplier: Double, measurementUnit: String, isDecimalEnabled: Boolean): String =
        QuantityFormatter.format(totalQuantity, itemMultiplier, measurementUnit, isDecimalEnabled)

    fun formatAvailableQuantity(measurement: Int, unitMultiplier: Double, unit: String, quantityComposedMoreInfo: Boolean): String =
        QuantityFormatter.format(measurement, unitMultiplier, unit, quantityComposedMoreInfo)

    fun formatComposedQuantity(quantity: Int, measurementUnit: String, unitMultiplier: Double): String =
        QuantityFormatter.format(quantity, unitMultiplier, measurementUnit)

    /**
     * The ppum and the sale unit of a product. The ppum is the string ppumStringRes with the unit
     * (displayPpumUnit, or else the sku unit in capitals) and the formatted price per unit; it is
     * shown when that price is above zero. A product weighed in "kg" and sold in pieces of another
     * weight (unitMultiplier other than 1) has a sale unit, the weight of a piece ("0,5 kg").
     */
    fun format(
        sku: String?,
        itemMeasurementUnit: String?,
        unitMultiplier: Double?,
        priceFormatter: PriceFormatter,
        pricePerMeasurementUnit: Float,
        country: String,
        context: Context,
        ppumStringRes: Int,
        displayPpumUnit: String?
    ): PpumAndSaleUnitViewType {
        val unit = displayPpumUnit?.takeIf { it.isNotEmpty() } ?: sku?.uppercase(Locale.ROOT) ?: ""
        val ppum = if (pricePerMeasurementUnit > 0f) {
            context.getString(ppumStringRes, unit, priceFormatter.format(pricePerMeasurementUnit, country))
        } else {
            ""
        }
        val multiplier = unitMultiplier ?: 1.0
        val saleUnit = if (itemMeasurementUnit == WEIGHED_UNIT && multiplier != 1.0) {
            QuantityFormatter.format(1, multiplier, WEIGHED_UNIT, true) + " " + WEIGHED_UNIT
        } else {
            ""
        }
        return when {
            ppum.isNotEmpty() && saleUnit.isNotEmpty() -> PpumAndSaleUnitViewType.PpumAndSaleUnit(ppum, saleUnit)
            ppum.isNotEmpty() -> PpumAndSaleUnitViewType.PpumOnly(ppum)
            saleUnit.isNotEmpty() -> PpumAndSaleUnitViewType.SaleUnitOnly(saleUnit)
            else -> PpumAndSaleUnitViewType.PpumHidden
        }
    }

    fun buildViewType(
        measurementUnitUn: String?,
        measurementUnit: String?,
        unitMultiplier: Double?,
        priceFormatter: PriceFormatter,
        price: Float,
        currency: String,
        context: Context,
        ppumOption: Int,
        displayPpumUnit: String?
    ): PpumAndSaleUnitViewType = format(
        measurementUnitUn, measurementUnit, unitMultiplier, priceFormatter, price, currency, context,
        ppumOption, displayPpumUnit
    )

    fun createPpumViewType(
        measurementUnitUn: String?,
        measurementUnit: String?,
        unitMultiplier: Double?,
        priceFormatter: PriceFormatter,
        price: Float,
        countryIso: String,
        context: Context,
        indexInList: Int,
        saleUnit: String?
    ): PpumAndSaleUnitViewType = format(
        measurementUnitUn, measurementUnit, unitMultiplier, priceFormatter, price, countryIso, context,
        indexInList, saleUnit
    )

    fun ppumFor(
        skuUnit: String?,
        unit: String?,
        multiplier: Double?,
        priceFormatter: PriceFormatter,
        pricePerMeasurementUnit: Float,
        country: String,
        context: Context,
        ppumStringRes: Int,
        displayPpumUnit: String?
    ): PpumAndSaleUnitViewType = format(
        skuUnit, unit, multiplier, priceFormatter, pricePerMeasurementUnit, country, context,
        ppumStringRes, displayPpumUnit
    )

    /**
     * The view type of a product from its quantity in the cart. Out of stock (available
     * quantity 0) is gray. A quantity the cart reported as not available (unavailableQuantity,
     * -1 for none) comes next. Then: nothing in the cart, the cart limit reached, the stock
     * reached, one unit, several units. An available quantity below 0 means the stock is unknown,
     * a cart limit of 0 or less that there is none.
     */
    private fun viewType(
        quantity: Int,
        availableQuantity: Int,
        cartLimit: Int,
        unavailableQuantity: Int,
        forceDisableAddButton: Boolean
    ): ProductViewType = when {
        availableQuantity == 0 -> ProductViewType.ProductViewTypeGrayscale
        unavailableQuantity != -1 -> ProductViewType.ItemQuantityViewType(forceDisableAddButton, unavailableQuantity)
        quantity <= 0 -> ProductViewType.ProductViewTypeDefault(forceDisableAddButton)
        cartLimit > 0 && quantity >= cartLimit -> ProductViewType.CartLimitViewType(cartLimit, true)
        availableQuantity in 1..quantity -> ProductViewType.AvailableQuantityViewType(availableQuantity, true)
        quantity == 1 -> ProductViewType.ProductViewTypeUnavailable(forceDisableAddButton)
        else -> ProductViewType.ProductViewTypeDeleting(forceDisableAddButton)
    }

    /**
     * The position and the analytics and old-price flags of the card don't change its view type.
     */
    fun createViewType(
        quantity: Int,
        availableQuantity: Int,
        cartLimit: Int?,
        selectedPosition: Int = -1,
        shouldNotifyAnalytics: Boolean = false,
        shouldDisplayOldPrice: Boolean = false
    ): ProductViewType = viewType(quantity, availableQuantity, cartLimit ?: -1, -1, false)

    /**
     * maxQuantity is the limit when the product has no cart limit of its own. An out-of-stock
     * product is gray whatever its stock says, and a capped one can't be added to.
     */
    fun resolveViewType(
        quantity: Int,
        availableQuantity: Int,
        cartLimit: Int,
        maxQuantity: Int,
        isOutOfStock: Boolean,
        isMaxPieceCapped: Boolean
    ): ProductViewType = viewType(
        quantity,
        if (isOutOfStock) 0 else availableQuantity,
        if (cartLimit > 0) cartLimit else maxQuantity,
        -1,
        isMaxPieceCapped
    )

    /**
     * Adding is turned off while the product waits for the cart (isPending) or the cart has
     * changes it hasn't synced (isSynced false).
     */
    fun viewTypeFor(
        quantity: Int,
        availableQuantity: Int,
        cartLimit: Int,
        unavailableQuantity: Int,
        isPending: Boolean,
        isSynced: Boolean
    ): ProductViewType = viewType(quantity, availableQuantity, cartLimit, unavailableQuantity, isPending || !isSynced)
}
