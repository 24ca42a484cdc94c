package uistate

/**
 * What the app-rating screen does next: nothing, open the suggestions form, or open the app's
 * store listing (to rate it, or to share it).
 */
sealed class AppRateUiState {
    object Idle : AppRateUiState()
    object NavigateToInformSuggestions : AppRateUiState()
    object OpenStore : AppRateUiState()
    object ShareApp : AppRateUiState()
}
