/*
 * Dagger MembersInjector for CancelOrderFormFragment: the constructor stores two providers, and
 * injectMembers asks each provider for a value and writes it into the fragment's matching field
 * through the static helpers. A helper can also be called on its own to set one field directly.
 */
package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import service.OrderService;

public final class CancelOrderFormFragmentInjector implements MembersInjector<CancelOrderFormFragment> {
   private final Provider<OrderService> cancelServiceProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   @Inject
   public CancelOrderFormFragmentInjector(Provider<OrderService> cancelServiceProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.cancelServiceProvider = cancelServiceProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Writes every field from its provider.
    */
   @Override
   public void injectMembers(CancelOrderFormFragment instance) {
      // Providers are read on each injectMembers call, not in the constructor, so every injection
      // gets whatever each provider returns at that moment.
      injectCancelService(instance, cancelServiceProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   public static void injectCancelService(CancelOrderFormFragment instance, OrderService cancelService) {
      instance.cancelService = cancelService;
   }

   public static void injectViewModelFactory(CancelOrderFormFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
