package com.norvilio.reg.spid35app.cartlib.domain.model

/**
 * The cart after its errors were filtered: the cart and whether errors remain, a failure, still
 * loading, or a dialog to show first.
 */
sealed class GetCartWithFilteredErrorsResult {
    data class Success(val hasErrors: Boolean, val cart: CartModel) : GetCartWithFilteredErrorsResult()
    data class Error(val error: Throwable?) : GetCartWithFilteredErrorsResult()
    object Loading : GetCartWithFilteredErrorsResult()
    object ShowDialog : GetCartWithFilteredErrorsResult()
}
