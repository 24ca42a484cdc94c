/*
 * Binds HostCatalogSource as the CatalogRemote and builds the HostCatalogService API used behind
 * it. The service points at a URL and SSL data fetched through use cases keyed by preference
 * names.
 */
package app.di2

import android.content.Context
import com.norvilio.reg.spid35app.network.SslData
import dagger.Binds
import dagger.Module
import dagger.Provides
import client.ApiClientProvider
import ssl.GetSslUseCase
import api.ApiFactory
import pd.StringRes
import urls.UrlsUseCase
import xg.HostCatalogService
import xg.HostCatalogSource
import zg.CatalogRemote

@Module
abstract class NetworkModule {

    @Binds
    abstract fun bindHostCatalogSource(
        catalog: HostCatalogSource
    ): CatalogRemote

    companion object Providers {

        @Provides
        fun provideHostCatalog(
            context: Context,
            urlsUseCase: UrlsUseCase,
            getSslUseCase: GetSslUseCase
        ): HostCatalogService {

            // The host_catalog string resource is passed as the default URL argument to
            // urlsUseCase.get.
            val urlDefault = context.resources.getString(StringRes.host_catalog)
            val url = urlsUseCase.get(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                urlDefault
            )
            val sslData: SslData = getSslUseCase.get(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            // With no scope annotation, each injection of HostCatalogService creates a new client
            // and a new service instance.
            return ApiFactory<HostCatalogService>().create(
                ApiClientProvider.createClient(),
                HostCatalogService::class.java,
                context,
                url,
                sslData
            )
        }
    }
}
