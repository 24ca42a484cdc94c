package presentation

import callback.ScreenNotificationCallback

/**
 * Keeps the last callback set; taps before any callback is set are ignored.
 */
class BannerPresenterImpl : BannerPresenter {
    private var callback: ScreenNotificationCallback? = null

    override fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        callback = screenNotificationCallback
    }

    override fun onClick() {
        callback?.onClick()
    }

    override fun onRetryClicked() {
        callback?.onRetryClicked()
    }
}
