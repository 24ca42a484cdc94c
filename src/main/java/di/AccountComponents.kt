/*
 * Declares five Dagger feature components that inject account and sign-in screens; each is built
 * through its Factory on the app's CoreComponent and marked with FeatureScope. Each component has
 * one module of its own. That module binds ViewModelFactory as the ViewModelProvider.Factory and
 * adds the screen's ViewModels, keyed by class through ViewModelKey, to that component's ViewModel
 * map. The components share no graph, so a binding in one module is visible only to its own
 * component.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.account.ui.AppRateFragment
import com.norvilio.reg.spid35app.account.ui.ContestsFragment
import com.norvilio.reg.spid35app.account.ui.InformSuggestionsFragment
import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrCodeValidationFragment
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.fulllogin.ui.CodeValidationFragment
import com.norvilio.reg.spid35app.fulllogin.ui.LoginFragment
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.AppRateViewModel
import viewmodel.BrazilMigrCodeValidationViewModel
import viewmodel.CodeValidationViewModel
import viewmodel.ContestsViewModel
import viewmodel.InformSuggestionsViewModel
import viewmodel.LoginViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The app-rating screen's graph and its suggestions form's, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [AppRateModule::class])
interface AppRateComponent {

    /**
     * AppRateFragment and InformSuggestionsFragment share this graph, so its map holds both of
     * their ViewModels.
     */
    fun inject(fragment: AppRateFragment)

    fun inject(fragment: InformSuggestionsFragment)

    @Component.Factory
    interface Factory {
        // CoreComponent is a component dependency, so this graph sees only what CoreComponent
        // exposes through its provision methods.
        fun create(coreComponent: CoreComponent): AppRateComponent
    }
}

@Module
abstract class AppRateModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Two map entries with the same ViewModelKey in one component fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppRateViewModel::class)
    abstract fun bindAppRateViewModel(viewModel: AppRateViewModel): ViewModel

    /**
     * Without this entry, the component's map has no provider for InformSuggestionsViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InformSuggestionsViewModel::class)
    abstract fun bindInformSuggestionsViewModel(viewModel: InformSuggestionsViewModel): ViewModel
}

/**
 * The contests screen's graph, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [ContestsModule::class])
interface ContestsComponent {

    fun inject(fragment: ContestsFragment)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): ContestsComponent
    }
}

@Module
abstract class ContestsModule {

    /**
     * Every module repeats this binding because each component builds its own graph and inherits
     * nothing from another.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(ContestsViewModel::class)
    abstract fun bindContestsViewModel(viewModel: ContestsViewModel): ViewModel
}

/**
 * The code validation screen's graph (sign-up, address and user data), on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [CodeValidationModule::class])
interface CodeValidationComponent {

    fun inject(fragment: CodeValidationFragment)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): CodeValidationComponent
    }
}

@Module
abstract class CodeValidationModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * CodeValidationViewModel is the single entry of this graph's map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CodeValidationViewModel::class)
    abstract fun bindCodeValidationViewModel(viewModel: CodeValidationViewModel): ViewModel
}

/**
 * The password-change code screen's graph, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [BrazilMigrCodeValidationModule::class])
interface BrazilMigrCodeValidationComponent {

    fun inject(fragment: BrazilMigrCodeValidationFragment)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): BrazilMigrCodeValidationComponent
    }
}

@Module
abstract class BrazilMigrCodeValidationModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The map's key comes from ViewModelKey, not from the parameter's type, so the two name the
     * same class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BrazilMigrCodeValidationViewModel::class)
    abstract fun bindBrazilMigrCodeValidationViewModel(viewModel: BrazilMigrCodeValidationViewModel): ViewModel
}

/**
 * The sign-in screen's graph, on the core component.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [LoginModule::class])
interface LoginComponent {

    fun inject(fragment: LoginFragment)

    @Component.Factory
    interface Factory {
        // Each call to create builds a new component, and with it new FeatureScope instances.
        fun create(coreComponent: CoreComponent): LoginComponent
    }
}

@Module
abstract class LoginModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel
}
