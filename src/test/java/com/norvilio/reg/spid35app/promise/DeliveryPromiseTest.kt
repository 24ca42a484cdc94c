package com.norvilio.reg.spid35app.promise

import android.os.Looper
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.domain.usecase.seller.GetSellerLocalUseCase
import com.norvilio.reg.spid35app.domain.usecase.seller.GetSellerStrictlyLocalUseCase
import kotlinx.coroutines.runBlocking
import orderstatus.OrderStatusViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import promise.PromiseDisplayHost
import promise.PromiseDisplayHost.DisplayPromise
import seller.Seller

/**
 * The delivery promise for the cart: the banner's state from the store the app keeps, then the
 * rule that picks the promise and its message for a unit count.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPromiseTest {

    private val tiers = listOf(
        Promise(60, 1, 10, "Con más productos tu pedido llega en 60 min", "Tu pedido llega en 60 min"),
        Promise(90, 11, 20, "Con más productos tu pedido llega en 90 min", "Tu pedido llega en 90 min"),
        Promise(120, 21, 99, "Con más productos tu pedido llega en 120 min", "Tu pedido llega en 120 min")
    )

    /** What updateDisplay shows for [units], after a promise of [current] minutes. */
    private fun shown(units: Int, current: Int, shouldDisplay: Boolean = false, promises: List<Promise> = tiers): DisplayPromise? {
        var shown: DisplayPromise? = null
        val host = object : PromiseDisplayHost {
            override val promises = promises
            override fun showPromise(displayPromise: DisplayPromise) {
                shown = displayPromise
            }
            override fun loadPromiseTable() = Unit
        }
        PromiseDisplayHost.PromiseDisplayUpdater.updateDisplay(host, current, units, shouldDisplay)
        return shown
    }

    @Test
    fun bannerShowsThePromiseOfTheKeptStoreForTheCart() {
        val core = (RuntimeEnvironment.getApplication() as CoreComponentProvider).provideCoreComponent()
        runBlocking { core.repository().saveSeller(Seller("C000", "Norvilio Pudahuel", "delivery", tiers)) }
        val repository = core.repository()
        val viewModel = OrderStatusViewModel(GetSellerLocalUseCase(repository), GetSellerStrictlyLocalUseCase(repository), core.cartFacade())
        shadowOf(Looper.getMainLooper()).idle()
        // An empty cart (0 units) takes the last tier, shown for the first time.
        assertEquals(DisplayPromise(120, "", false), viewModel.getDisplayPromise().value)
    }

    @Test
    fun thePromiseIsTheLastTierHoldingTheUnitCount() {
        assertEquals(DisplayPromise(-3), shown(5, 60, promises = emptyList()))
        assertEquals(DisplayPromise(90, "", false), shown(15, 60))
        assertEquals(DisplayPromise(120, "", false), shown(0, 60))
        // No tier holds 100 units: nothing is shown.
        assertEquals(null, shown(100, 60))
        // The same promise again is shown only when asked to.
        assertEquals(null, shown(15, 90))
        assertEquals(DisplayPromise(90, "", false), shown(15, 90, shouldDisplay = true))
    }

    @Test
    fun crossingIntoATierSaysWhetherTheWaitGrowsOrShrinks() {
        // Adding the 11th unit: a longer wait, told as a warning.
        assertEquals(DisplayPromise(90, "Con más productos tu pedido llega en 90 min", true), shown(11, 60))
        // Removing down to the 10th unit: a shorter wait, no warning.
        assertEquals(DisplayPromise(60, "Tu pedido llega en 60 min", false), shown(10, 90))
        // The first tier's start (1 unit) is no crossing.
        assertEquals(DisplayPromise(60, "", false), shown(1, 90))
        assertEquals(DisplayPromise(90, "", false), shown(20, 90, shouldDisplay = true))
    }
}
