/*
 * Wires the product detail feature's Dagger graph onto the core component. create takes a
 * CoreComponent, the module binds the view model factory and registers ProductDetailViewModel, and
 * the two accessors return injectors built from that graph.
 */
package app.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragmentInjector
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import productdetail.viewmodel.ProductDetailViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The product detail's graph, on the core component: the injectors of its Activity and of its
 * screen's fragment, and the screen's view model.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [ProductDetailModule::class])
interface ProductDetailComponent {

    fun activityInjector(): ProductDetailActivityInjector

    fun fragmentInjector(): ProductDetailFragmentInjector

    /**
     * Dagger generates this factory, and a CoreComponent must be passed because the component
     * lists it under dependencies.
     */
    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): ProductDetailComponent
    }
}

@Module
abstract class ProductDetailModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(ProductDetailViewModel::class)
    abstract fun bindProductDetailViewModel(viewModel: ProductDetailViewModel): ViewModel
}
