/*
 * Provides an AnalyticsLogger built from the injected Context, and a WallClock. Neither is scoped,
 * so each injection gets a new instance.
 */
package app.di2

import android.content.Context
import dagger.Module
import dagger.Provides
import kj.WallClock
import analytics.AnalyticsLogger

@Module
abstract class PlatformModule {

    @Module
    companion object Providers {

        @JvmStatic
        @Provides
        fun provideContextHelper(
            context: Context
        ): AnalyticsLogger = AnalyticsLogger(context)

        @JvmStatic
        @Provides
        fun provideClock(): WallClock = WallClock()
    }
}
