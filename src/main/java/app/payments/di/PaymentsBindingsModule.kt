/*
 * Registers the payments view model in a Dagger map of view models keyed by class, and binds the
 * shared factory as the ViewModelProvider.Factory that injected screens request.
 */
package app.payments.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.PaymentsViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

@Module
abstract class PaymentsBindingsModule {

    /**
     * The view model goes into the factory's map under its class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PaymentsViewModel::class)
    abstract fun bindViewModel(
        viewModel: PaymentsViewModel,
    ): ViewModel

    @Binds
    abstract fun bindViewModelFactory(
        factory: ViewModelFactory,
    ): ViewModelProvider.Factory
}
