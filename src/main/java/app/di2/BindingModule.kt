/*
 * Dagger binding module that answers interface requests with concrete classes Dagger must be able
 * to construct.
 */
package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import gd.ProductRepository
import gd.ProductRepositoryImpl
import search.presentation.viewmodel.SearchViewModel
import y8.ViewModelFactoryImpl

@Module
abstract class BindingModule {
    @Binds
    abstract fun bindViewModelFactory(
        viewModel: ViewModelFactoryImpl
    ): ViewModelProvider.Factory

    /**
     * Any unqualified ViewModel request resolves to SearchViewModel, so a second unqualified
     * ViewModel binding in this component would be a duplicate binding.
     */
    @Binds
    abstract fun bindLifecycleFactory(
        viewModel: SearchViewModel
    ): ViewModel

    @Binds
    abstract fun bindRepository(
        impl: ProductRepositoryImpl
    ): ProductRepository
}
