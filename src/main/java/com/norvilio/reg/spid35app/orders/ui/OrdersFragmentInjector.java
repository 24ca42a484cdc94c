package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import pricing.PriceFormatter;

import service.OrderService;

import analytics.AnalyticsLogger;

/**
 * Each method sets one field directly and stores null as is. The fields must stay reachable from
 * this package.
 */
public final class OrdersFragmentInjector implements MembersInjector<OrdersFragment> {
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
