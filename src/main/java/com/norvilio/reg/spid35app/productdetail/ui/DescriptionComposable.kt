/*
 * Composable body that draws showDetailsAndReferenceCard for the captured product under the perf
 * marker "descriptionPosition" with btnTest 0. It wraps the drawing in trace events while tracing
 * runs.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal class DescriptionComposable(
    private val model: ProductModel,
    private val onClick: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        c: Composer,
        idx: Int,
    ) {
        // Skips when the masked changed bits equal 0b0010 and the composer is skipping. For
        // example, idx 2 gives 2 and 11 = 2, which skips, while idx 1 gives 1 and redraws.
        if ((idx and 0b1011) == 0b0010 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1904966044,
                    idx,
                    -1,
                    "com.norvilio.reg.spid35app.productdetail.ui.ProductDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductDetailScreen.kt:436)",
                )
            }
            // trackId keeps the 0x380 bits of flags shifted right by 18, then sets 0x38; flags 0
            // gives 0x38, and flags 0x0E000000 gives 0x3B8.
            showDetailsAndReferenceCard(
                state = model,
                perfMarkerName = "descriptionPosition",
                onClick = onClick,
                c = c,
                trackId = ((flags shr 18) and 0x380) or 0x38,
                btnTest = 0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
