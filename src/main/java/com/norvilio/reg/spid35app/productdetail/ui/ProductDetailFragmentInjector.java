package com.norvilio.reg.spid35app.productdetail.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import pricing.PriceFormatter;

import service.OrderService;

import analytics.AnalyticsLogger;

/**
 * Each method assigns one field directly and keeps null as is, so the fields must stay
 * non-private.
 */
public final class ProductDetailFragmentInjector implements MembersInjector<ProductDetailFragment> {
   /**
    * userSession holds an AnalyticsLogger, and stringProvider a PriceFormatter.
    */
   public static void injectUserSession(ProductDetailFragment instance, AnalyticsLogger userSession) {
      instance.userSession = userSession;
   }

   public static void injectOrderService(ProductDetailFragment instance, OrderService orderService) {
      instance.orderService = orderService;
   }

   public static void injectStringProvider(ProductDetailFragment instance, PriceFormatter stringProvider) {
      instance.stringProvider = stringProvider;
   }

   public static void injectViewModelFactory(ProductDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
