package app.di

import android.content.Context
import android.content.SharedPreferences
import app.user.source.UserLocalStore

/**
 * What the app-wide parts outside the screens (the push messages) take from the app.
 */
interface AppDependencies {
    fun context(): Context

    fun preferences(): SharedPreferences

    fun tokenStore(): UserLocalStore
}
