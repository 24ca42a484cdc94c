/*
 * Composable body that draws showDetailsAndReferenceCard for the captured product with no perf
 * marker and btnTest 0b10. It wraps the drawing in trace events while tracing runs.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

internal class ContentComposable(
    private val model: ProductModel,
    private val onClick: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        c: Composer,
        idx: Int,
    ) {
        // Skips when the masked changed bits equal 0b0010 and the composer is skipping. For
        // example, idx 2 gives 2 and 11 = 2, which skips, while idx 3 gives 3 and redraws.
        if ((idx and 0b1011) == 0b0010 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -989471869,
                    idx,
                    -1,
                    "com.norvilio.reg.spid35app.productdetail.ui.ProductDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductDetailScreen.kt:424)",
                )
            }
            // trackId keeps the 0x380 bits of flags shifted right by 18, then sets 8; flags
            // 0x0E000000 gives 0x380, then 0x388.
            showDetailsAndReferenceCard(
                state = model,
                perfMarkerName = null,
                onClick = onClick,
                c = c,
                trackId = ((flags shr 18) and 0x380) or 8,
                btnTest = 0b10,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
