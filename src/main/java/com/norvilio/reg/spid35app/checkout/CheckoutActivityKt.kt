/*
 * Shows one Compose text line greeting the given name, e.g. "Hello Android!".
 */
package com.norvilio.reg.spid35app.checkout

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun Greeting(name: String) {
    Text(text = "Hello $name!")
}
