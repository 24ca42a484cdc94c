package uievent

/**
 * What the bottom menu screen tells its view model.
 */
sealed class NavigationMenuEvent {
    object Resumed : NavigationMenuEvent()
}
