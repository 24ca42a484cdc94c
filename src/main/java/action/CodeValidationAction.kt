package action

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel

/**
 * What the code validation screen asks of its view model: a new code, leaving, trying the last
 * request again, and the requests a code confirms (an address, an edited address, the user's
 * data, a sign-up).
 */
sealed class CodeValidationAction {
    data class ResendCode(val email: String) : CodeValidationAction()

    object Cancel : CodeValidationAction()

    object Retry : CodeValidationAction()

    data class ConfirmAddressEdit(val addressId: String, val address: Address) : CodeValidationAction()

    data class ConfirmAddress(val address: Address, val shouldUpdateLocalAddress: Boolean) : CodeValidationAction()

    data class SubmitMydata(
        val firstName: String,
        val lastName: String,
        val email: String,
        val documentType: String,
        val documentNumber: String,
        val phone: String,
        val isAdult: Boolean,
        val birthDate: String,
        val accessKey: String
    ) : CodeValidationAction()

    data class Register(val user: UserModel) : CodeValidationAction()
}
