package com.norvilio.reg.spid35app.productdetail.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import pricing.PriceFormatter;

import service.OrderService;

import analytics.AnalyticsLogger;

/**
 * Each method assigns one field directly and keeps null as is, so the fields must stay
 * non-private.
 */
public final class ProductDetailFragmentInjector implements MembersInjector<ProductDetailFragment> {
   private final Provider<AnalyticsLogger> userSessionProvider;
   private final Provider<OrderService> orderServiceProvider;
   private final Provider<PriceFormatter> stringProviderProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   @Inject
   public ProductDetailFragmentInjector(Provider<AnalyticsLogger> userSessionProvider,
         Provider<OrderService> orderServiceProvider, Provider<PriceFormatter> stringProviderProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.userSessionProvider = userSessionProvider;
      this.orderServiceProvider = orderServiceProvider;
      this.stringProviderProvider = stringProviderProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Writes the four fields from their providers.
    */
   @Override
   public void injectMembers(ProductDetailFragment instance) {
      injectUserSession(instance, userSessionProvider.get());
      injectOrderService(instance, orderServiceProvider.get());
      injectStringProvider(instance, stringProviderProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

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
