/*
 * Holds the pickup-person form fields, combines first and last name into one editable name, and
 * converts the form into the domain pickup address.
 */
package com.norvilio.reg.spid35app.checkout.ui

import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress

class PickupPersonForm(
    private var firstName: String = "",
    private var lastName: String = "",
    val document: String = "",
    val phone: String = "",
    var selfPickup: Boolean = true
) {
    /**
     * Copies every field, so edits to the copy leave this form unchanged.
     */
    fun duplicate(): PickupPersonForm = PickupPersonForm(firstName, lastName, document, phone, selfPickup)

    var name: String
        get() = "$firstName $lastName"
        set(fullName) {
            firstName = if (fullName.isNotEmpty()) fullName.split(" ")[0] else ""
            // Everything after the first space is kept as the last name
            lastName = if (fullName.isNotEmpty() && fullName.split(" ").size > 1) {
                // For example "Ana Maria Costa" gives first name "Ana" and last name "Maria
                // Costa"; "Ana" alone leaves the last name empty.
                fullName.split(" ", limit = 2)[1]
            } else {
                ""
            }
        }

    fun toPickupPersonAddress(): PickupPersonAddress = PickupPersonAddress(
        firstName,
        lastName,
        document,
        phone
    )
}
