package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * The user's bank accounts.
 */
@Keep
data class UserBankAccountsResponse(
    val accounts: List<AddBankAccountData>?
)
