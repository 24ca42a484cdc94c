/*
 * Declares the search screen's Dagger graph. The graph is built from a CoreComponent passed to its
 * factory. SearchModule binds a ViewModelFactory and puts two view models into the multibound
 * ViewModel map, keyed by class, for SearchFragment to obtain.
 */
package searchdi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import orderstatus.OrderStatusViewModel
import search.presentation.viewmodel.SearchViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The search screen's graph, on the core component; its header shows the delivery promise.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [SearchModule::class])
interface SearchComponent {

    /**
     * Fills SearchFragment's injected members; it must run before the fragment uses them.
     */
    fun inject(fragment: SearchFragment)

    @Component.Factory
    interface Factory {
        // A graph cannot be built without the core component.
        fun create(coreComponent: CoreComponent): SearchComponent
    }
}

@Module
abstract class SearchModule {

    /**
     * Callers that ask for ViewModelProvider.Factory receive ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    abstract fun bindSearchViewModel(viewModel: SearchViewModel): ViewModel

    /**
     * Each ViewModelKey must be unique within the map; Dagger rejects a duplicate key at build
     * time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OrderStatusViewModel::class)
    abstract fun bindOrderStatusViewModel(viewModel: OrderStatusViewModel): ViewModel
}
