/*
 * Holds four composable lambdas that the two-button bottom sheet dialog can reuse instead of
 * building new ones on each composition. Each one is created once by composableLambdaInstance
 * under a fixed integer key, and its body passes the same key to traceEventStart. lambda2 draws a
 * SpidCard whose content it fetches through getLambda1 on every run. lambda3 draws the bold title
 * string and lambda4 the question text. Every body has the same shape: a skip test, an optional
 * trace start, the content, then the matching trace end.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringRes

// Shared composable lambdas used by the two-button bottom sheet dialog.
object BottomSheetDialogWithTwoButtonsSingletons {
    // Empty content of the dialog card.
    @JvmField
    var lambda1: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            185244142,
            false,
            object : Function3<ColumnScope, Composer, Int, Unit> {
                // Only trace bookkeeping runs here and no UI is emitted, so a card that uses this
                // lambda as its content shows nothing inside.
                override fun invoke(
                    columnScope: ColumnScope,
                    composer: Composer,
                    i: Int
                ) {
                    // Skip when the inputs are unchanged and the composer allows skipping.
                    if (i and 81 != 16 || !composer.skipping) {
                        // The start and end calls sit behind the same isTraceInProgress check, so
                        // while tracing stays on, the event opened here is closed before the body
                        // returns.
                        if (isTraceInProgress()) {
                            traceEventStart(
                                185244142,
                                i,
                                -1,
                                "com.norvilio.reg.spid35app.style.uicomponent.compose.ComposableSingletons\$BottomSheetDialogWithTwoButtonsKt.lambda-1.<anonymous> (BottomSheetDialogWithTwoButtons.kt:38)"
                            )
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // This branch is reached only when the masked value equals 16 and the
                        // composer reports skipping. The output from the previous run of this
                        // group is kept, and the body is not run again.
                        composer.skipToGroupEnd()
                    }
                }
            }
        ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * This card wrapper is the dialog's outer container. The field is a public var, so readers get
     * whatever was last assigned to it.
     */
    @JvmField
    var lambda2: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -363712126,
            false,
            object : Function3<ColumnScope, Composer, Int, Unit> {
                override fun invoke(
                    columnScope: ColumnScope,
                    composer: Composer,
                    i: Int
                ) {
                    // 81 in lambda1 and 0x51 here are the same value, so all four bodies use one
                    // identical skip test.
                    if (i and 0x51 != 16 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -363712126,
                                i,
                                -1,
                                "com.norvilio.reg.spid35app.style.uicomponent.compose.ComposableSingletons\$BottomSheetDialogWithTwoButtonsKt.lambda-2.<anonymous> (BottomSheetDialogWithTwoButtons.kt:31)"
                            )
                        }
                        // The modifier is chained from Modifier with 15.dp, then 50.dp, then the
                        // value of dimen10Dp. getLambda1() is called on each run of this body
                        // rather than being captured when the lambda is created, so reassigning
                        // lambda1 changes the card's content at the next composition. The trailing
                        // ints are passed through as written.
                        SpidCard(
                            m0_2.i(
                                z0_2.r(z0_2.i(Modifier, 15.dp), 50.dp),
                                dimen10Dp(composer, 0)
                            ), q1_2.b.c(), null, false, 0L, null, 0.0f, false,
                            getLambda1(),
                            composer, 100663344, 252
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // This branch skips in the same way as lambda1, leaving the previously
                        // drawn card in place.
                        composer.skipToGroupEnd()
                    }
                }
            }
        ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * This is the delete title. stringResource looks it up on every run, so the text follows the
     * current resource configuration.
     */
    @JvmField
    var lambda3: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            426051308,
            false,
            object : Function3<ColumnScope, Composer, Int, Unit> {
                override fun invoke(
                    columnScope: ColumnScope,
                    composer: Composer,
                    i: Int
                ) {
                    if (i and 0x51 != 16 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                426051308,
                                i,
                                -1,
                                "com.norvilio.reg.spid35app.style.uicomponent.compose.ComposableSingletons\$BottomSheetDialogWithTwoButtonsKt.lambda-3.<anonymous> (BottomSheetDialogWithTwoButtons.kt:42)"
                            )
                        }
                        // The same textButton(composer, 0) value is passed here and to normalText
                        // in lambda4, so the title and the question receive one shared argument.
                        boldTitle(
                            stringResource(StringRes.bank_account_will_delete, composer, 0),
                            null,
                            null,
                            0L,
                            textButton(composer, 0),
                            null,
                            0,
                            0,
                            0,
                            composer,
                            0,
                            494
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            }
        ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * This lambda shows the delete_question string through normalText, below the title.
     */
    @JvmField
    var lambda4: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -545356075,
            false,
            object : Function3<ColumnScope, Composer, Int, Unit> {
                override fun invoke(
                    columnScope: ColumnScope,
                    composer: Composer,
                    i: Int
                ) {
                    if (i and 0x51 != 16 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -545356075,
                                i,
                                -1,
                                "com.norvilio.reg.spid35app.style.uicomponent.compose.ComposableSingletons\$BottomSheetDialogWithTwoButtonsKt.lambda-4.<anonymous> (BottomSheetDialogWithTwoButtons.kt:46)"
                            )
                        }
                        // Apart from the string and the textButton value, every argument is null,
                        // zero or 0L, and the last three ints are passed through as written.
                        normalText(
                            stringResource(StringRes.delete_question, composer, 0),
                            null,
                            null,
                            textButton(composer, 0),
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
                            4086
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            }
        ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Each getter returns the field's current value, not one captured at initialization; lambda2
     * depends on this for its card content.
     */
    fun getLambda1(): Function3<ColumnScope, Composer, Int, Unit> {
        return lambda1
    }

    fun getLambda2(): Function3<ColumnScope, Composer, Int, Unit> {
        return lambda2
    }

    fun getLambda3(): Function3<ColumnScope, Composer, Int, Unit> {
        return lambda3
    }

    fun getLambda4(): Function3<ColumnScope, Composer, Int, Unit> {
        return lambda4
    }
}
