/*
 * Defines the closed set of address actions. Because the class is sealed, a `when` over
 * AddressAction can be exhaustive, and each case without parameters is a singleton object compared
 * by identity.
 */
package app.address.action

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

sealed class AddressAction {
    object Started : AddressAction()
    object Cancelled : AddressAction()
    object Dismissed : AddressAction()
    object Cleared : AddressAction()
    object Reset : AddressAction()
    object Completed : AddressAction()
    /**
     * Whether two of these actions are equal depends on how their FirebaseRemoteConfig instances
     * compare.
     */
    data class ShouldShowBeachDeliveryAction(val firebaseRemoteConfig: FirebaseRemoteConfig) : AddressAction()
    object Done : AddressAction()
    data class SaveAddressLocal(val addressToCreate: Address) : AddressAction()
    data class DeleteAddress(val id: String) : AddressAction()
}
// Path: app/address/action/AddressAction.kt
