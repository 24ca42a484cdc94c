/*
 * Checks two view-kit pieces. SameItemEventSpinner reports a selection of the item that is already
 * chosen, and BulletSpan2 reserves a leading margin equal to the bullet's diameter plus its gap
 * and attaches to text like any span.
 */
package com.norvilio.reg.spid35app.kit

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import org.robolectric.RuntimeEnvironment
import com.norvilio.reg.spid35app.style.uicomponent.compose.BulletSpan2
import com.norvilio.reg.spid35app.style.uicomponent.sameItemEventSpinner.SameItemEventSpinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ViewKitRulesTest {

    @Test
    fun spinnerReportsTheSameItemChosenAgain() {
        val context = RuntimeEnvironment.getApplication()
        val spinner = SameItemEventSpinner(context)
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, listOf("a", "b"))
        val picked = mutableListOf<Int>()
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) { picked += position }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // Idling delivers whatever selection callback setting the adapter queued; clear() then
        // drops it so only the calls below are counted.
        ShadowLooper.idleMainLooper()
        picked.clear()
        // Moving to a new item is not reported before the looper runs again, so picked stays empty
        // here.
        spinner.setSelection(1, false)
        assertEquals(emptyList<Int>(), picked)
        // Choosing the already selected position again is reported at once, with no idling.
        spinner.setSelection(1, false)
        assertEquals(listOf(1), picked)
    }

    @Test
    fun bulletReservesItsDiameterAndGap() {
        assertEquals(10, BulletSpan2().getLeadingMargin(true))
        // Margin equals diameter plus gap: radius 5 and gap 6 give 2*5+6 = 16; the defaults add up
        // to 10.
        assertEquals(16, BulletSpan2(radius = 5, gapWidth = 6).getLeadingMargin(false))
        val text = SpannableString("uno")
        text.setSpan(BulletSpan2(), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        assertEquals(1, text.getSpans(0, 3, BulletSpan2::class.java).size)
    }
}
