package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import app.user.source.UserLocalStore
import app.user.source.UserRemoteApi
import kotlinx.coroutines.launch
import survey.SurveyBody
import javax.inject.Inject

/**
 * Sends the suggestions form to the shop as the user's survey; sent tells whether the shop took it.
 */
class InformSuggestionsViewModel @Inject constructor(
    private val userRemoteApi: UserRemoteApi,
    private val userLocalStore: UserLocalStore,
    private val getSessionKeyLocalUseCase: GetSessionKeyLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) : ViewModel() {

    private val sentMutable = MutableLiveData<Boolean>()
    val sent: LiveData<Boolean>
        get() = sentMutable

    fun send(option: String, comment: String) {
        viewModelScope.launch {
            // submitSurvey answers nothing: a refusal or a lost connection comes as an exception.
            sentMutable.value = runCatching {
                userRemoteApi.submitSurvey("Bearer ${getSessionKeyLocalUseCase()}", getConsumerUseCase(),
                    userLocalStore.observeFullUser().data?.id.orEmpty(), SurveyBody(option, comment))
            }.isSuccess
        }
    }
}
