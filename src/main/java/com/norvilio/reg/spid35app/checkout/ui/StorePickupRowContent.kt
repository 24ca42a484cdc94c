/*
 * Composable content with an x0_2 receiver that lays out one store row. It emits a node holding
 * the item's name through boldTitle, then calls c1_2.a with a modifier built in the receiver
 * scope, then calls RowTrailingContent with CheckoutComposables.distanceLambda. The node is
 * emitted directly through Composer calls, so its group and node start and end calls must stay
 * balanced in the order shown.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.layout.i0_2
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.node.g_2
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowTrailingContent
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle

private class StorePickupRowContent(private val item: ItemAddress) :
    Function3<x0_2, Composer, Int, Unit> {
    override fun invoke(receiver: x0_2, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller sets none of the 0xe bits for the receiver, the composer is asked
        // directly. It adds 4 if the receiver changed and 2 if it did not.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(receiver)) 4 else 2)
        }
        // With changed = 0x10 and an unchanged receiver, dirty becomes 0x12, which masks to 0x12
        // and allows a skip. A changed receiver gives dirty = 0x14, which masks to 0x10, so the
        // body runs.
        if ((dirty and 0x5b) != 0x12 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2056593807, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.StorePickupView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1859)")
            }
            val itemAddress = item
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val measurePolicy: i0_2 = n_2.a(c_2.a.f(), b_2.a.k(), composer, 0x0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = i_2.a(composer, 0x0)
            val localMap = composer.currentCompositionLocalMap
            val nodeCompanion = g_2.e_4
            val nodeFactory = nodeCompanion.a()
            val materializer = x_2.b(modifier)
            if (!(composer.applier is e_2)) {
                i_2.c()
            }
            composer.startReusableNode()
            // A node is created from nodeFactory only while the composer is inserting. On later
            // recompositions the existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updaterComposer = s3_2.a(composer)
            s3_2.b(updaterComposer, measurePolicy, nodeCompanion.e())
            s3_2.b(updaterComposer, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The key hash is stored and applied only when the node is new or the remembered hash
            // differs, so an unchanged hash is not applied again.
            if (updaterComposer.inserting || updaterComposer.rememberedValue() != compositeKeyHash) {
                updaterComposer.updateRememberedValue(compositeKeyHash)
                updaterComposer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(n2_2.a(n2_2.b(composer)), composer, 0x0)
            composer.startReplaceableGroup(2058660585)
            val columnScope = p_2.a
            boldTitle(
                itemAddress.name,
                null,
                null,
                0L,
                0L,
                null,
                0x0,
                0x0,
                0x0,
                composer,
                0x0,
                510,
            )
            // These closes mirror the opens in reverse: group 2058660585, then the node, then
            // group -1323940314, then group -483455358. Reordering them would break the composer's
            // group nesting.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            c1_2.a(with(receiver) { modifier.b(1.0f) }, composer, 0x0)
            RowTrailingContent(
                CheckoutComposables.distanceLambda,
                composer,
                0x6,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
