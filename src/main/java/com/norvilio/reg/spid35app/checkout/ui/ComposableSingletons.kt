/*
 * Holds one wrapped instance of each coupon-area lambda. Each instance is built by c_2.c from an
 * integer key, false and the lambda, then cast to that lambda's Function3 or Function2 shape. Each
 * key equals the one the lambda passes to traceEventStart. The properties are initialized in
 * declaration order when the object is first accessed, and CouponIconLambda reads
 * addCouponTextLambda only when it runs, not during that initialization.
 */
package com.norvilio.reg.spid35app.checkout.ui

import a0.c_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer

object ComposableSingletons {
    public val addCouponTextLambda: Function3<i_2, Composer, Int, Unit> =
        c_2.c(
            1645186536,
            false,
            CouponAddTextLambda,
        ) as Function3<i_2, Composer, Int, Unit>

    public val couponIconLambda: Function3<i_2, Composer, Int, Unit> =
        c_2.c(
            1435857950,
            false,
            CouponIconLambda,
        ) as Function3<i_2, Composer, Int, Unit>

    public val addButtonLambda: Function3<i_2, Composer, Int, Unit> =
        c_2.c(
            -2097228035,
            false,
            AddButtonLambda,
        ) as Function3<i_2, Composer, Int, Unit>

    public val couponIconBoxLambda: Function2<Composer, Int, Unit> =
        c_2.c(
            1760574987,
            false,
            CouponIconBoxLambda,
        ) as Function2<Composer, Int, Unit>

    public val couponIconButtonLambda: Function2<Composer, Int, Unit> =
        c_2.c(
            866640076,
            false,
            CouponIconButtonLambda,
        ) as Function2<Composer, Int, Unit>

    public val applyButtonLambda: Function2<Composer, Int, Unit> =
        c_2.c(
            -2133908373,
            false,
            ApplyButtonLambda,
        ) as Function2<Composer, Int, Unit>
}
