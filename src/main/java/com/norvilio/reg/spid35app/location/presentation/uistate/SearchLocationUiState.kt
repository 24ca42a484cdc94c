package com.norvilio.reg.spid35app.location.presentation.uistate

/**
 * What the address search shows besides its results: Ready shows its notice dialog.
 */
sealed class SearchLocationUiState {
    object Loading : SearchLocationUiState()
    object Ready : SearchLocationUiState()
}
