/*
 * Dagger component that combines the six listed modules with a caller-supplied AppDependencies
 * instance. Callers build it through the factory, then inject SearchFragment's fields from it.
 */
package app.di2

import com.norvilio.reg.spid35app.search.ui.SearchFragment
import dagger.Component
import x8.ApiModule
import x8.AppDependencies

@Component(
    modules = [
        ApiModule::class,
        CatalogModule::class,
        PlatformModule::class,
        NetworkModule::class,
        BindingModule::class,
        RepositoryModule::class,
    ],
    dependencies = [
        AppDependencies::class
    ]
)
interface AppComponent {

    @Component.Factory
    interface ComponentFactory {
        fun create(dependency: AppDependencies): AppComponent
    }

    fun inject(fragment: SearchFragment)

}
