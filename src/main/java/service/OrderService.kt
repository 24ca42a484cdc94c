package service

import app.api.SpidApi
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import java.util.Locale
import javax.inject.Inject
import orders.CancelOrder
import result.ApiResult

/**
 * The orders service the order screens, the payments and the product detail hold: the signed-in
 * user's orders on the shop.
 */
class OrderService @Inject constructor(
    private val repository: SpidApi,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {

    /** One order with its products; with tracking, the shop also tells how far the order has gone. */
    suspend fun fetchOrderDetail(orderId: String, tracking: Boolean): ApiResult<OrderDetail> =
        repository.fetchOrderDetail(bearer(), getConsumerUseCase(), userId(), orderId, Locale.getDefault(), tracking)

    /** Asks the shop to cancel the order the body names. */
    suspend fun cancelOrder(body: CancelOrderFormBody): ApiResult<CancelOrder> =
        repository.cancelOrder(bearer(), getConsumerUseCase(), userId(), body)

    /** The user as the app keeps them, or null when signed out. */
    suspend fun currentUser(): FullUserModel? = repository.getCurrentUser().data

    private fun bearer() = "Bearer ${getSessionKeyLocalUseCase()}"

    private suspend fun userId() = repository.getCurrentUser().data?.id.orEmpty()
}
