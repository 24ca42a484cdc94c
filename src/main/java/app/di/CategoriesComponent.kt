/*
 * Assembles the Dagger graph for the categories screen from six modules plus an AppDependencies
 * instance. Callers build it through the factory and then call inject on the fragment.
 */
package app.di

import com.norvilio.reg.spid35app.categories.ui.CategoriesFragment
import dagger.Component
import injection.AppDependencies
import injection.ViewModelModule

/**
 * Component that injects [CategoriesFragment].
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
interface CategoriesComponent {

    @Component.Factory
    interface Factory {
        /**
         * AppDependencies is a component dependency, so the bindings it exposes are available to
         * every module listed above.
         */
        fun create(appDependencies: AppDependencies): CategoriesComponent
    }

    fun inject(fragment: CategoriesFragment)
}
