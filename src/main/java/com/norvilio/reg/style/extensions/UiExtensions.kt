package com.norvilio.reg.style.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Runs the block now when called on the main thread, otherwise posts it to the main thread.
 */
private fun onMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/**
 * Runs a change of the view on the main thread.
 */
fun View.execute(block: () -> Unit) = onMainThread(block)

fun View.runOnUi(block: () -> Unit) = onMainThread(block)

fun View.runUiAction(block: () -> Unit) = onMainThread(block)

/**
 * Sets the view's Compose content on the main thread.
 */
fun View.setComposeContent(block: () -> Unit) = onMainThread(block)

/**
 * Runs the block on the main thread, as a later message even when called from it.
 */
fun Fragment.postOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/**
 * Runs the block on the main thread; used from background work.
 */
fun Fragment.runOnMainThread(block: () -> Unit) = onMainThread(block)

/**
 * Runs a step that touches the fragment's views or dialogs, which fails once the fragment is
 * gone or its state is saved. A failure is logged instead of ending the app.
 */
fun Fragment.runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: IllegalStateException) {
        AppLog.error(e, "${javaClass.simpleName} - runSafely")
    }
}

/**
 * Runs the block once the fragment is started, at once when it already is, so that dialogs are
 * shown only when the fragment can show them.
 */
fun Fragment.runWhenReady(block: () -> Unit) {
    lifecycleScope.launch {
        lifecycle.withStarted { block() }
    }
}
