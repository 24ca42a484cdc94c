package com.norvilio.reg.spid35app.dagger.core

import analytics.AnalyticsLogger
import android.content.Context
import app.api.SpidApi
import app.cart.api.CartFacade
import app.user.source.UserLocalStore
import app.user.source.UserRemoteApi
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The app-wide graph, built once by the Application: the data layer, the cart service and the
 * analytics logger. Each screen's component depends on it and gets these through its getters.
 */
@Singleton
@Component(modules = [DataLayerModule::class])
interface CoreComponent {

    fun context(): Context

    fun repository(): SpidApi

    fun cartFacade(): CartFacade

    fun analyticsLogger(): AnalyticsLogger

    fun userLocalStore(): UserLocalStore

    fun userRemoteApi(): UserRemoteApi

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): CoreComponent
    }
}
