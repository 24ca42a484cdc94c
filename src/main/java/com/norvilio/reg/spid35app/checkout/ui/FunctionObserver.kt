/*
 * Adapts a one-argument function into a LiveData Observer that forwards each changed value to it,
 * with equality and hashing tied to the wrapped function.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Another observer that also exposes a function delegate counts as equal when both wrap an
        // equal function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
