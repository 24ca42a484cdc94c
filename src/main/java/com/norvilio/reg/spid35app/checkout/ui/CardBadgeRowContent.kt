/*
 * Draws one row of checkout content: a card label, the card icon, a flexible gap, and discount
 * text built from the held checkout. It runs as a composable lambda that takes the row scope, the
 * composer and the change flags. It skips its body when the row scope is reported unchanged and
 * the composer allows skipping. Otherwise it draws the four children in order, wrapped in trace
 * start and end calls while tracing is on.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen14Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldGreyMedium
import res.DrawableRes
import res.StringRes

internal class CardBadgeRowContent constructor(
    private val checkout: Checkout,
) : Function3<RowScope, Composer, Int, Unit> {
	override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
		var dirty = changed
        // When the bits in mask 14 are all zero, the caller passed no change state for rowScope,
        // so the composer is asked directly: 4 is OR-ed in when rowScope changed and 2 when it did
        // not.
        if ((changed and 14) == 0) {
            dirty = changed or if (composer.changed(rowScope)) 4 else 2
        }
        // Example: changed 16 with an unchanged rowScope gives dirty 18, so a skipping composer
        // jumps to the group end and the previous row stays on screen.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(195480406, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1313)")
            }
            Text(text = stringResource(StringRes.with_norvilio_card, composer, 0), style = styleBoldGreyMedium(0L, 0L, composer, 0, 3))
            Spacer(Modifier.width(5.dp), composer, 6)
            // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it.
            Icon(painter = painterResource(DrawableRes.ic_norvilio_card, composer, 0), contentDescription = "acme", modifier = Modifier.width(43.dp).height(28.dp), tint = Color.Unspecified)
            // weight is a RowScope modifier, so rowScope is needed here; this spacer takes the
            // free width and pushes the discount text to the row's far end.
            Spacer(with(rowScope) { Modifier.weight(1f) }, composer, 0)
            // The discount text is computed from the checkout given at construction, not from any
            // state read here.
            Text(text = getNorvilioDiscount(checkout, composer, 8), style = styleBoldGreyMedium(dimen14Dp(composer, 0), 0L, composer, 0, 2))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
	}
}
