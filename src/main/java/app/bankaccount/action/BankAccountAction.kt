/*
 * Defines the closed set of user actions in the bank-account flow as sealed subclasses, so a
 * `when` over them can be exhaustive.
 */
package app.bankaccount.action

import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData

sealed class BankAccountAction {
    data class DeleteBankAccountAction(val data: AddBankAccountData) : BankAccountAction()
    data class RquestValidationCode(val email: String) : BankAccountAction()
    /**
     * Carries the account data together with a flag telling whether an existing account is being
     * edited rather than added.
     */
    data class ConfirmValidationCode(val data: AddBankAccountData, val isEditingAccount: Boolean) : BankAccountAction()
    object ContinueAction : BankAccountAction()
    object CancelAction : BankAccountAction()
}
