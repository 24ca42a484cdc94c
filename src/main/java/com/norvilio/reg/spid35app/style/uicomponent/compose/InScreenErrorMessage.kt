/*
 * Shows a centered error message with a full-width action button below it, inside a top-aligned
 * column. The caller supplies the message, the button label and the click handler. The modifier
 * parameter applies only to the outer column, while both children set their own padding.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.dimensionResource

@Composable
fun InScreenErrorMessage(
    message: String,
    btnText: String,
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message takes its own horizontal margin_24 padding, which is separate from the
        // margin_16 padding on the button.
        Text(
            text = message,
            Modifier.padding(horizontal = dimensionResource(id = resources.DimenResources.margin_24)),
            style = styleBodyGrayDarkTypeIII(),
            textAlign = TextAlign.Center
        )

        SpacerVertical(dimensionResource(id = resources.DimenResources.margin_16))

        // The button height comes from the margin_48 dimension, and its clicks go straight to
        // onButtonClicked.
        bottomSheetButton(
            text = btnText,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = resources.DimenResources.margin_16)
            ),
            height = dimensionResource(id = resources.DimenResources.margin_48),
            isFullWidth = true,
            onClick = onButtonClicked
        )
    }
}
