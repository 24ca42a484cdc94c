/*
 * Turns the LoadContests event into one contests request and reports its outcome through uiState.
 * Loading is posted first; then a coroutine calls SpidApi with the stored session key as a Bearer
 * header and the consumer value, and posts Success, NoInternet or Error. The screen only reads
 * uiState.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpidApi
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.account.presentation.uistate.ContestsUiState
import event.ContestsEvent
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/**
 * Loads the shop's contests for the contests screen.
 */
class ContestsViewModel @Inject constructor(
    private val repository: SpidApi,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) : ViewModel() {

    /**
     * Has no starting value, so observers get nothing until the first LoadContests event arrives.
     */
    private val uiStateMutable = MutableLiveData<ContestsUiState>()
    val uiState: LiveData<ContestsUiState>
        get() = uiStateMutable

    fun onEvent(event: ContestsEvent) {
        when (event) {
            ContestsEvent.LoadContests -> load()
        }
    }

    private fun load() {
        // Loading is set on the calling thread before the request starts, so the screen can show
        // progress at once.
        uiStateMutable.value = ContestsUiState.Loading
        viewModelScope.launch {
            val result = repository.fetchContests("Bearer ${getSessionKeyLocalUseCase()}", getConsumerUseCase())
            val contests = result.data
            // Data decides first: a result with data shows Success even if an error is also set,
            // and a missing contests list shows as an empty list. Only an IOException means no
            // internet; any other failure shows the result's message, or empty text when it has
            // none.
            uiStateMutable.value = when {
                contests != null -> ContestsUiState.Content.Success(contests.contests.orEmpty())
                result.error is IOException -> ContestsUiState.NoInternet
                else -> ContestsUiState.Content.Error(result.message.orEmpty())
            }
        }
    }
}
