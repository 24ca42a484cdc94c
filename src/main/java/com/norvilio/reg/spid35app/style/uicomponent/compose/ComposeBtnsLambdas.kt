/*
 * Holds a button content lambda whose body is empty, so it draws nothing.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable

object ComposeBtnsLambdas {

    @Suppress("ktlint:standard:function-naming")
    val buttonContent: @Composable () -> Unit = {
    }

}
