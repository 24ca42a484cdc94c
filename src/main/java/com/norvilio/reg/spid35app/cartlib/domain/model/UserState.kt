package com.norvilio.reg.spid35app.cartlib.domain.model

/**
 * Whether the cart belongs to a guest or to a signed-in user.
 */
enum class UserState {
    GUEST,
    LOGGED_IN
}
