/*
 * Shows a full-width modal that asks the user to confirm being an adult by ticking a checkbox,
 * then reports the checkbox state when its single button is pressed. The dialog keeps the checked
 * flag in remembered local state and passes it down to the checkbox, which flips it through a
 * callback. The button hands the current value to onButtonClicked. Closing by back press or
 * tapping outside goes to onDismissRequest and reports no value.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.dialog

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.norvilio.reg.spid35app.style.uicomponent.compose.CustomIconButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerVertical
import com.norvilio.reg.spid35app.style.uicomponent.compose.bottomSheetButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBackgroundContainer
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyBoldXSWhite

import resources.R

/**
 * Pressing the button does not close the dialog here; the caller decides that. Because the button
 * is always enabled, onButtonClicked can receive false as well as true.
 */
@Composable
fun AdultConfirmationDialog(
    onDismissRequest: () -> Unit,
    onButtonClicked: (Boolean) -> Unit,
) {
    // The flag survives recomposition but starts unchecked again each time the dialog enters
    // composition anew.
    var isChecked by remember {
        mutableStateOf(false)
    }
    // With usePlatformDefaultWidth off, the card spans the screen width minus the outer 16 padding
    // on each side.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
        content = {
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.margin_16))
                    .background(
                        color = styleBackgroundContainer,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_14)),
                    )
                    .padding(vertical = dimensionResource(R.dimen.margin_16))
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.dialog_is_adult_title),
                        style = styleBodyBoldXSWhite(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_24)),
                    )
                    SpacerVertical(height = dimensionResource(id = R.dimen.margin_8))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.margin_16),
                        ),
                    ) {
                        // The callback takes no argument, so the dialog toggles the flag itself,
                        // for example false becomes true on the first tap and false again on the
                        // second.
                        IsAdultCustomCheckbox(
                            checked = isChecked,
                            onCheckedChange = { isChecked = !isChecked },
                        )
                        Text(
                            text = stringResource(R.string.dialog_is_adult_body),
                            style = styleBodyBoldXSWhite(),
                        )
                    }
                    SpacerVertical(height = dimensionResource(id = R.dimen.margin_8))
                    bottomSheetButton(
                        text = stringResource(R.string.dialog_is_adult_botton),
                        enabled = true,
                        height = dimensionResource(id = R.dimen.margin_48),
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.margin_24),
                        ),
                    ) {
                        // Reads isChecked at click time, so the caller gets whatever the checkbox
                        // shows at that moment.
                        onButtonClicked(isChecked)
                    }
                }
            }
        },
    )
}

/**
 * Stateless: it draws the state it is given and reports taps, leaving the caller to change
 * checked.
 */
@Composable
fun IsAdultCustomCheckbox(onCheckedChange: () -> Unit, checked: Boolean) {
    // The button is clipped to a circle and sized to the 40 dimension, while the icon inside is
    // 24.
    CustomIconButton(
        modifier = Modifier
            .clip(CircleShape)
            .size(dimensionResource(id = R.dimen.margin_40)),
        onClick = { onCheckedChange() },
    ) {
        // Crossfade animates the swap between the two icons when checked changes. The icon is
        // chosen from the lambda's targetState rather than checked, so each fading layer keeps its
        // own image.
        Crossfade(targetState = checked) { targetState ->
            Image(
                painter = painterResource(
                    if (targetState) {
                        R.drawable.ic_check_box_ok
                    } else {
                        R.drawable.ic_check_box_empty
                    },
                ),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(id = R.dimen.margin_24)),
            )
        }
    }
}
