/*
 * Composable body that draws showContentExpanded for the captured product, passing the title as
 * perfMarkerName with a fixed trackId of 8. It brackets the drawing in trace events while tracing
 * runs.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal class TitleComposable(
    private val model: ProductModel,
    private val title: String,
) : (Composer, Int) -> Unit {
    override fun invoke(
        c: Composer,
        idx: Int,
    ) {
        // Uses the same skip rule as the other bodies. With a skipping composer, idx 2 or idx 6 (6
        // and 11 = 2) jumps to the group end, while idx 3 redraws.
        if ((idx and 0b1011) == 0b0010 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1223663453,
                    idx,
                    -1,
                    "com.norvilio.reg.spid35app.productdetail.ui.ProductDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductDetailScreen.kt:477)",
                )
            }
            showContentExpanded(
                state = model,
                perfMarkerName = title,
                c = c,
                trackId = 8,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
