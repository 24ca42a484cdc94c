package processor

import app.api.SpidApi
import app.order.state.OrderResult
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.data.remote.ApiError
import intent.OrdersIntent
import java.util.Locale
import javax.inject.Inject

/**
 * Answers the orders screens' intents from the shop.
 */
fun interface OrdersProcessor {
    suspend operator fun invoke(intent: OrdersIntent): OrderResult
}

/**
 * The signed-in user's order history, a page at a time: Success with the page, Empty when the
 * shop no longer knows the session, an error otherwise.
 */
class ShopOrdersProcessor @Inject constructor(
    private val repository: SpidApi,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) : OrdersProcessor {

    override suspend fun invoke(intent: OrdersIntent): OrderResult = when (intent) {
        is OrdersIntent.GetOrdersListIntent -> {
            val result = repository.fetchOrderList(
                "Bearer ${getSessionKeyLocalUseCase()}",
                getConsumerUseCase(),
                repository.getCurrentUser().data?.id.orEmpty(),
                Locale.getDefault(),
                intent.pagingData.page
            )
            val orders = result.data
            when {
                orders != null -> OrderResult.OrderListState.Success(orders)
                (result.error as? ApiError)?.status == 401 -> OrderResult.OrderListState.Empty
                else -> OrderResult.OrderListResult.Error((result.error as? ApiError)?.errKey)
            }
        }
    }
}
