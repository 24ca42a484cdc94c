/*
 * Sealed set of user actions covering registration, validation-code requests, saving profile data
 * and creating, updating, clearing or refreshing locations. Each case carries only its inputs;
 * handling them lies outside these types.
 */
package app.intent.user

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel

sealed class UserIntent {
    data class RegisterUserUiIntent(val userModel: UserModel) : UserIntent()
    data class RequestValidationCodeUiIntent(val email: String) : UserIntent()
    /**
     * birthDate is the only nullable field, so every other value must be supplied.
     */
    data class SaveUserDataIntent(
        val firstName: String,
        val lastName: String,
        val email: String,
        val documentType: String,
        val documentNumber: String,
        val phoneNumber: String,
        val isAdult: Boolean,
        val birthDate: String?,
        val code: String
    ) : UserIntent()
    data class CreateLocationUIntent(val addressToCreate: Address, val updateLocal: Boolean) : UserIntent()
    data class UpdateLocationUIntent(val addressId: String, val addressToUpdate: Address) : UserIntent()
    object ClearLocationIntent : UserIntent()
    object RefreshLocationIntent : UserIntent()
}
