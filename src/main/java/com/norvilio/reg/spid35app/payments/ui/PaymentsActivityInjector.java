/*
 * Dagger MembersInjector for PaymentsActivity. Either the constructor or create stores three
 * providers, and injectMembers takes one value from each and assigns it to the activity's matching
 * field through public static helpers. A helper can also set a single field without the injector.
 */
package com.norvilio.reg.spid35app.payments.ui;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.AnalyticsLogger;

public final class PaymentsActivityInjector implements MembersInjector<PaymentsActivity> {
   private final Provider<AnalyticsLogger> analyticsLoggerProvider;

   /**
    * Because the loading dialog comes through a provider, each injectMembers call receives
    * whatever the provider yields. Whether that instance is shared or new depends on the provider.
    */
   private final Provider<LoadingDialogFragment> loadingDialogFragmentProvider;

   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public PaymentsActivityInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
         Provider<LoadingDialogFragment> loadingDialogFragmentProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.analyticsLoggerProvider = analyticsLoggerProvider;
      this.loadingDialogFragmentProvider = loadingDialogFragmentProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Does the same as the constructor but returns the MembersInjector interface, so callers depend
    * only on that type.
    */
   public static MembersInjector<PaymentsActivity> create(Provider<AnalyticsLogger> analyticsLoggerProvider,
         Provider<LoadingDialogFragment> loadingDialogFragmentProvider,
         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new PaymentsActivityInjector(analyticsLoggerProvider, loadingDialogFragmentProvider, viewModelFactoryProvider);
   }

   @Override
   public void injectMembers(PaymentsActivity instance) {
      // Each get() runs right before its assignment, in field order. If one throws, the earlier
      // fields are set and the later ones are not.
      injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
      injectLoadingDialogFragment(instance, loadingDialogFragmentProvider.get());
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   public static void injectAnalyticsLogger(PaymentsActivity instance, AnalyticsLogger analyticsLogger) {
      instance.analyticsLogger = analyticsLogger;
   }

   public static void injectLoadingDialogFragment(PaymentsActivity instance, LoadingDialogFragment loadingDialogFragment) {
      // The field is assigned as given, with no null check, and a repeat call overwrites it.
      instance.loadingDialogFragment = loadingDialogFragment;
   }

   public static void injectViewModelFactory(PaymentsActivity instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
