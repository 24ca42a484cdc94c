package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import service.OrderService;

public final class CancelOrderFormFragmentInjector implements MembersInjector<CancelOrderFormFragment> {
   /**
    * Writes the field directly, so it must stay non-private. A null argument is stored as is.
    */
   public static void injectCancelService(CancelOrderFormFragment instance, OrderService cancelService) {
      instance.cancelService = cancelService;
   }

   public static void injectViewModelFactory(CancelOrderFormFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
