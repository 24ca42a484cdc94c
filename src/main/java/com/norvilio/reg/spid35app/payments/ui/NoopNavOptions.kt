/*
 * Nav options lambda that leaves the NavOptionsBuilder unchanged, so navigation uses the defaults.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavOptionsBuilder

object NoopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {}
}
