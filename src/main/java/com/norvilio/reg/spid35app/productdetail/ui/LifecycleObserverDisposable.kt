/*
 * Holds an owner and an observer so that disposal removes exactly that observer. If it was never
 * added to this owner's lifecycle, removal changes nothing.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes the lifecycle observer when the effect is disposed.
 */
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
