package delivery

/**
 * How the current delivery promise stands: fast, delayed, or no promise at all.
 */
enum class DeliveryType {
    FAST,
    DELAYED,
    NONE
}
