package com.norvilio.reg.spid35app.data.di

import android.content.Context
import api.ApiFactory
import app.api.SpidApi
import app.cart.api.CartFacade
import app.cart.api.CartFacadeImpl
import app.data.repository.CommonDataRepositoryImpl
import app.user.source.UserLocalStore
import app.user.source.UserRemoteApi
import client.ApiClientProvider
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.remote.CartApi
import com.norvilio.reg.spid35app.data.remote.CheckoutApi
import com.norvilio.reg.spid35app.data.remote.ProductsApi
import com.norvilio.reg.spid35app.data.remote.RecommendationsApi
import com.norvilio.reg.spid35app.data.remote.UserApi
import com.norvilio.reg.spid35app.data.remote.UserRemoteApiImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import ssl.GetSslUseCase
import urls.UrlsUseCase

/**
 * The data layer for the core component: the local store, the remote API over the shop's REST
 * services, the repository (SpidApi, which callers also know as CommonDataRepository and
 * DataRepository) and the cart service. The component needs a Context; CartFacadeImpl is a
 * singleton, so the component must be @Singleton.
 */
@Module
abstract class DataLayerModule {

    @Binds
    abstract fun bindUserLocalStore(cache: CommonCacheImpl): UserLocalStore

    @Binds
    abstract fun bindUserRemoteApi(remote: UserRemoteApiImpl): UserRemoteApi

    @Binds
    abstract fun bindRepository(repository: CommonDataRepositoryImpl): SpidApi

    @Binds
    abstract fun bindCartFacade(cart: CartFacadeImpl): CartFacade

    companion object {
        /**
         * The preference keys the base URL and the certificate pin are read from.
         */
        const val ENVIRONMENT_TAG_KEY = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag"
        const val SSL_KEY = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"

        /**
         * Every service of the shop's API goes through the catalog host, unless the environment
         * tag names another base URL.
         */
        fun <T> service(context: Context, urlsUseCase: UrlsUseCase, getSslUseCase: GetSslUseCase, type: Class<T>): T {
            val url = urlsUseCase.get(context, ENVIRONMENT_TAG_KEY, context.resources.getString(R.string.host_catalog))
            return ApiFactory<T>().create(ApiClientProvider.createClient(), type, context, url, getSslUseCase.get(context, SSL_KEY))
        }

        @Provides
        fun provideProductsApi(context: Context, urlsUseCase: UrlsUseCase, getSslUseCase: GetSslUseCase): ProductsApi =
            service(context, urlsUseCase, getSslUseCase, ProductsApi::class.java)

        @Provides
        fun provideRecommendationsApi(context: Context, urlsUseCase: UrlsUseCase, getSslUseCase: GetSslUseCase): RecommendationsApi =
            service(context, urlsUseCase, getSslUseCase, RecommendationsApi::class.java)

        @Provides
        fun provideCheckoutApi(context: Context, urlsUseCase: UrlsUseCase, getSslUseCase: GetSslUseCase): CheckoutApi =
            service(context, urlsUseCase, getSslUseCase, CheckoutApi::class.java)

        @Provides
        fun provideCartApi(context: Context, urlsUseCase: UrlsUseCase, getSslUseCase: GetSslUseCase): CartApi =
            service(context, urlsUseCase, getSslUseCase, CartApi::class.java)

        @Provides
        fun provideUserApi(context: Context, urlsUseCase: UrlsUseCase, getSslUseCase: GetSslUseCase): UserApi =
            service(context, urlsUseCase, getSslUseCase, UserApi::class.java)
    }
}
