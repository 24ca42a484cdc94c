package com.norvilio.reg.spid35app.payments.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import service.OrderService;

import analytics.AnalyticsLogger;

/**
 * Each method sets one field of the activity directly, with no null check.
 */
public final class PaymentsActivityInjector implements MembersInjector<PaymentsActivity> {
   /**
    * The field named userSession holds an AnalyticsLogger.
    */
   public static void injectUserSession(PaymentsActivity instance, AnalyticsLogger userSession) {
      instance.userSession = userSession;
   }

   public static void injectOrderService(PaymentsActivity instance, OrderService orderService) {
      instance.orderService = orderService;
   }

   public static void injectViewModelFactory(PaymentsActivity instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
