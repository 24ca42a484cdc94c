/*
 * Declares the Dagger graphs of the three location screens, each built on the core component and
 * scoped to FeatureScope. Each screen's module binds the shared ViewModelFactory as
 * ViewModelProvider.Factory. It also puts that screen's view model into the map keyed by
 * ViewModelKey. The confirmation graph also gets a PlacesClient from PlacesModule, and each graph
 * fills its fragment's fields through inject.
 */
package com.norvilio.reg.spid35app.location.ui.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.di.FragmentModule
import com.norvilio.reg.spid35app.location.presentation.viewmodel.SearchLocationViewModel
import com.norvilio.reg.spid35app.location.ui.ConfirmLocationFragment
import com.norvilio.reg.spid35app.location.ui.LocationsAccountFragment
import com.norvilio.reg.spid35app.location.ui.SearchLocationFragment
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import viewmodel.ConfirmLocationViewModel
import viewmodel.LocationsViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The address confirmation screen's graph, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [ConfirmLocationModule::class, PlacesModule::class])
interface ConfirmLocationComponent {

    /**
     * Fills the fragment's injected members, so it must run before the fragment first reads them.
     */
    fun inject(fragment: ConfirmLocationFragment)

    @Component.Factory
    interface Factory {
        // Takes the core component, which the graph reads its shared bindings from.
        fun create(coreComponent: CoreComponent): ConfirmLocationComponent
    }
}

/**
 * The saved addresses screen's graph, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [LocationsModule::class])
interface LocationsComponent {

    fun inject(fragment: LocationsAccountFragment)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): LocationsComponent
    }
}

/**
 * The address search's graph, on the core component and the screen's own module.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [SearchLocationModule::class, FragmentModule::class])
interface SearchLocationComponent {

    /**
     * Declares no factory, so Dagger generates a builder for this graph instead.
     */
    fun inject(fragment: SearchLocationFragment)
}

@Module
abstract class ConfirmLocationModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(ConfirmLocationViewModel::class)
    abstract fun bindConfirmLocationViewModel(viewModel: ConfirmLocationViewModel): ViewModel
}

@Module
abstract class LocationsModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(LocationsViewModel::class)
    abstract fun bindLocationsViewModel(viewModel: LocationsViewModel): ViewModel
}

@Module
abstract class SearchLocationModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SearchLocationViewModel::class)
    abstract fun bindSearchLocationViewModel(viewModel: SearchLocationViewModel): ViewModel
}

/**
 * Google Places, set up once with the app's Google API key.
 */
@Module
object PlacesModule {

    /**
     * The method is unscoped, so each request runs this body and creates a new client. The
     * isInitialized check keeps Places from being initialised a second time in the process.
     */
    @Provides
    fun providePlacesClient(context: Context): PlacesClient {
        if (!Places.isInitialized()) {
            // Reads the key from string resources and turns on the new Places API for clients
            // created afterwards.
            Places.initializeWithNewPlacesApiEnabled(context, context.getString(R.string.google_api_key))
        }
        return Places.createClient(context)
    }
}
