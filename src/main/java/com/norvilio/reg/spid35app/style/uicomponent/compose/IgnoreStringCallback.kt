/*
 * Provides a String callback that accepts any text and does nothing with it.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal object IgnoreStringCallback : (String) -> Unit {

    override fun invoke(text: String): Unit =
        onTextChanged(text)

    private fun onTextChanged(text: String) = Unit
}
