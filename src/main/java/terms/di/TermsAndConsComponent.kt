package terms.di

import com.norvilio.reg.spid35app.terms.ui.TermsAndConsFragment
import core.AppComponent
import core.SharedModule
import dagger.Component

/**
 * Only bindings that AppComponent exposes can be injected here, alongside the three listed
 * modules.
 */
@Component(
    modules = [BindingModule::class, ServicesModule::class, SharedModule::class],
    dependencies = [AppComponent::class]
)
interface TermsAndConsComponent {
    fun inject(fragment: TermsAndConsFragment)

    @Component.Factory
    interface Factory {
        // This is the only way to build the component, so callers must pass an AppComponent.
        fun create(applicationComponent: AppComponent): TermsAndConsComponent
    }
}
