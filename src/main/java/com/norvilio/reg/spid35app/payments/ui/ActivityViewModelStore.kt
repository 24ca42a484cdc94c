/*
 * Hands out the activity's own ViewModelStore on each call, so ViewModels created through it share
 * that activity's lifetime.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
