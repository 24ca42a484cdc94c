/*
 * Dagger MembersInjector for OrdersFragment. The constructor stores four providers, and
 * injectMembers fetches one value from each and assigns it to the fragment's matching field
 * through public static helpers. Those helpers can also set one field on their own, for example in
 * tests.
 */
package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import pricing.PriceFormatter;

import service.OrderService;

import analytics.AnalyticsLogger;

public final class OrdersFragmentInjector implements MembersInjector<OrdersFragment> {
   private final Provider<AnalyticsLogger> analyticsLoggerProvider;
   private final Provider<OrderService> orderServiceProvider;
   private final Provider<PriceFormatter> priceFormatterProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   @Inject
   public OrdersFragmentInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
         Provider<OrderService> orderServiceProvider,
         Provider<PriceFormatter> priceFormatterProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.analyticsLoggerProvider = analyticsLoggerProvider;
      this.orderServiceProvider = orderServiceProvider;
      this.priceFormatterProvider = priceFormatterProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Writes every field from its provider.
    */
   @Override
   public void injectMembers(OrdersFragment instance) {
      // Providers are queried at injection time, one after another. If one throws, the fields
      // before it are already written and the rest stay unset.
      injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
      injectOrderService(instance, orderServiceProvider.get());
      injectPriceFormatter(instance, priceFormatterProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   public static void injectAnalyticsLogger(OrdersFragment instance, AnalyticsLogger analyticsLogger) {
      instance.analyticsLogger = analyticsLogger;
   }

   public static void injectOrderService(OrdersFragment instance, OrderService orderService) {
      instance.orderService = orderService;
   }

   public static void injectPriceFormatter(OrdersFragment instance, PriceFormatter priceFormatter) {
      // This is a plain field store with no null check, and a later call overwrites the earlier
      // value.
      instance.priceFormatter = priceFormatter;
   }

   public static void injectViewModelFactory(OrdersFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
