package app.payments.di

import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity
import core.ApiModule
import core.PaymentsDependencies
import dagger.Component

/**
 * Dagger checks at compile time that every binding needed here comes from these modules or is
 * exposed by PaymentsDependencies.
 */
@Component(
    dependencies = [PaymentsDependencies::class], modules = [
        PaymentsBindingsModule::class,
        PaymentsProvidesModule::class,
        ApiModule::class
    ]
)
interface PaymentsComponent {
    @Component.Factory
    interface PaymentsComponentFactory {
        /**
         * The caller must pass the PaymentsDependencies instance; Dagger builds nothing from it.
         */
        fun create(dependencies: PaymentsDependencies): PaymentsComponent
    }

    fun inject(activity: PaymentsActivity)
}
