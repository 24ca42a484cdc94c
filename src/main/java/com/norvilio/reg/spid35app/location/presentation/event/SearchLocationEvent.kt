package com.norvilio.reg.spid35app.location.presentation.event

/**
 * What the user does on the address search besides searching.
 */
sealed class SearchLocationEvent {
    object DialogConfirmed : SearchLocationEvent()
}
