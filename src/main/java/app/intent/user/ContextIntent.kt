/*
 * Sealed pair of actions: hand over an Android Context, or reset it.
 */
package app.intent.user

import android.content.Context

sealed class ContextIntent {
    class ShowContextIntent(val context: Context) : ContextIntent()
    object ResetContextIntent : ContextIntent()
}
