/*
 * Builds its dependencies from the application's core component when the service is created, then
 * hands each new push token and each incoming message to the injected NotificationHelper.
 */
package com.norvilio.reg.spid35app.firebase.ui

import android.content.SharedPreferences
import app.di.AppDependencies
import app.notifications.NotificationHelper
import app.push.MessagingComponent
import app.user.source.UserLocalStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import preferences.SharedPreferencesCommon

/**
 * Receives the app's push messages from Firebase Messaging and the device's push token.
 */
class SpidFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by injectService in onCreate, which the service lifecycle runs before either callback
     * below.
     */
    lateinit var notificationHelper: NotificationHelper

    override fun onCreate() {
        super.onCreate()
        val core = (applicationContext as CoreComponentProvider).provideCoreComponent()
        MessagingComponent.factory().create(object : AppDependencies {
            override fun context() = applicationContext

            override fun preferences(): SharedPreferences = SharedPreferencesCommon.of(applicationContext)

            override fun tokenStore(): UserLocalStore = core.userLocalStore()
        }).injectService(this)
    }

    override fun onNewToken(token: String) {
        notificationHelper.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        // A message with a notification payload gives its own title and body; a data-only message
        // falls back to the data's title and body keys, and either may be null.
        notificationHelper.onMessage(notification?.title ?: message.data["title"], notification?.body ?: message.data["body"], message.data)
    }
}
