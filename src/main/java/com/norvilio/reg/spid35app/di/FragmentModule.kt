package com.norvilio.reg.spid35app.di

import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.net.PlacesClient
import com.norvilio.reg.spid35app.location.ui.di.PlacesModule
import dagger.Module
import dagger.Provides

/**
 * What a screen's graph takes from the screen itself: the Places client made with its context.
 */
@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    fun providePlacesClient(): PlacesClient = PlacesModule.providePlacesClient(fragment.requireContext())
}

/**
 * The module of [fragment]'s own graph.
 */
fun createModule(fragment: Fragment): FragmentModule = FragmentModule(fragment)
