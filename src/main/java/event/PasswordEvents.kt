package event

/**
 * The password re-creation screen's continue button.
 */
sealed class PasswordRecreationEvent {
    object ContinueClicked : PasswordRecreationEvent()
}

/**
 * The change-password screen: the new password is submitted, or the flow went on and the screen
 * is back to its start.
 */
sealed class BrazilMigrEvent {
    object SubmitEvent : BrazilMigrEvent()
    object BackEvent : BrazilMigrEvent()
}
