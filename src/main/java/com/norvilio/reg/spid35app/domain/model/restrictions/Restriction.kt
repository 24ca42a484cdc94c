package com.norvilio.reg.spid35app.domain.model.restrictions

import androidx.annotation.Keep

/**
 * A category the shop restricts: to adults, or not sold at all for the user's address.
 */
@Keep
data class Restriction(val categoryId: String?, val type: String?, val message: String?)
