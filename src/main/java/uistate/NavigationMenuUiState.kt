package uistate

/**
 * Whether the bottom menu's user is signed in: the account page needs it.
 */
sealed class NavigationMenuUiState {
    object LoggedIn : NavigationMenuUiState()
    object LoggedOut : NavigationMenuUiState()
}
