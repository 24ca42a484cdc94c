/*
 * Checks the cart's figures and two of its facade calls. The first test needs no server: it asks
 * CartViewModel to price single lines and to split a cart's total into its figures. The other two
 * start a ShopServer, launch the app on it, sign a session in through the local cache, and then
 * drive the cart facade that the app's core component provides.
 */
package com.norvilio.reg.spid35app.cart

import com.norvilio.reg.spid35app.cart.viewmodel.CartTotals
import com.norvilio.reg.spid35app.cart.viewmodel.CartViewModel
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.cartlib.domain.model.GetCartWithFilteredErrorsResult
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesCommon
import seller.Seller
import stubs.shop.ShopServer
import stubs.shop.newSession
import host.StartApp

/**
 * The rules the cart screen rests on: what its lines and totals show, and the seller check that
 * lets the checkout go on.
 */
@RunWith(RobolectricTestRunner::class)
class CartRulesTest {

    private var server: ShopServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun linesCostTheirSellingPriceForEachUnitOfTheirMultiplierAndTheCouponIsTheDiscount() {
        // A line with a selling price pays it for each unit: 1490 × 2 = 2980, and the 1690 list
        // price is ignored.
        val offer = CartOrderItemModel(id = "a", price = 1690f, sellingPrice = 1490f, quantity = 2)
        // With no selling price the line falls back to its price: 1090 × 3 = 3270.
        val noSellingPrice = CartOrderItemModel(id = "b", price = 1090f, quantity = 3)
        // The unit multiplier scales the quantity: 1990 × 3 × 0.5 = 2985.
        val byWeight = CartOrderItemModel(id = "c", price = 1990f, sellingPrice = 1990f, quantity = 3, unitMultiplier = 0.5)
        assertEquals(2980f, CartViewModel.lineTotal(offer))
        assertEquals(3270f, CartViewModel.lineTotal(noSellingPrice))
        assertEquals(2985f, CartViewModel.lineTotal(byWeight))

        val items = listOf(offer, noSellingPrice)
        // The lines sum to 2980 + 3270 = 6250. The amount passed in is 5625, so the gap of 625 is
        // the discount and 5625 is the total.
        assertEquals(CartTotals(6250f, 625f, 5625f), CartViewModel.totalsOf(items, 5625f))
        // What the cart service's rounding leaves is no discount.
        assertEquals(CartTotals(6250f, 0f, 6249.995f), CartViewModel.totalsOf(items, 6249.995f))
    }

    @Test
    fun theSellerCheckMovesACartBoughtFromAnotherStoreAndThenLetsItGoOn() = runBlocking {
        // The server is stored in the field as well, so stop() shuts it down even when an
        // assertion fails.
        val server = ShopServer().also { this@CartRulesTest.server = it }
        StartApp.launch(server)
        val app = RuntimeEnvironment.getApplication()
        val cache = CommonCacheImpl(SharedPreferencesCommon(app))
        cache.setSessionKey(server.newSession())
        cache.setSeller(Seller("C000", "Norvilio Pudahuel", null, null))
        val cartFacade = (app as CoreComponentProvider).provideCoreComponent().cartFacade()
        // The server's cart now belongs to seller C002, while the cache holds C000.
        server.data.cart("of-${server.data.user.id}").seller = "C002"
        cartFacade.getLatestCart()

        // The first check reports true after it rewrites the cart's seller on the server to the
        // cached one. The second check finds them equal and reports false.
        assertEquals(true, cartFacade.verifySeller().data)
        assertEquals("C000", server.data.cart("of-${server.data.user.id}").seller)
        assertEquals(false, cartFacade.verifySeller().data)
    }

    @Test
    fun aCartTheServiceRefusedToReadIsNoCartForTheCheckout() = runBlocking {
        val server = ShopServer().also { this@CartRulesTest.server = it }
        StartApp.launch(server)
        val app = RuntimeEnvironment.getApplication()
        CommonCacheImpl(SharedPreferencesCommon(app)).setSessionKey(server.newSession())
        val cartFacade = (app as CoreComponentProvider).provideCoreComponent().cartFacade()
        assertTrue(cartFacade.getFilteredCart() is GetCartWithFilteredErrorsResult.Success)

        // The session expires; the cart read before is no answer.
        server.sessions.clear()
        // Once the server drops every session, the next read is an Error, not the cart that was
        // read successfully before.
        assertTrue(cartFacade.getFilteredCart() is GetCartWithFilteredErrorsResult.Error)
    }
}
