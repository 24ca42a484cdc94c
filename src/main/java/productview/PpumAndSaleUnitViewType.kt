package productview

/**
 * What a product card shows under the price: the price per unit of measure (ppum), the sale
 * unit (a weighed product sold by the piece), both, or neither.
 */
sealed class PpumAndSaleUnitViewType {
    data class PpumAndSaleUnit(val ppum: String, val saleUnit: String) : PpumAndSaleUnitViewType()

    data class PpumOnly(val ppum: String) : PpumAndSaleUnitViewType()

    data class SaleUnitOnly(val saleUnit: String) : PpumAndSaleUnitViewType()

    object PpumHidden : PpumAndSaleUnitViewType()
}
