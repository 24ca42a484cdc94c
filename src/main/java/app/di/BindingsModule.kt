/*
 * Declares Dagger bindings that expose the categories and product list view models as ViewModel
 * and the shared ViewModelFactory as the ViewModelProvider.Factory that screens request.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.productlist.CategoriesViewModel
import app.productlist.ProductListViewModel
import dagger.Binds
import dagger.Module
import viewmodel.ViewModelFactory

@Module
abstract class BindingsModule {

    @Binds
    abstract fun bindCategoriesViewModel(categoriesViewModel: CategoriesViewModel): ViewModel

    @Binds
    abstract fun bindProductListViewModel(productListViewModel: ProductListViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(
        viewModelFactory: ViewModelFactory
    ): ViewModelProvider.Factory
}
