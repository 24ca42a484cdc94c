/*
 * Handles two actions from the terms screen: Close posts Close, and Load fetches the text for an
 * info type through TermsDependency. Load posts Loading first, then the content, NoInternet for an
 * IOException, or a plain Error.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvilio.reg.spid35app.terms.presentation.uistate.TermsAndConsUiState
import com.norvilio.reg.spid35app.terms.presentation.uistate.TermsContent
import dependency.TermsDependency
import ids.TermsIds
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

/**
 * Loads the legal text the terms screen shows, or tells it to close.
 */
class TermsAndConsViewModel @Inject constructor(
    private val termsDependency: TermsDependency
) : ViewModel() {

    /**
     * Has no starting value; nothing is observed until the first action.
     */
    private val uiStateMutable = MutableLiveData<TermsAndConsUiState>()
    val uiState: LiveData<TermsAndConsUiState>
        get() = uiStateMutable

    fun dispatch(action: TermsIds) {
        when (action) {
            // Close is a state, so the screen closes when it observes this value.
            TermsIds.Close -> uiStateMutable.value = TermsAndConsUiState.Close
            is TermsIds.Load -> load(action.infoType)
        }
    }

    private fun load(infoType: String) {
        uiStateMutable.value = TermsAndConsUiState.Loading
        viewModelScope.launch {
            val result = termsDependency.loadTerms(infoType)
            val terms = result.data
            uiStateMutable.value = when {
                // Data wins over any error; the text is wrapped in TermsContent with null as its
                // second value.
                terms != null -> TermsAndConsUiState.Result.Content(TermsContent(terms.content, null))
                // Only an IOException means no internet; every other failure is the same Error,
                // with no message passed on.
                result.error is IOException -> TermsAndConsUiState.NoInternet
                else -> TermsAndConsUiState.Result.Error
            }
        }
    }
}
