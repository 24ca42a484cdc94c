package app.payments.di

import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity
import dagger.Component

/**
 * Dagger checks at compile time that every binding needed here comes from these modules or is
 * exposed by the core component (the data layer, the context and the analytics logger).
 */
@FeatureScope
@Component(
    dependencies = [CoreComponent::class], modules = [
        PaymentsBindingsModule::class
    ]
)
interface PaymentsComponent {
    @Component.Factory
    interface PaymentsComponentFactory {
        /**
         * The caller must pass the core component; Dagger builds nothing from it.
         */
        fun create(dependencies: CoreComponent): PaymentsComponent
    }

    fun inject(activity: PaymentsActivity)
}
