/*
 * Composable row body for one delivery option that places the title, a small separator and the
 * description side by side. The title and the description each come from their own content class,
 * both built from the same deliveryInfo. Between them it emits a box layout node by hand. It opens
 * groups, creates or reuses the node, applies the measure policy, the locals and the key hash, and
 * then closes everything in reverse order.
 */
package com.norvilio.reg.spid35app.checkout.ui

import a0.c_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import model.DeliveryInfo

internal class DeliveryRowContent(
    private val deliveryInfo: DeliveryInfo,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1884040098, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1126)")
        }
        // The key -317326948 passed with DeliveryTitleContent is the same number that class uses
        // for its trace event.
        AlignVertically(
            c_2.b(composer, -317326948, true, DeliveryTitleContent(deliveryInfo)),
            composer,
            6,
        )
        // Inlined box layout around a small separator surface
        val contentAlignment = Alignment.Companion.e()
        val boxModifier = m0_2.i(z0_2.d(Modifier, 0.0f, 1, null), Dp(4f))
        composer.startReplaceableGroup(733328855)
        val measurePolicy = androidx.compose.foundation.layout.g_2.g(contentAlignment, false, composer, 6)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.i_2.a(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val nodeFactory = androidx.compose.ui.node.g_2.e_4.a()
        val materializer = androidx.compose.ui.layout.x_2.b(boxModifier)
        // When the applier is not an e_2 instance, i_2.c() is called before any node work.
        if (composer.applier !is e_2<*>) {
            androidx.compose.runtime.i_2.c()
        }
        composer.startReusableNode()
        // Inserting means this is the first composition at this spot, so a new node is made; later
        // passes reuse the existing node instead.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val updater = s3_2.a(composer)
        s3_2.b(updater, measurePolicy, androidx.compose.ui.node.g_2.e_4.e())
        s3_2.b(updater, localMap, androidx.compose.ui.node.g_2.e_4.g())
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.e_4.b()
        // The key hash is written on insertion, and afterwards only when it differs from the
        // stored one, so unchanged passes skip the apply.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
            updater.updateRememberedValue(compositeKeyHash)
            updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        materializer(n2_2.a(n2_2.b(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        androidx.compose.material.l_2.a(
            z0_2.i(z0_2.r(Modifier, Dp(4f)), Dp(4f)),
            null,
            AppColors.separatorColor(composer, 0),
            0L,
            null,
            0.0f,
            CheckoutComposables.emptySlotLambda,
            composer,
            1572870,
            58,
        )
        // The closing calls mirror the openings: first the inner group 2058660585, then the node,
        // then groups -1323940314 and 733328855. Reordering them would unbalance the composer's
        // group stack.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The key -162813883 passed with DeliveryDescriptionContent matches the number that class
        // passes to traceEventStart.
        AlignVertically(
            c_2.b(composer, -162813883, true, DeliveryDescriptionContent(deliveryInfo)),
            composer,
            6,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
