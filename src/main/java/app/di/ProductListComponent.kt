/*
 * Assembles the Dagger graph for the product list screen from the same six modules and
 * AppDependencies as the categories component. Callers build it through the factory and then call
 * inject on the fragment.
 */
package app.di

import com.norvilio.reg.spid35app.categories.ui.ProductListFragment
import dagger.Component
import injection.AppDependencies
import injection.ViewModelModule

/**
 * Component that injects [ProductListFragment].
 */
@Component(
    dependencies = [AppDependencies::class],
    modules = [
        AppModule::class,
        DataModule::class,
        BindingsModule::class,
        RemoteModule::class,
        ContextModule::class,
        ViewModelModule::class
    ]
)
interface ProductListComponent {

    @Component.Factory
    interface Factory {
        /**
         * The passed AppDependencies supplies bindings the listed modules need but do not provide
         * themselves.
         */
        fun create(appDependencies: AppDependencies): ProductListComponent
    }

    fun inject(fragment: ProductListFragment)
}
