/*
 * Creates the two remote API interfaces used by the categories feature and binds the remote data
 * source implementation. Each provider asks UrlsUseCase for a base URL under an environment
 * preference key, using a string resource as the fallback host. It then reads SSL data under a
 * second key and hands the URL, the SSL data and a client from ApiClientProvider to ApiFactory.
 */
package app.di

import android.content.Context
import com.norvilio.reg.spid35app.network.R
import dagger.Binds
import dagger.Module
import dagger.Provides
import ssl.GetSslUseCase
import api.ApiFactory
import urls.UrlsUseCase
import client.ApiClientProvider
import datasource.CategoriesRemoteDataSource
import app.categories.api.CategoriesApi
import remote.CategoriesRemoteApi
import remote.CategoriesRemoteDataSourceImpl

@Module
abstract class RemoteModule {

    companion object {
        @Provides
        fun provideRemoteApi(
            context: Context,
            urlsUseCase: UrlsUseCase,
            getSslUseCase: GetSslUseCase
        ): CategoriesRemoteApi {
            // The two providers differ only in this fallback resource and in the interface type;
            // the environment and SSL keys are identical.
            val fallbackHost = context.resources.getString(R.string.host_cms)
            // Whatever UrlsUseCase returns for the key becomes the base URL unchanged; this method
            // does no further checking.
            val routesUrl = urlsUseCase.get(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                fallbackHost
            )
            val sslData = getSslUseCase.get(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")

            // The provider is unscoped, so every injection creates a new client and a new API
            // instance.
            return ApiFactory<CategoriesRemoteApi>().create(
                ApiClientProvider.createClient(),
                CategoriesRemoteApi::class.java,
                context,
                routesUrl,
                sslData
            )
        }

        @Provides
        fun provideCatalogApi(
            context: Context,
            urlsUseCase: UrlsUseCase,
            getSslUseCase: GetSslUseCase
        ): CategoriesApi {
            // The catalog API differs only in its fallback host, host_catalog instead of host_cms.
            val fallbackHost = context.resources.getString(R.string.host_catalog)
            val routesUrl = urlsUseCase.get(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                fallbackHost
            )
            val sslData = getSslUseCase.get(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")

            return ApiFactory<CategoriesApi>().create(
                ApiClientProvider.createClient(),
                CategoriesApi::class.java,
                context,
                routesUrl,
                sslData
            )
        }
    }

    /**
     * Any request for CategoriesRemoteDataSource receives CategoriesRemoteDataSourceImpl, which
     * the graph must be able to construct.
     */
    @Binds
    abstract fun bindRemoteDataSource(dataSource: CategoriesRemoteDataSourceImpl): CategoriesRemoteDataSource
}
