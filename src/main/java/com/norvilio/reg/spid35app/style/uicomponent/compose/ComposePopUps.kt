/*
 * Builds a pop-up for the bottom of the screen from the kit's shared pieces: a column on the
 * pop-up background holding a bold title, a body text and one full-width button, separated by
 * spacers sized from dimension resources. The title, body and button all take horizontalPadding on
 * both sides, so their edges line up. The pop-up keeps no state; a tap on the button calls
 * onAccept, and removing the pop-up is left to the caller.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import resources.DimenResources

/**
 * Pop-up at the bottom of the screen: a centred title, a centred body and one full-width button.
 * Only the top corners are rounded, both by margin_20.
 */
@Composable
fun BottomPopUp(
    titleText: String,
    bodyText: String,
    acceptButtonText: String,
    onAccept: () -> Unit,
) {
    // The shape goes to background only, so it rounds the drawn fill but does not clip the
    // content.
    Column(
        modifier = Modifier.background(
            popUpBackgroundColor(),
            RoundedCornerShape(
                topStart = dimensionResource(DimenResources.margin_20),
                topEnd = dimensionResource(DimenResources.margin_20),
            ),
        ),
    ) {
        // The gaps run margin_24 above the title, margin_16 between title and body, and margin_24
        // before the button.
        SpidSpacer(dimensionResource(DimenResources.margin_24))
        // Title and body pass the same lineHeightScale, so their lines keep the same spacing.
        BottomSheetBoldText(
            text = titleText,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = horizontalPadding(), end = horizontalPadding()),
            lineHeightScale = 1.5f,
        )
        SpidSpacer(dimensionResource(DimenResources.margin_16))
        BottomSheetBodyText(
            text = bodyText,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = horizontalPadding(), end = horizontalPadding()),
            lineHeightScale = 1.5f,
        )
        SpidSpacer(dimensionResource(DimenResources.margin_24))
        // The button alone takes bottomPadding, which sets the space under the whole pop-up;
        // onAccept is passed straight through, so each tap calls it.
        bottomSheetButton(
            text = acceptButtonText,
            modifier = Modifier.padding(
                start = horizontalPadding(),
                end = horizontalPadding(),
                bottom = bottomPadding(),
            ),
            height = dimensionResource(DimenResources.margin_48),
            isFullWidth = true,
            onClick = onAccept,
        )
    }
}
