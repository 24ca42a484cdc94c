package com.norvilio.reg.spid35app.domain.model.location

/**
 * The kind of place an address is, chosen with the home, work and other buttons.
 */
enum class AddressType {
    HOME,
    WORK,
    OTHER
}
