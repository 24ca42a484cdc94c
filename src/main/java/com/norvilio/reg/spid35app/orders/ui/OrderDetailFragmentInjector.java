package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.domain.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import pricing.PriceFormatter;

import currency.CurrencyFormatter;

import seller.GetSellerLocalUseCase;

import service.OrderService;

import analytics.AnalyticsLogger;

/**
 * Each method writes one field directly with no null check, so the fields must stay non-private.
 */
public final class OrderDetailFragmentInjector implements MembersInjector<OrderDetailFragment> {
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
    * priceFormatter takes a CurrencyFormatter, while stringProvider below takes a PriceFormatter.
    */
   public static void injectPriceFormatter(OrderDetailFragment instance, CurrencyFormatter priceFormatter) {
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
