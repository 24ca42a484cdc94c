package com.norvilio.reg.spid35app.payments.ui;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.AnalyticsLogger;

/**
 * Each method sets one field of the activity directly, with no null check.
 */
public final class PaymentsActivityInjector implements MembersInjector<PaymentsActivity> {
   private final Provider<AnalyticsLogger> userSessionProvider;

   private final Provider<LoadingDialogFragment> orderServiceProvider;

   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public PaymentsActivityInjector(Provider<AnalyticsLogger> userSessionProvider,
         Provider<LoadingDialogFragment> orderServiceProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.userSessionProvider = userSessionProvider;
      this.orderServiceProvider = orderServiceProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector<PaymentsActivity> create(Provider<AnalyticsLogger> userSessionProvider,
         Provider<LoadingDialogFragment> orderServiceProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new PaymentsActivityInjector(userSessionProvider, orderServiceProvider, viewModelFactoryProvider);
   }

   @Override
   public void injectMembers(PaymentsActivity instance) {
      injectUserSession(instance, userSessionProvider.get());
      injectOrderService(instance, orderServiceProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   /**
    * The field named analyticsLogger holds the AnalyticsLogger.
    */
   public static void injectUserSession(PaymentsActivity instance, AnalyticsLogger userSession) {
      instance.analyticsLogger = userSession;
   }

   public static void injectOrderService(PaymentsActivity instance, LoadingDialogFragment orderService) {
      instance.loadingDialogFragment = orderService;
   }

   public static void injectViewModelFactory(PaymentsActivity instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
