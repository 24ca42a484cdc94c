package terms.di

import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.terms.ui.TermsAndConsFragment
import dagger.Component

/**
 * Only bindings that the core component exposes can be injected here, alongside the listed
 * module.
 */
@FeatureScope
@Component(
    modules = [BindingModule::class],
    dependencies = [CoreComponent::class]
)
interface TermsAndConsComponent {
    fun inject(fragment: TermsAndConsFragment)

    @Component.Factory
    interface Factory {
        // This is the only way to build the component, so callers must pass the core component.
        fun create(applicationComponent: CoreComponent): TermsAndConsComponent
    }
}
