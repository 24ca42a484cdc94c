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

/**
 * Each method writes one field directly with no null check, so the fields must stay non-private.
 */
public final class OrderDetailFragmentInjector implements MembersInjector<OrderDetailFragment> {
   private final Provider<AnalyticsLogger> userSessionProvider;
   private final Provider<RemoteConfig> remoteConfigProvider;
   private final Provider<GetSellerLocalUseCase> paymentRepositoryProvider;
   private final Provider<PriceFormatter> priceFormatterProvider;
   private final Provider<OrderService> orderServiceProvider;
   private final Provider<PriceFormatter> stringProviderProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   @Inject
   public OrderDetailFragmentInjector(Provider<AnalyticsLogger> userSessionProvider,
         Provider<RemoteConfig> remoteConfigProvider,
         Provider<GetSellerLocalUseCase> paymentRepositoryProvider,
         Provider<PriceFormatter> priceFormatterProvider,
         Provider<OrderService> orderServiceProvider,
         Provider<PriceFormatter> stringProviderProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.userSessionProvider = userSessionProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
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
      injectUserSession(instance, userSessionProvider.get());
      injectRemoteConfig(instance, remoteConfigProvider.get());
      injectPaymentRepository(instance, paymentRepositoryProvider.get());
      injectPriceFormatter(instance, priceFormatterProvider.get());
      injectOrderService(instance, orderServiceProvider.get());
      injectStringProvider(instance, stringProviderProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   /**
    * The field named userSession holds an AnalyticsLogger.
    */
   public static void injectUserSession(OrderDetailFragment instance, AnalyticsLogger userSession) {
      instance.userSession = userSession;
   }

   public static void injectRemoteConfig(OrderDetailFragment instance, RemoteConfig remoteConfig) {
      instance.remoteConfig = remoteConfig;
   }

   /**
    * paymentRepository takes a GetSellerLocalUseCase.
    */
   public static void injectPaymentRepository(OrderDetailFragment instance, GetSellerLocalUseCase paymentRepository) {
      instance.paymentRepository = paymentRepository;
   }

   /**
    * priceFormatter and stringProvider below both take the PriceFormatter.
    */
   public static void injectPriceFormatter(OrderDetailFragment instance, PriceFormatter priceFormatter) {
      instance.priceFormatter = priceFormatter;
   }

   public static void injectOrderService(OrderDetailFragment instance, OrderService orderService) {
      instance.orderService = orderService;
   }

   public static void injectStringProvider(OrderDetailFragment instance, PriceFormatter stringProvider) {
      instance.stringProvider = stringProvider;
   }

   public static void injectViewModelFactory(OrderDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
