/*
 * Wraps a Boolean MutableState as a no-argument action that sets it to false each time it runs.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke(): Unit =
        onReset()

    private fun onReset() {
        flag.value = false
    }
}
