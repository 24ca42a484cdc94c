/*
 * Declares one Retrofit call that posts a payment request and hands back the raw HTTP response for
 * the caller to inspect.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CheckoutApi {
    /**
     * Callers that skip the TYC default must name the later arguments, and that default sends the
     * header as true.
     */
    @POST("api/v1/checkout/generate-transaction")
    suspend fun payForOrder(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apikey: String,
        @Header("TYC") tyc: Boolean = true,
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Body body: PaymentRequestBody
    ): Response<PaymentResponseBody>
}
