/*
 * Assigns the given helper to the service's notificationHelper property and does nothing else.
 */
package app.messaging

import app.notifications.NotificationHelper
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService

/**
 * Hands the messaging service its notification helper.
 */
object MessagingInjector {
    @JvmStatic
    fun inject(service: SpidFirebaseMessagingService, notificationHelper: NotificationHelper) {
        service.notificationHelper = notificationHelper
    }
}
