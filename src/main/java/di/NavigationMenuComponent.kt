/*
 * Wires NavigationMenuFragment into Dagger: through its Factory a caller gets the component that
 * injects the fragment. The module binds ViewModelFactory as the ViewModelProvider.Factory and
 * adds NavigationMenuViewModel to the class-keyed ViewModel map as its only entry.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuFragment
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.NavigationMenuViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The bottom menu screen's graph, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [NavigationMenuModule::class])
interface NavigationMenuComponent {

    fun inject(fragment: NavigationMenuFragment)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): NavigationMenuComponent
    }
}

@Module
abstract class NavigationMenuModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Without this entry, the graph's map has no provider for NavigationMenuViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NavigationMenuViewModel::class)
    abstract fun bindNavigationMenuViewModel(viewModel: NavigationMenuViewModel): ViewModel
}
