/*
 * Builds the cart screen's dependency graph on top of the core component. The factory takes the
 * core component, and inject fills the fragment's fields. The module adds the cart and checkout
 * view models to a map keyed by class, and binds the view model factory that creates them from
 * that map.
 */
package com.norvilio.reg.spid35app.cart.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.CheckoutViewModel
import com.norvilio.reg.spid35app.cart.ui.CartFragment
import com.norvilio.reg.spid35app.cart.viewmodel.CartViewModel
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The cart screen's graph, on the core component: the screen's fragment, its view model and the
 * checkout's view model it sets the coupon through.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [CartModule::class])
interface CartComponent {

    fun inject(fragment: CartFragment)

    @Component.Factory
    interface Factory {
        // The core component supplies what the feature scope does not provide itself.
        fun create(coreComponent: CoreComponent): CartComponent
    }
}

@Module
abstract class CartModule {

    /**
     * The fragment receives this factory for both of its view models.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Keyed by class, so a request for CartViewModel through the factory gets this binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CartViewModel::class)
    abstract fun bindCartViewModel(viewModel: CartViewModel): ViewModel

    /**
     * Puts the checkout's view model in the same map, so the cart fragment can create it with the
     * same factory.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CheckoutViewModel::class)
    abstract fun bindCheckoutViewModel(viewModel: CheckoutViewModel): ViewModel
}
