package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

/**
 * Why adding to the cart failed, for the error notification of the product detail: the product's
 * category can't be bought, or it needs an adult who has not confirmed. NONE shows nothing.
 */
enum class CartErrorType {
    NONE,
    CATEGORY,
    ADULT,
}
