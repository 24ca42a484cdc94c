package alertcard

/**
 * Which stock notice a product card shows, if any.
 */
enum class AlertCardKey {
    OTHER,
    CART_LIMIT,
    AVAILABLE_QUANTITY,
    ITEM_QUANTITY_NOT_AVAILABLE
}
