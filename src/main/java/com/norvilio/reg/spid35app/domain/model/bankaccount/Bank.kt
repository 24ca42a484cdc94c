package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * A bank the user can choose for a bank account.
 */
@Keep
data class Bank(
    val id: String,
    val name: String
)
