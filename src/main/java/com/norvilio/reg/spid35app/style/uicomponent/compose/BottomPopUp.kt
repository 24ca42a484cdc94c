/*
 * Draws a bottom pop-up: a column on a rounded-top background that holds a title, a body text and
 * an accept button, separated by spacers. The function first works out which of its four arguments
 * changed. It then either skips the body or builds the column node through the composer and emits
 * the children into it. Finally it registers a restart lambda that reruns only this function.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import resources.DimenRes

fun BottomPopUp(titleText: String, bodyText: String, acceptButtonText: String, onAccept: Function0<Unit>, `$composer`: Composer, `$changed`: Int) {
    var `$composer` = `$composer`
    var `$dirty` = `$changed`
    `$composer` = `$composer`.startRestartGroup(52213037)
    // Each argument owns a 3-bit field of the flags: titleText 0xE, bodyText 0x70,
    // acceptButtonText 0x380 and onAccept 0x1C00. When the caller left a field at zero, the
    // function compares the value with the previous composition itself and writes changed or
    // unchanged into that field. For example, it writes 4 or 2 for the title and 32 or 16 for the
    // body. onAccept is compared with changedInstance.
    if ((`$changed` and 0xE) == 0) {
        `$dirty` = `$dirty` or when {
            `$composer`.changed(titleText) -> 4
            else -> 2
        }
    }
    if ((`$changed` and 0x70) == 0) {
        `$dirty` = `$dirty` or when {
            `$composer`.changed(bodyText) -> 32
            else -> 16
        }
    }
    if ((`$changed` and 0x380) == 0) {
        `$dirty` = `$dirty` or when {
            `$composer`.changed(acceptButtonText) -> 256
            else -> 128
        }
    }
    if ((`$changed` and 0x1C00) == 0) {
        `$dirty` = `$dirty` or when {
            `$composer`.changedInstance(onAccept) -> 2048
            else -> 1024
        }
    }
    // 1170 is 2+16+128+1024, the unchanged mark of all four fields, so the body is skipped only
    // when every argument is unchanged and the composer allows skipping.
    if ((`$dirty` and 0x16DB) != 1170 || !`$composer`.skipping) {
        if (isTraceInProgress()) {
            traceEventStart(
                52213037, `$dirty`, -1,
                "com.norvilio.reg.spid35app.style.uicomponent.compose.BottomPopUp (ComposePopUps.kt:13)"
            )
        }
        val emptyModifier = Modifier
        val backgroundColor = popUpBackgroundColor(`$composer`, 0)
        val radius = dimensionResource(DimenRes.margin_20, `$composer`, 0)
        // Only the top corners are rounded, both by margin_20, while the bottom corners keep the
        // default zero radius.
        val modifier = emptyModifier.background(
            backgroundColor,
            RoundedCornerShape(
                topStart = dimensionResource(DimenRes.margin_20, `$composer`, 0),
                topEnd = radius
            )
        )
        `$composer`.startReplaceableGroup(-483455358)
        val verticalArrangement = Arrangement.Top
        val measurePolicy = columnMeasurePolicy(verticalArrangement, Alignment.Start, `$composer`, 0)
        `$composer`.startReplaceableGroup(-1323940314)
        val compositeKeyHash = `$composer`.compositeKeyHash
        val localMap = `$composer`.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val skippableUpdate = modifierMaterializerOf(modifier)
        if (`$composer`.applier !is Applier<*>) {
            invalidApplier()
        }
        // On the first composition a new layout node is created from ComposeUiNode.Constructor,
        // and on later ones the existing node is reused. The measure policy and composition locals
        // are written into the node either way.
        `$composer`.startReusableNode()
        if (`$composer`.inserting) {
            `$composer`.createNode(factory)
        } else {
            `$composer`.useNode()
        }
        val updater = Updater<ComposeUiNode>(`$composer`)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is pushed to the node only when the node is new or the hash
        // differs from the remembered one, which avoids a redundant node update.
        if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
            `$composer`.updateRememberedValue(compositeKeyHash)
            `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
        }
        skippableUpdate(SkippableUpdater(`$composer`), `$composer`, 0)
        `$composer`.startReplaceableGroup(2058660585)
        val columnScope = ColumnScopeInstance
        SpidSpacer(dimensionResource(DimenRes.margin_24, `$composer`, 0), `$composer`, 0)
        // The title's flag field passes through unshifted, the body's is shifted down by 3 and the
        // button text's by 6, so each lands in its callee's first slot. onAccept's field goes
        // unchanged into closeBtn's second flag word.
        screenLegal(
            titleText,
            with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.padding(
                start = horizontalPadding(`$composer`, 0),
                end = horizontalPadding(`$composer`, 0)
            ),
            0L, 1.5f, `$composer`, (`$dirty` and 0xe) or 0xc00, 4
        )
        SpidSpacer(dimensionResource(DimenRes.margin_16, `$composer`, 0), `$composer`, 0)
        contained(
            bodyText,
            with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.padding(
                start = horizontalPadding(`$composer`, 0),
                end = horizontalPadding(`$composer`, 0)
            ),
            0L, 1.5f, `$composer`, ((`$dirty` shr 3) and 0xe) or 0xc00, 4
        )
        SpidSpacer(dimensionResource(DimenRes.margin_24, `$composer`, 0), `$composer`, 0)
        closeBtn(
            acceptButtonText,
            Modifier.padding(
                start = horizontalPadding(`$composer`, 0),
                end = horizontalPadding(`$composer`, 0),
                bottom = bottomPadding(`$composer`, 0)
            ), null, false, 0L, null, dimensionResource(DimenRes.margin_48, `$composer`, 0),
            0.0f, true, 0.0f, 0.0f, 0.0f,
            false, onAccept, `$composer`, ((`$dirty` shr 6) and 0xe) or 0x6000000, `$dirty` and 0x1C00, 7868
        )
        `$composer`.endReplaceableGroup()
        `$composer`.endNode()
        `$composer`.endReplaceableGroup()
        `$composer`.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        `$composer`.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing read in the body can invalidate it. Otherwise the
    // lambda reruns BottomPopUp with the same arguments and the original flags with bit 0x1 set.
    val endRestartGroup = `$composer`.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { `$composer`, `$force` ->
            BottomPopUp(titleText, bodyText, acceptButtonText, onAccept, `$composer`, updateChangedFlags(`$changed` or 0x1))
        }
    }
}
