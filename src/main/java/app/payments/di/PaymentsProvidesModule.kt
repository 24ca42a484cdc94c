/*
 * Builds an analytics logger from a context and a plain settings object through static companion
 * provider methods.
 */
package app.payments.di

import analytics.AnalyticsLogger
import android.content.Context
import dagger.Module
import dagger.Provides
import settings.Settings

@Module
abstract class PaymentsProvidesModule {
    @Module
    companion object {
        /**
         * With no scope annotation, each injection point gets a new logger.
         */
        @JvmStatic
        @Provides
        fun provideAnalyticsLogger(context: Context): AnalyticsLogger {
            return AnalyticsLogger(context)
        }

        @JvmStatic
        @Provides
        fun provideSettings(): Settings {
            return Settings()
        }
    }
}
