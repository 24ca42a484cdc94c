package app.cart.response

/**
 * What the cart service answers to a cart check.
 */
sealed class CartResponse {

    /**
     * Whether the signed-in user may add a product of a category: Success tells whether the user
     * is a confirmed adult (false asks the user to confirm); NotRequired when the category has no
     * restriction; the rest are the ways the check can fail.
     */
    sealed class IsAdultGeneralResponse : CartResponse() {
        data class Success(val isAdult: Boolean?) : IsAdultGeneralResponse()
        object NotRequired : IsAdultGeneralResponse()
        object NoInternet : IsAdultGeneralResponse()
        object AddressRequired : IsAdultGeneralResponse()
        object IsAdultFailure : IsAdultGeneralResponse()
        object IsAdultServerError : IsAdultGeneralResponse()
        object IsAdultUnknownError : IsAdultGeneralResponse()
        object CategoriesFailure : IsAdultGeneralResponse()
        object CategoriesServerError : IsAdultGeneralResponse()
    }
}
