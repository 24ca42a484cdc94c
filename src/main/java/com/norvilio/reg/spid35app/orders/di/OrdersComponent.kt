/*
 * Declares the Dagger graph of the order screens on the core component. Instead of inject methods
 * it exposes one members injector per fragment, and each fragment calls injectMembers on its
 * injector in onAttach. Each of those fragments builds its own component there, so FeatureScope
 * bindings are not shared between the screens. The module binds the shared factory, the shop
 * processor and the three view models into the map keyed by ViewModelKey.
 */
package com.norvilio.reg.spid35app.orders.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.FeatureScope
import com.norvilio.reg.spid35app.orders.ui.CancelOrderFormFragmentInjector
import com.norvilio.reg.spid35app.orders.ui.OrderDetailFragmentInjector
import com.norvilio.reg.spid35app.orders.ui.OrdersFragmentInjector
import com.norvilio.reg.spid35app.orders.viewmodel.CancelOrderFormViewModel
import com.norvilio.reg.spid35app.orders.viewmodel.OrderDetailViewModel
import com.norvilio.reg.spid35app.orders.viewmodel.OrdersViewModel
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.multibindings.IntoMap
import processor.OrdersProcessor
import processor.ShopOrdersProcessor
import viewmodel.ViewModelFactory
import viewmodel.ViewModelKey

/**
 * The order screens' graph, on the core component: the injectors of the history, the detail and
 * the cancel form, and their view models.
 */
@FeatureScope
@Component(dependencies = [CoreComponent::class], modules = [OrdersModule::class])
interface OrdersComponent {

    /**
     * Each injector writes the lateinit fields of its fragment, including the view model factory.
     */
    fun ordersInjector(): OrdersFragmentInjector

    fun orderDetailInjector(): OrderDetailFragmentInjector

    fun cancelOrderFormInjector(): CancelOrderFormFragmentInjector

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): OrdersComponent
    }
}

@Module
abstract class OrdersModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Anything in this graph that asks for OrdersProcessor gets ShopOrdersProcessor.
     */
    @Binds
    abstract fun bindOrdersProcessor(processor: ShopOrdersProcessor): OrdersProcessor

    @Binds
    @IntoMap
    @ViewModelKey(OrdersViewModel::class)
    abstract fun bindOrdersViewModel(viewModel: OrdersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OrderDetailViewModel::class)
    abstract fun bindOrderDetailViewModel(viewModel: OrderDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CancelOrderFormViewModel::class)
    abstract fun bindCancelOrderFormViewModel(viewModel: CancelOrderFormViewModel): ViewModel
}
