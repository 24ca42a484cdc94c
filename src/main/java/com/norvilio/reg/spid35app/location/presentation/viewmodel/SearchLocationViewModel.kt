/*
 * Keeps one LiveData state for the notice dialog of the search screen. The screen observes uiState
 * and reports what the user does through onEvent.
 */
package com.norvilio.reg.spid35app.location.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvilio.reg.spid35app.location.presentation.event.SearchLocationEvent
import com.norvilio.reg.spid35app.location.presentation.uistate.SearchLocationUiState
import javax.inject.Inject

/**
 * The state of the address search around its results; the search itself runs on the screen.
 */
class SearchLocationViewModel @Inject constructor() : ViewModel() {

    /**
     * Starts at Loading, so the dialog is not shown until the state becomes Ready.
     */
    private val uiStateMutable = MutableLiveData<SearchLocationUiState>(SearchLocationUiState.Loading)
    val uiState: LiveData<SearchLocationUiState>
        get() = uiStateMutable

    fun onEvent(event: SearchLocationEvent) {
        when (event) {
            // Confirming the dialog moves the state back to Loading. Setting value must happen on
            // the main thread.
            SearchLocationEvent.DialogConfirmed -> uiStateMutable.value = SearchLocationUiState.Loading
        }
    }
}
