package app.intent

import app.intent.product.ProductIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.state.CartUiState

/**
 * A screen's view model seen from its intents: the user's intents come in through onUserIntent,
 * the screen state goes out through stateLiveData. T is what the processor answers.
 */
interface IntentProcessor<T> {
    val stateLiveData: androidx.lifecycle.MutableLiveData<CartUiState>

    fun postState(state: CartUiState)

    fun onUserIntent(userIntent: ProductIntent)

    suspend fun fetchPromises(c: IntentProcessor<T>): T

    fun IntentProcessor<T>.resetState()

    /**
     * Resets the state, then reads the promises again in scope.
     */
    fun collectInScope(scope: CoroutineScope) {
        resetState()
        scope.launch { fetchPromises(this@IntentProcessor) }
    }
}
