/*
 * Builds the dependency graph for the two password fragments on top of CoreComponent, whose
 * exposed bindings it reuses. PasswordModule supplies ViewModelFactory as the
 * ViewModelProvider.Factory and puts each screen's view model into a Dagger map under its
 * ViewModelKey.
 */
package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrPasswordCreationFragment
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.passwordrecovery.ui.PasswordRecreationFragment
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.BrazilMigrPasswordCreationViewModel
import viewmodel.PasswordRecreationViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The graph of the two new-password screens (password re-creation and change password), on the
 * core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [PasswordModule::class])
interface AppComponent {

    fun inject(fragment: PasswordRecreationFragment)

    fun inject(fragment: BrazilMigrPasswordCreationFragment)

    @Component.Factory
    interface Factory {
        // The caller passes a ready CoreComponent, and each fragment hands itself to the matching
        // inject to get its fields filled.
        fun create(coreComponent: CoreComponent): AppComponent
    }
}

@Module
abstract class PasswordModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * A new screen's view model needs its own bind of this form; two bindings with the same key
     * fail Dagger's build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PasswordRecreationViewModel::class)
    abstract fun bindPasswordRecreationViewModel(viewModel: PasswordRecreationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BrazilMigrPasswordCreationViewModel::class)
    abstract fun bindBrazilMigrPasswordCreationViewModel(viewModel: BrazilMigrPasswordCreationViewModel): ViewModel
}
