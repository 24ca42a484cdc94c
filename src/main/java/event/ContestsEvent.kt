package event

/**
 * What the contests screen asks of its view model.
 */
sealed class ContestsEvent {
    object LoadContests : ContestsEvent()
}
