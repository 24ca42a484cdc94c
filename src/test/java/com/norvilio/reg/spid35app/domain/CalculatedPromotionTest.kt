/*
 * Checks three rules of CalculatedPromotion, all decided by type and name alone. The old price
 * shows only for type "regular" with name "default". The cencopay and prime flags depend on the
 * name, and "Prime" with a capital letter does not count as prime.
 */
package com.norvilio.reg.spid35app.domain

import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import org.junit.Assert.assertEquals
import org.junit.Test

class CalculatedPromotionTest {

    /**
     * Only type and name vary; every other constructor argument is an empty string or zero.
     */
    private fun promotion(type: String?, name: String?) =
        CalculatedPromotion("", type, 0f, name, 0f, "", "")

    @Test
    fun oldPriceShowsOnlyForTheRegularDefaultPromotion() {
        assertEquals(true, promotion("regular", "default").letShowOldPrice)
        assertEquals(false, promotion("regular", "prime").letShowOldPrice)
        assertEquals(false, promotion(null, "default").letShowOldPrice)
    }

    @Test
    fun promotionKindsFollowTheName() {
        assertEquals(listOf(true, true, false), listOf("cencopay", "cencopaySaldo", null).map { promotion("x", it).isCencopayRelatedPromotion() })
        assertEquals(listOf(true, false), listOf("prime", "Prime").map { promotion("x", it).isPrimePromotion() })
    }
}
