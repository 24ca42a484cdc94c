package presentation

import callback.ScreenNotificationCallback

/**
 * Passes the taps of a notification banner to the screen's callback.
 */
interface BannerPresenter {
    fun setCallback(screenNotificationCallback: ScreenNotificationCallback)

    fun onClick()

    fun onRetryClicked()
}
