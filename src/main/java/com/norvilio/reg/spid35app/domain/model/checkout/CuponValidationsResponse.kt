package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

/**
 * The answer to a coupon validation: the status code and, when the coupon was refused, why.
 */
@Keep
data class CuponValidationsResponse(
    val statusCode: Int?,
    val errorMessage: String?
)
