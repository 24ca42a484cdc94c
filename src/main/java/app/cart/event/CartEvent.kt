/*
 * Closed set of cart events, where the nested sealed CartEventGroup lets a when match both group
 * events with one branch.
 */
package app.cart.event

sealed class CartEvent {
    object CartEventStarted : CartEvent()
    object CartEventLoaded : CartEvent()
    object CartEventCleared : CartEvent()
    object CartEventFailed : CartEvent()
    sealed class CartEventGroup : CartEvent() {
        object CartEventGroupStarted : CartEventGroup()
        object CartEventGroupDone : CartEventGroup()
    }
}
