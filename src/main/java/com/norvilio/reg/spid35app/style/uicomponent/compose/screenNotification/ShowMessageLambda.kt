/*
 * Adapts a stored NotificationType and CharSequence into a ScreenNotification call, converting the
 * message with toString at composition and passing NoOpAction as the close handler with the
 * default Modifier.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvilio.reg.spid35app.style.uicomponent.compose.NoOpAction
import notification.NotificationType

internal class ShowMessageLambda(
    private val type: NotificationType,
    private val message: CharSequence
) {
    @Composable
    fun MessageContent() {
        ScreenNotification(
            notificationType = type,
            message = message.toString(),
            modifier = Modifier,
            onActionClicked = NoOpAction
        )
    }
}
