package callback

/**
 * Told about taps on a screen notification banner. Each screen overrides only what its banner
 * offers.
 */
interface ScreenNotificationCallback {
    /** The banner or its action icon was tapped. */
    fun onClick() {}

    /** The banner's close action was tapped. */
    fun onCloseClicked() {}

    /** The banner asks to retry what failed. */
    fun onRetryClicked() {}
}
