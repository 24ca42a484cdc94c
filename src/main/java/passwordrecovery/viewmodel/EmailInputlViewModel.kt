/*
 * Turns the email screen's user intents into EmailInputUiState values published through the
 * uiState LiveData. processUserIntent logs each intent. Clearing the field or changing its text
 * sets a state right away. Submitting launches a coroutine that asks PersonalDataProcessor whether
 * the user exists, then maps the returned Status to a found, not-found or service-error state.
 * Every state change passes through setUiState, which logs it and then assigns uiState.value.
 */
package passwordrecovery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Status
import dto.UserIdentifier
import intent.EmailInputUserIntent
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.AppLog
import processor.PersonalDataProcessor
import request.UserExistsRequest
import uistate.EmailInputUiState

class EmailInputlViewModel @Inject constructor(
    private val personalDataProcessor: PersonalDataProcessor,
) : ViewModel() {

    private val userIntents = Channel<EmailInputUserIntent>(Channel.UNLIMITED)
    val uiState = MutableLiveData<EmailInputUiState>()
    var hasExistingUser = false

    /**
     * The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
     * its result resumes on the main dispatcher, where LiveData.value may be set.
     */
    private fun userExists(userIdentifier: UserIdentifier) {
        viewModelScope.launch {
            when (
                val status = personalDataProcessor.process(UserExistsRequest.ByUserIdentifier(userIdentifier))
            ) {
                is Status.Outcome.Success -> {
                    // Found carries the userExist value returned by the processor, so the UI reads
                    // the answer from the state rather than from the branch alone.
                    setUiState(EmailInputUiState.CheckResultState.Found(status.userExist))
                }

                is Status.Outcome.Cancelled -> {
                    // A cancelled outcome is shown to the user as NotFound, not as a service
                    // error.
                    setUiState(EmailInputUiState.CheckResultState.NotFound)
                }

                is Status.Finished -> setUiState(EmailInputUiState.ServiceError)

                // The processor answers only with an outcome or Finished.
                is Status.Pending -> Unit
            }
        }
    }

    fun processUserIntent(userIntent: EmailInputUserIntent) {
        AppLog.instance.log("processUserIntent: $userIntent")
        when (userIntent) {
            is EmailInputUserIntent.ClearEmail -> {
                setUiState(EmailInputUiState.Reset)
            }

            is EmailInputUserIntent.SubmitEmail -> {
                userExists(userIntent.userIdentifier)
            }

            is EmailInputUserIntent.EmailChanged -> {
                setUiState(EmailInputUiState.EmailEntered(userIntent.email))
            }
        }
    }

    /**
     * This is public, so callers may push a state directly. Assigning LiveData.value must happen
     * on the main thread.
     */
    fun setUiState(state: EmailInputUiState) {
        AppLog.instance.log(EmailInputlViewModel::class.java.name + " setUiState: $state")
        this.uiState.value = state
    }
}
