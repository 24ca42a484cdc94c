package com.norvilio.reg.spid35app.location.ui

import callback.ScreenNotificationCallback

/**
 * Told when the user closes a screen notification banner (a tap on its action icon).
 */
interface NotificationCallback : ScreenNotificationCallback {
    fun onClose()

    override fun onClick() = onClose()
}
