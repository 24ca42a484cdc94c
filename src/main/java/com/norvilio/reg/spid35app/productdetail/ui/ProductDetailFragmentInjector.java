/*
 * Dagger MembersInjector for ProductDetailFragment. The constructor stores four providers, and
 * injectMembers fetches a value from each and hands it to a static helper that writes the matching
 * fragment field. The helpers are public and static, so one field can be set directly without
 * running the whole injector.
 */
package com.norvilio.reg.spid35app.productdetail.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import pricing.PriceFormatter;

import service.OrderService;

import analytics.AnalyticsLogger;

public final class ProductDetailFragmentInjector implements MembersInjector<ProductDetailFragment> {
   private final Provider<AnalyticsLogger> analyticsLoggerProvider;
   private final Provider<OrderService> orderServiceProvider;
   private final Provider<PriceFormatter> priceFormatterProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   @Inject
   public ProductDetailFragmentInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
         Provider<OrderService> orderServiceProvider, Provider<PriceFormatter> priceFormatterProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.analyticsLoggerProvider = analyticsLoggerProvider;
      this.orderServiceProvider = orderServiceProvider;
      this.priceFormatterProvider = priceFormatterProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Writes the four fields from their providers.
    */
   @Override
   public void injectMembers(ProductDetailFragment instance) {
      // Providers are read here rather than at construction, so each injection gets their current
      // values. A throw part-way leaves the earlier fields set and the later ones unset.
      injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
      injectOrderService(instance, orderServiceProvider.get());
      injectPriceFormatter(instance, priceFormatterProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   public static void injectAnalyticsLogger(ProductDetailFragment instance, AnalyticsLogger analyticsLogger) {
      instance.analyticsLogger = analyticsLogger;
   }

   public static void injectOrderService(ProductDetailFragment instance, OrderService orderService) {
      instance.orderService = orderService;
   }

   public static void injectPriceFormatter(ProductDetailFragment instance, PriceFormatter priceFormatter) {
      // This is a plain assignment with no null check, and a repeat call replaces the earlier
      // value.
      instance.priceFormatter = priceFormatter;
   }

   public static void injectViewModelFactory(ProductDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
