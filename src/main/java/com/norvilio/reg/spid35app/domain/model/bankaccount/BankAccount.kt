package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * The bank account form: the user's identity (filled from the payments screen's extras) and the
 * account itself.
 */
@Keep
data class AddBankAccountData(
    var userFirstName: String = "",
    var userLastName: String = "",
    var userDni: String = "",
    var commerceUserId: String = "",
    var bank: String = "",
    var accountType: String = "",
    var accountNumber: String = ""
)

@Keep
data class Bank(val id: String?, val name: String?)

/**
 * The user's bank accounts (at most one here).
 */
@Keep
data class UserBankAccountsResponse(val status: Int?, val accounts: List<Account>?) {
    @Keep
    data class Account(val bank: String?, val accountType: String?, val accountNumber: String?)
}
