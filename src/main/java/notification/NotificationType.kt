package notification

/**
 * The kinds of screen notification banner: each has its own background, icon and text colour.
 */
enum class NotificationType {
    ERROR,
    NO_CONNECTION,
    CONNECTION,
    NO_CONNECTION_DARK,
    ERROR_CART,
    UPDATE,
    CARD_ADD_SUCCESS,
    CARD_ADD_ERROR,
    LOCATION,
    SMALL_ICON_ERROR
}
