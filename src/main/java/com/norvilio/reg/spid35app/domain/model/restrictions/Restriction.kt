package com.norvilio.reg.spid35app.domain.model.restrictions

import androidx.annotation.Keep

/**
 * A sale restriction on a category, such as alcohol on some days or hours.
 */
@Keep
data class Restriction(
    val categoryId: String,
    val message: String?
)
