/*
 * The same no-op nav options as NoopNavOptions, leaving the builder untouched.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavOptionsBuilder

object NoopNavOptionsAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {}
}
