/*
 * Holds the state for a home header: an optional address with its icon and click callback, plus
 * the label and error content with their visibility flags. Its three methods set the
 * stateAllowsLabel and stateAllowsError pair, and each call leaves at most one of them true.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.text.AnnotatedString
import com.norvilio.reg.spid35app.domain.model.location.Address
import res.R

data class HeaderHomeData(
    var address: Address? = null,
    var addressIcon: Int = R.drawable.ic_location_cherry,
    var addressOnClickCallback: () -> Unit = {},
    var errorTooltipMessage: String = "",
    var isLabelVisible: Boolean = false,
    var labelSpann: AnnotatedString = AnnotatedString(""),
    var isErrorVisible: Boolean = false,
    var stateAllowsLabel: Boolean = false,
    var stateAllowsError: Boolean = false,
    var showIconExpress: Boolean = true
) {
    // Clears only the two state flags. isLabelVisible and isErrorVisible keep whatever values they
    // had.
    fun resetStates() {
        stateAllowsLabel = false
        stateAllowsError = false
    }

    fun showError() {
        stateAllowsLabel = false
        stateAllowsError = true
    }

    fun showLabel() {
        stateAllowsLabel = true
        stateAllowsError = false
    }
}
