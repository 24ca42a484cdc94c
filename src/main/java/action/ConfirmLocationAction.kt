/*
 * Lists the requests of the address confirmation screen as one closed set. A `when` over them used
 * as an expression must cover every case, and only SaveAddress carries data: the address to store.
 */
package action

import com.norvilio.reg.spid35app.domain.model.location.Address

/**
 * What the address confirmation screen asks its view model to do.
 */
sealed class ConfirmLocationAction {
    object Initialize : ConfirmLocationAction()
    object LoadUser : ConfirmLocationAction()
    object AddressTextEdited : ConfirmLocationAction()
    object EditAddress : ConfirmLocationAction()
    object LoadCheckout : ConfirmLocationAction()
    object SendValidationCode : ConfirmLocationAction()
    object ClearSession : ConfirmLocationAction()
    object Logout : ConfirmLocationAction()
    object CloseSession : ConfirmLocationAction()
    data class SaveAddress(val address: Address) : ConfirmLocationAction()
}
