package com.norvilio.reg.spid35app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.notifications.NotificationHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesCommon

/**
 * Push messages as Firebase Messaging hands them to the app's service.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("spid35app@fcm").setData(mapOf(*data)).build()

    @Test
    fun messagesBecomeNotificationsAndTheTokenIsKept() {
        // Firebase Messaging's component is in the app, so it can register the app for messages.
        assertNotNull(FirebaseMessaging.getInstance())
        val service = Robolectric.setupService(SpidFirebaseMessagingService::class.java)
        service.onMessageReceived(message("title" to "Tu pedido va en camino", "body" to "Llega en 30 minutos"))
        // A message for a signed-in user is dropped once there is no session; one without text too.
        service.onMessageReceived(message("title" to "Tu cuenta", "body" to "Tienes un cupón", "private" to "true"))
        service.onMessageReceived(message("title" to "Sin texto"))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("Tu pedido va en camino" to "Llega en 30 minutos"), shown.map {
            it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getString(Notification.EXTRA_TEXT)
        })

        service.onNewToken("push-token-1")
        assertEquals("push-token-1", SharedPreferencesCommon.of(app).getString(NotificationHelper.PUSH_TOKEN_KEY, null))
    }
}
