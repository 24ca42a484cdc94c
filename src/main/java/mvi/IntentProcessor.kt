package mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvilio.reg.spid35app.search.presentation.uistate.SearchUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import searchintent.SearchUserIntent

/**
 * A view model that turns the user's intents into states: the intents come in through
 * handleUserIntent, the states go out through stateData. R is what its processor answers.
 */
interface IntentProcessor<R> {
    val state: MutableLiveData<SearchUiState>
    val stateData: LiveData<SearchUiState>

    suspend fun process(intentProcessor: IntentProcessor<R>): R

    fun IntentProcessor<R>.onStart()

    fun postState(state: SearchUiState)

    fun handleUserIntent(userIntent: SearchUserIntent)

    /**
     * Starts over (onStart), then runs the processor in scope.
     */
    fun dispatchEffect(scope: CoroutineScope) {
        onStart()
        scope.launch { process(this@IntentProcessor) }
    }
}
