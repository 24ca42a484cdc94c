/*
 * Supplies an AnalyticsLogger built from the Android Context and a new Serializer; neither
 * provider is scoped, so each injection gets its own instance.
 */
package app.di

import android.content.Context
import dagger.Module
import dagger.Provides
import serialization.Serializer
import analytics.AnalyticsLogger

@Module
abstract class ContextModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideStorage(context: Context) = AnalyticsLogger(context)

        @JvmStatic
        @Provides
        fun provideSerializer(): Serializer = Serializer()
    }
}
