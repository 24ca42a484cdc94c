/*
 * Sealed set of local-address actions, kept apart from AddressAction. Its SaveAddressLocal is a
 * distinct type, so a value from one hierarchy never matches a case from the other.
 */
package app.address.action

import com.norvilio.reg.spid35app.domain.model.location.Address

sealed class LocalAddressAction {
    object Idle: LocalAddressAction()
    object Loading : LocalAddressAction()
    object Cancelled : LocalAddressAction()
    object Reset : LocalAddressAction()
    object Dismissed : LocalAddressAction()
    data class SaveAddressLocal(val addressToCreate: Address) : LocalAddressAction()
    object Cleared : LocalAddressAction()
}
// Path: app/address/action/LocalAddressAction.kt
