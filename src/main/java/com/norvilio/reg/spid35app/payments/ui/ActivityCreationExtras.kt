/*
 * Supplies ViewModel creation extras from the optional provider, falling back to the activity's
 * defaults when the provider is absent or returns null.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(private val extrasProvider: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke() = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
