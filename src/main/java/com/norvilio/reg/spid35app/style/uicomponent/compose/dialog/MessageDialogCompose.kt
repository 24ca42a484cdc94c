/*
 * Shows a modal message dialog with centered text, a full-width confirm button and an optional
 * flat second button beneath it. The caller controls visibility: the dialog stays on screen while
 * this composable is in composition. Every button and dismiss path only invokes the matching
 * callback, so the caller must drop the composable from composition to close the dialog.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerVertical
import com.norvilio.reg.spid35app.style.uicomponent.compose.bottomSheetButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.flatButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyBoldGrayDarkTypeII
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyGrayDarkTypeIII
import resources.DimenResources

/**
 * Confirm, cancel and dismiss are separate callbacks, so tapping outside or pressing back never
 * reaches onConfirm or onCancel. None of the three closes the dialog by itself.
 */
@Composable
fun MessageDialog(
    message: String,
    firstButtonText: String,
    secondButtonText: String? = null,
    showSecondButton: Boolean = true,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)? = null,
    isCancelable: Boolean = true,
) {
    // Platform default width is turned off so the card spans the window minus that margin. Back
    // press calls onDismiss, and so does a tap outside unless the dialog is not cancelable.
    Dialog(
        onDismissRequest = onDismiss,
        properties =
            DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = isCancelable, usePlatformDefaultWidth = false)
    ) {
        // Modifier order sets the layout: the horizontal padding comes before the background, so
        // the 16 margin stays outside the white rounded card. The vertical padding comes after the
        // background, so its 16 lies inside the card.
        Box(
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(id = DimenResources.margin_16))
                    .background(
                        color = AppColors.colorWhite,
                        shape = RoundedCornerShape(dimensionResource(id = DimenResources.margin_14))
                    )
                    .padding(vertical = dimensionResource(id = DimenResources.margin_16))
        ) {
            
            // The empty Modifier leaves the column wrapping its content, and horizontal centering
            // lines up the message and both buttons.
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The message gets 24 of horizontal padding against the buttons' 16, so its text
                // wraps in a slightly narrower band than the buttons span.
                Text(
                    text = message,
                    modifier = Modifier.padding(horizontal = dimensionResource(id = DimenResources.margin_24)),
                    style = styleBodyGrayDarkTypeIII(),
                    textAlign = TextAlign.Center
                )
                
                SpacerVertical(dimensionResource(DimenResources.margin_16))
                
                // onConfirm is passed straight through, so a tap runs only the caller's code and
                // leaves the dialog open until the caller removes it.
                bottomSheetButton(
                    firstButtonText,
                    height = dimensionResource(id = DimenResources.margin_48),
                    modifier = Modifier.padding(horizontal = dimensionResource(id = DimenResources.margin_16)),
                    isFullWidth = true,
                    onClick = onConfirm,
                )
                
                // The second button needs both this flag and a non-null onCancel. The
                // spacer above it depends on the flag alone.
                if (showSecondButton) {
                    SpacerVertical(dimensionResource(DimenResources.margin_16))
                    
                    onCancel?.let {
                        // The 48 height matches the confirm button and the 14 corner radius
                        // matches the card, so the two buttons line up visually.
                        flatButton(
                            modifier = Modifier.height(dimensionResource(id = DimenResources.margin_48)),
                            onClick = it, shape = RoundedCornerShape(dimensionResource(id = DimenResources.margin_14))
                        ) {
                            // A null secondButtonText gives an empty label, so the button still
                            // renders and stays clickable, just blank.
                            Text(
                                text = secondButtonText ?: "",
                                modifier = Modifier.padding(horizontal = dimensionResource(id = DimenResources.margin_16)),
                                style = styleBodyBoldGrayDarkTypeII(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    
                }
            }
        }
    }
}
