/*
 * Supplies an analytics logger built from the injected context and a Config, each created anew per
 * injection because neither provider is scoped.
 */
package terms.di

import analytics.AnalyticsLogger
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
abstract class ServicesModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideContextHelper(context: Context): AnalyticsLogger {
            return AnalyticsLogger(context)
        }

        @JvmStatic
        @Provides
        fun provideConfig(): config.Config = config.Config()
    }
}
