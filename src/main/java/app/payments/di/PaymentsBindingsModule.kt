package app.payments.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import payments.PaymentsViewModel
import viewmodel.ViewModelFactory

@Module
abstract class PaymentsBindingsModule {

    /**
     * An unqualified ViewModel binding: a second one in this component would be a
     * duplicate-binding error.
     */
    @Binds
    abstract fun bindViewModel(
        viewModel: PaymentsViewModel,
    ): ViewModel

    @Binds
    abstract fun bindViewModelFactory(
        factory: ViewModelFactory,
    ): ViewModelProvider.Factory
}
