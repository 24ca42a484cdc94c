package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * The bank account the user adds, with the owner's data that the payments screen fills in from
 * the user's profile.
 */
@Keep
data class AddBankAccountData(
    var userFirstName: String = "",
    var userLastName: String = "",
    var userDni: String = "",
    var commerceUserId: String = "",
    var bankId: String = "",
    var accountType: String = "",
    var accountNumber: String = ""
)
