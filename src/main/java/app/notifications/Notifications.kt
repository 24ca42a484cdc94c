package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import app.session.HeaderUseCase
import app.session.SessionManager
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.splash.SplashActivity

/**
 * Puts a message in the system's notifications; a tap opens the app.
 */
class Notifier(private val context: Context) {

    fun notify(title: String, body: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, SplashActivity::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_exclamation_circle)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify((title + body).hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "spid_push"
    }
}

/**
 * Handles what Firebase Messaging hands the app: keeps the device's push token, and shows each
 * message that has a title and a text. A message sent to a signed-in user (data "private" =
 * "true") is shown only while the user still has a session.
 */
class NotificationHelper(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val headerUseCase: HeaderUseCase,
    private val sessionManager: SessionManager,
    private val notifier: Notifier
) {

    fun onNewToken(token: String) {
        preferences.edit().putString(PUSH_TOKEN_KEY, token).apply()
    }

    fun onMessage(title: String?, body: String?, data: Map<String, String>) {
        if (title.isNullOrEmpty() || body.isNullOrEmpty()) return
        if (data["private"] == "true" && !(sessionManager.isSignedIn() && headerUseCase().isNotEmpty())) return
        notifier.notify(title, body)
    }

    companion object {
        const val PUSH_TOKEN_KEY = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.pushToken"
    }
}
