/*
 * Composable box content that shows who will collect the order. It emits one row layout node by
 * hand, measured by a policy built from Arrangement.e() and Alignment.Companion.l(), and puts a
 * single normal text inside it. The text is a fixed string when pickupPerson.selfPickup is true,
 * and the entered name otherwise.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.w0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import resources.StringRes

internal class PickupLabelContent(
    private val pickupPerson: PickupPersonForm,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // When changed masked with 0x51 is 16 and the composer can skip, nothing is emitted and no
        // trace is started.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1865544817, changed, -1, "com.norvilio.reg.spid35app.checkout.ui.CheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutLayout.kt:1182)")
        }
        // Inlined row layout holding the pickup label
        composer.startReplaceableGroup(693286680)
        val measurePolicy = w0_2.a(Arrangement.e(), Alignment.Companion.l(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.i_2.a(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val nodeFactory = androidx.compose.ui.node.g_2.e_4.a()
        val materializer = androidx.compose.ui.layout.x_2.b(Modifier)
        if (composer.applier !is e_2<*>) {
            androidx.compose.runtime.i_2.c()
        }
        composer.startReusableNode()
        // On the first composition at this spot a node is created from nodeFactory; on later
        // passes the existing node is reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val updater = s3_2.a(composer)
        s3_2.b(updater, measurePolicy, androidx.compose.ui.node.g_2.e_4.e())
        s3_2.b(updater, localMap, androidx.compose.ui.node.g_2.e_4.g())
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.e_4.b()
        // The key hash is stored and applied on insertion, or when it no longer matches the stored
        // value, and is left alone otherwise.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
            updater.updateRememberedValue(compositeKeyHash)
            updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        // The materializer is given the plain Modifier, so the row adds no extra modifier of its
        // own here.
        materializer(n2_2.a(n2_2.b(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // selfPickup takes priority over name: when it is true the name is ignored, even if it is
        // filled in.
        normalText(
            if (pickupPerson.selfPickup) {
                s0.i_2.b(StringRes.i_will_pickup, composer, 0)
            } else {
                pickupPerson.name
            },
            null,
            null,
            0L,
            null,
            0L,
            0,
            0,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            4094,
        )
        // The closing calls run in reverse order of the openings: the inner group, then the node,
        // then the two outer groups, which keeps the composer's groups balanced.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
