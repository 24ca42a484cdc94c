/*
 * Builds a confirmation card that stacks, from top to bottom, a grey handle, a bold title, a
 * question, a confirm button and a cancel text, with 10dp spacers between them. Only the two
 * callbacks vary from call to call. The static pieces are lambdas read from
 * BottomSheetDialogWithTwoButtonsSingletons.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.R
import resources.StringRes

@Composable
fun BottomSheetDialogWithTwoButtons(
    onAccept: () -> Unit,
    onReject: () -> Unit
) {
    SpidCard(Modifier.padding(dimen10Dp()), dialogBackgroundColor) {
        Column(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp)
        ) {
            // The 50dp-tall, full-width box gives the 15dp handle a fixed band, and AlignCenter
            // places the handle in the middle of it both ways.
            Box(modifier = Modifier.height(50.dp).fillMaxWidth()) {
                AlignCenter(BottomSheetDialogWithTwoButtonsSingletons.topContent)
            }
            Spacer10Dp()
            AlignHorizontally(BottomSheetDialogWithTwoButtonsSingletons.firstCenteredContent)
            Spacer10Dp()
            AlignHorizontally(BottomSheetDialogWithTwoButtonsSingletons.secondCenteredContent)
            Spacer10Dp()
            // Tapping the button only invokes onAccept. Nothing in this composable hides the
            // sheet, so any dismissal has to happen inside the caller's callback.
            SpidButton(stringResource(id = R.string.yes_delete), listener = onAccept)
            Spacer10Dp()

            // Cancel is drawn as clickable text in the secondary text colour rather than as a
            // second SpidButton. A tap calls onReject.
            AlignHorizontally {
                SpidText(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier.clickable { onReject() },
                    color = secondaryTextColor()
                )
            }
            BottomSpacer()
        }
    }
}

/**
 * The fixed parts of BottomSheetDialogWithTwoButtons: the grey handle at the top, the title and
 * the question. Created once, so every dialog shares the same instances.
 */
object BottomSheetDialogWithTwoButtonsSingletons {
    // The handle is an empty 50 by 15 card.
    val topContent: @Composable BoxScope.() -> Unit = {
        SpidCard(
            Modifier
                .height(15.dp)
                .width(50.dp)
                .padding(dimen10Dp()),
            Color.Gray,
        ) {
        }
    }

    /**
     * The title and the question share the same textButton() font size. They differ only in bold
     * versus normal weight and in the string they show.
     */
    val firstCenteredContent: @Composable BoxScope.() -> Unit = {
        boldTitle(
            stringResource(StringRes.bank_account_will_delete),
            fontSize = textButton(),
        )
    }

    val secondCenteredContent: @Composable BoxScope.() -> Unit = {
        normalText(
            stringResource(StringRes.delete_question),
            fontSize = textButton(),
        )
    }
}
