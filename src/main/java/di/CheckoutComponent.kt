/*
 * Builds the checkout screen's Dagger graph on the CoreComponent: its module binds
 * ViewModelFactory as the ViewModelProvider.Factory and adds CheckoutViewModel, keyed by its
 * class, to the graph's ViewModel map as its only entry.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.CheckoutViewModel
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The checkout screen's graph, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [CheckoutModule::class])
interface CheckoutComponent {

    fun inject(activity: CheckoutAppCompatActivity)

    @Component.Factory
    interface Factory {
        // Each call builds a new graph over the CoreComponent passed in.
        fun create(coreComponent: CoreComponent): CheckoutComponent
    }
}

@Module
abstract class CheckoutModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(CheckoutViewModel::class)
    abstract fun bindCheckoutViewModel(viewModel: CheckoutViewModel): ViewModel
}
