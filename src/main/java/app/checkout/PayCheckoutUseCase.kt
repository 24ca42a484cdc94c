/*
 * Submits a checkout payment by gathering stored credentials and forwarding the request to the
 * API. It reads the session key and the getConsumerUseCase value, builds a bearer header, and adds
 * headerUseCase's result. It returns the API's ApiResult unchanged.
 */
package app.checkout

import app.api.SpidApi
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import app.usecase.HeaderUseCase
import result.ApiResult
import javax.inject.Inject

class PayCheckoutUseCase @Inject constructor(
    private val commonDataRepository: SpidApi,
    private val headerUseCase: HeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase
) {

    suspend fun payForCheckout(body: PaymentRequestBody): ApiResult<PaymentResponseBody> {
        val sessionKey = getSessionKeyLocalUseCase()
        // A session key of abc123 gives the header Bearer abc123, and the key is read again on
        // every call.
        val authorizationHeader = "Bearer $sessionKey"
        val publicKey = getConsumerUseCase()
        return commonDataRepository.submitPayment(
            accessToken = authorizationHeader,
            apiKey = publicKey,
            consumer = headerUseCase(),
            request = body,
        )
    }
}
