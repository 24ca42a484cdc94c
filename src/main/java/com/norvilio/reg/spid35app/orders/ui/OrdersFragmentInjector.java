package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import pricing.PriceFormatter;

import service.OrderService;

import analytics.AnalyticsLogger;

/**
 * Each method sets one field directly and stores null as is. The fields must stay reachable from
 * this package.
 */
public final class OrdersFragmentInjector implements MembersInjector<OrdersFragment> {
   private final Provider<AnalyticsLogger> userSessionProvider;
   private final Provider<OrderService> orderServiceProvider;
   private final Provider<PriceFormatter> stringProviderProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   @Inject
   public OrdersFragmentInjector(Provider<AnalyticsLogger> userSessionProvider,
         Provider<OrderService> orderServiceProvider,
         Provider<PriceFormatter> stringProviderProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.userSessionProvider = userSessionProvider;
      this.orderServiceProvider = orderServiceProvider;
      this.stringProviderProvider = stringProviderProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Writes every field from its provider.
    */
   @Override
   public void injectMembers(OrdersFragment instance) {
      injectUserSession(instance, userSessionProvider.get());
      injectOrderService(instance, orderServiceProvider.get());
      injectStringProvider(instance, stringProviderProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   /**
    * userSession holds an AnalyticsLogger, and stringProvider a PriceFormatter.
    */
   public static void injectUserSession(OrdersFragment instance, AnalyticsLogger userSession) {
      instance.userSession = userSession;
   }

   public static void injectOrderService(OrdersFragment instance, OrderService orderService) {
      instance.orderService = orderService;
   }

   public static void injectStringProvider(OrdersFragment instance, PriceFormatter stringProvider) {
      instance.stringProvider = stringProvider;
   }

   public static void injectViewModelFactory(OrdersFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
