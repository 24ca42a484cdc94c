/*
 * Adapts a plain function into a LiveData Observer, forwarding each value to that function
 * unchanged.
 */
package com.norvilio.reg.spid35app.cart.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers of the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
