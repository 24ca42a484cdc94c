/*
 * Page listener that ignores every index it receives; a shared singleton.
 */
package com.norvilio.reg.spid35app.productdetail.ui

internal object NoOpPageListener : (Int) -> Unit {
    override fun invoke(page: Int) = Unit
}
