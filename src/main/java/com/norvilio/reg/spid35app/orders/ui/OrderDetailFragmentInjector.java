/*
 * Dagger MembersInjector for OrderDetailFragment. The constructor keeps seven providers, and
 * injectMembers pulls one value from each and hands it to a static helper that assigns the
 * matching fragment field. The helpers are public and static, so any code can set a single field
 * without building the injector. Two providers supply the same type, PriceFormatter, and feed two
 * different fields.
 */
package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.domain.remoteconfig.RemoteConfig;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import pricing.PriceFormatter;

import com.norvilio.reg.spid35app.domain.usecase.seller.GetSellerLocalUseCase;

import service.OrderService;

import analytics.AnalyticsLogger;

public final class OrderDetailFragmentInjector implements MembersInjector<OrderDetailFragment> {
   private final Provider<AnalyticsLogger> analyticsLoggerProvider;
   private final Provider<RemoteConfig> remoteConfigProvider;
   private final Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider;
   private final Provider<PriceFormatter> priceFormatterProvider;
   private final Provider<OrderService> orderServiceProvider;
   /**
    * This provider is kept apart from priceFormatterProvider, so the stringProvider field receives
    * whatever this one yields. It matches the other field only if both providers return the same
    * instance.
    */
   private final Provider<PriceFormatter> stringProviderProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   @Inject
   public OrderDetailFragmentInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
         Provider<RemoteConfig> remoteConfigProvider,
         Provider<GetSellerLocalUseCase> getSellerLocalUseCaseProvider,
         Provider<PriceFormatter> priceFormatterProvider,
         Provider<OrderService> orderServiceProvider,
         Provider<PriceFormatter> stringProviderProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.analyticsLoggerProvider = analyticsLoggerProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.getSellerLocalUseCaseProvider = getSellerLocalUseCaseProvider;
      this.priceFormatterProvider = priceFormatterProvider;
      this.orderServiceProvider = orderServiceProvider;
      this.stringProviderProvider = stringProviderProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Writes every field from its provider.
    */
   @Override
   public void injectMembers(OrderDetailFragment instance) {
      // Each get() runs just before its write, in declaration order. If a provider throws, the
      // fields written before it stay set and the later ones are left untouched.
      injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
      injectRemoteConfig(instance, remoteConfigProvider.get());
      injectGetSellerLocalUseCase(instance, getSellerLocalUseCaseProvider.get());
      injectPriceFormatter(instance, priceFormatterProvider.get());
      injectOrderService(instance, orderServiceProvider.get());
      injectStringProvider(instance, stringProviderProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   public static void injectAnalyticsLogger(OrderDetailFragment instance, AnalyticsLogger analyticsLogger) {
      instance.analyticsLogger = analyticsLogger;
   }

   public static void injectRemoteConfig(OrderDetailFragment instance, RemoteConfig remoteConfig) {
      instance.remoteConfig = remoteConfig;
   }

   public static void injectGetSellerLocalUseCase(OrderDetailFragment instance, GetSellerLocalUseCase getSellerLocalUseCase) {
      instance.getSellerLocalUseCase = getSellerLocalUseCase;
   }

   /**
    * priceFormatter and stringProvider below both take the PriceFormatter.
    */
   public static void injectPriceFormatter(OrderDetailFragment instance, PriceFormatter priceFormatter) {
      // The helpers assign with no checks, so passing null leaves the field null and a second call
      // replaces the earlier value.
      instance.priceFormatter = priceFormatter;
   }

   public static void injectOrderService(OrderDetailFragment instance, OrderService orderService) {
      instance.orderService = orderService;
   }

   /**
    * This takes the value from the separate provider, which can give a different instance from the
    * one in priceFormatter.
    */
   public static void injectStringProvider(OrderDetailFragment instance, PriceFormatter stringProvider) {
      instance.stringProvider = stringProvider;
   }

   public static void injectViewModelFactory(OrderDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
