package uiaction

/**
 * The taps of the app-rating screen: rate the app, or tell an error or a suggestion.
 */
sealed class AppRateFragmentViewAction {
    object OnRateAppClicked : AppRateFragmentViewAction()
    object OnSuggestionsFeedbackClicked : AppRateFragmentViewAction()
}
