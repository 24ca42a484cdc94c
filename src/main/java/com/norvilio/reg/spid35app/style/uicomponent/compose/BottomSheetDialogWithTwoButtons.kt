package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.R

/**
 * Top and body content come from shared singleton lambdas, so only the two callbacks differ
 * between uses.
 */
@Composable
fun BottomSheetDialogWithTwoButtons(
    onAccept: () -> Unit,
    onReject: () -> Unit
) {
    SpidCard(Modifier.padding(dimen10Dp), dialogBackgroundColor) {
        Column(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp)
        ) {
            // The fixed 50dp full-width band gives the top content a set area to center in,
            // whatever its own size.
            Box(modifier = Modifier.height(50.dp).fillMaxWidth()) {
                AlignCenter(BottomSheetDialogWithTwoButtonsSingletons.topContent)
            }
            Spacer10Dp()
            AlignHorizontally(BottomSheetDialogWithTwoButtonsSingletons.firstCenteredContent)
            Spacer10Dp()
            AlignHorizontally(BottomSheetDialogWithTwoButtonsSingletons.secondCenteredContent)
            Spacer10Dp()
            spidButton(stringResource(id = R.string.yes_delete), onClick = onAccept)
            Spacer10Dp()

            // Cancel is plain clickable text rather than a second button; onReject runs on every
            // tap.
            AlignHorizontally {
                SpidText(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier.clickable { onReject() },
                    color = secondaryTextColor
                )
            }
            BottomSpacer()
        }
    }
}
