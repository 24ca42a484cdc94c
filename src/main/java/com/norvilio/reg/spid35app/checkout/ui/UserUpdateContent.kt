/*
 * Reports the user held in userState to onUserChange each time this destination content is
 * invoked, with trace events around the call only while tracing is active.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

internal class UserUpdateContent(
    private val onUserChange: (FullUserModel) -> Unit,
    private val userState: MutableState<FullUserModel>
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1670118602,
                changed,
                -1,
                "com.norvilio.reg.spid35app.checkout.ui.CheckoutLayout.<anonymous>.<anonymous> (CheckoutLayout.kt:529)"
            )
        }
        // The value is read at call time, so whatever userState holds when this content composes
        // is passed on, even if it matches the last call.
        onUserChange(userState.value)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
