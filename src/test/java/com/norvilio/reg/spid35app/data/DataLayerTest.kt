/*
 * Runs the data repository and CartFacadeImpl over real HTTP against a local ShopServer. setUp
 * wires the user, cart, checkout and products APIs into a CommonDataRepositoryImpl, stores the
 * server's URL as the environment tag, rewires, and signs in a session. The cart's events are
 * recorded by an item filter. settle() waits out the cart's in-flight calls before events and
 * quantities are read.
 */
package com.norvilio.reg.spid35app.data

import android.os.Looper
import app.cart.api.CartFacadeImpl
import app.cart.api.ProductFilter
import app.cart.response.CartResponse.IsAdultGeneralResponse
import app.checkout.PayCheckoutUseCase
import app.data.repository.CommonDataRepositoryImpl
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import app.usecase.HeaderUseCase
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.data.remote.ApiError
import com.norvilio.reg.spid35app.data.remote.UserRemoteApiImpl
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import factory.CommonDataSourceFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesCommon
import ssl.GetSslUseCase
import stubs.shop.ShopServer
import stubs.shop.newSession
import urls.UrlsUseCase

/**
 * The repository and the cart service against the shop's REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = ShopServer()
    private val cache = CommonCacheImpl(SharedPreferencesCommon(context))
    private lateinit var repository: CommonDataRepositoryImpl
    private lateinit var cart: CartFacadeImpl
    /**
     * Every cart event the filter sees is recorded here, in order.
     */
    private val events = mutableListOf<CartListenerType>()

    @Before
    fun setUp() = runBlocking {
        // The environment tag points every service at the stand-in; the session is signed in.
        repository = wire(server.start())
        repository.setEnvironmentTag(server.baseUrl())
        repository = wire(server.baseUrl())
        repository.setSessionKey(server.newSession())
        cart = CartFacadeImpl(repository, cache, DataLayerModule.provideCartApi(context, UrlsUseCase(), GetSslUseCase()))
        cart.setItemFilter(object : ProductFilter {
            // MutableList.add always returns true, so every event passes the filter and is also
            // recorded.
            override fun matches(listenerType: CartListenerType): Boolean = events.add(listenerType)
        })
    }

    @After
    fun tearDown() = server.stop()

    private fun wire(baseUrl: String): CommonDataRepositoryImpl {
        val urls = UrlsUseCase()
        val ssl = GetSslUseCase()
        val remote = UserRemoteApiImpl(
            DataLayerModule.provideUserApi(context, urls, ssl),
            DataLayerModule.provideCartApi(context, urls, ssl),
            DataLayerModule.provideCheckoutApi(context, urls, ssl),
            DataLayerModule.provideProductsApi(context, urls, ssl),
            HeaderUseCase()
        )
        return CommonDataRepositoryImpl(CommonDataSourceFactory(cache, remote))
    }

    /** Waits for the cart's calls in flight, then delivers its events. */
    private fun settle() {
        // Polls up to 100 times at 50 ms, about five seconds at most. Then it idles the main
        // looper so that events posted there are delivered.
        repeat(100) { if (cart.hasPendingUpdates()) Thread.sleep(50) }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only the SKU is filled in; the price fields stay at zero.
     */
    private fun product(sku: String) = ProductAddedModel(sku, "", "", 0f, 0f)

    @Test
    fun searchPageComesFilteredSortedAndPaged() = runBlocking {
        // Three products match "arroz". With pages of two sorted by price descending, page 1 holds
        // two and page 2 holds the remaining one.
        val page = repository.searchProductsPaged("", "", "C000", "arroz", "OrderByPriceDESC", 1, 2).data!!
        // The words match the name, the brand or the category ("Arroz y legumbres").
        assertEquals(listOf("Lentejas 1 kg", "Arroz integral 1 kg"), page.products!!.map { it.name })
        assertEquals(3, page.recordsFiltered)
        assertEquals(2, page.pages)
        val second = repository.searchProductsPaged("", "", "C000", "arroz", "OrderByPriceDESC", 2, 2).data!!
        assertEquals(listOf("Arroz grado 1 1 kg"), second.products!!.map { it.name })
    }

    @Test
    fun cartAddsAndRemovesWithItsTotalsAndLimits() = runBlocking {
        cart.getLatestCart()
        repeat(3) { cart.addProduct(product("2001")); settle() }
        cart.addProduct(product("2005"), quantity = 2); settle()
        // 3 units of 2001 and 2 of 2005 make 5 units on 2 lines, for 3 × 1490 + 2 × 1090 = 6650.
        assertEquals(5, cart.getUnitCount())
        assertEquals(2, cart.getItemCount())
        assertEquals(3 * 1490f + 2 * 1090f, cart.getTotalAmount(), 0.01f)

        cart.removeProduct(product("2001")); settle()
        assertEquals(2, cart.getQuantityFor("2001"))
        // Removing one unit of 2001 leaves 2, for 2980 + 2180 = 5160.
        assertEquals(2 * 1490f + 2 * 1090f, cart.getTotalAmount(), 0.01f)

        // The seller has 3 of this oil: the cart service cuts the quantity and says why.
        cart.addProduct(product("2004"), quantity = 4); settle()
        assertEquals(3, cart.getQuantityFor("2004"))
        assertTrue(events.any { it is CartListenerType.Item.LimitError && it.message == "itemQuantityNotAvailable" })
        assertTrue(listOf(CartListenerType.Item.Added, CartListenerType.Item.Removed, CartListenerType.Item.Updated).all { it in events })
    }

    @Test
    fun paymentIsRefusedWithTheServersCodeThenTurnsTheCartIntoAnOrder() = runBlocking {
        cart.addProduct(product("2009"), quantity = 2); settle()
        val pay = PayCheckoutUseCase(repository, HeaderUseCase(), GetConsumerUseCase(cache), GetSessionKeyLocalUseCase(cache))

        // Paying by gift card comes back with HTTP 400 and the server's error key.
        val refused = pay.payForCheckout(PaymentRequestBody("GIFT_CARD", "scheduled", null))
        assertEquals(400, refused.code)
        assertEquals("PY003", (refused.error as ApiError).errKey)

        val paid = pay.payForCheckout(PaymentRequestBody("CREDIT", "scheduled", null))
        assertNull(paid.error)
        assertEquals("ord-5002", paid.data!!.orderGroup)
        // Two units at 4990 plus 2990 of shipping make an order total of 12970.
        assertEquals(2 * 4990f + 2990f, server.data.orders.last().total, 0.01f)
        cart.getLatestCart()
        // The cart is read again after paying, and the server has emptied it.
        assertTrue(cart.isCartEmpty())
    }

    @Test
    fun adultCategoryAsksTheUserToConfirmOnce() = runBlocking {
        cart.getLatestCart()
        // A full user must be cached before the adult check can answer for a category.
        cache.setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", null, null, null, null, true, true, true, null, null, null, null))
        assertEquals(IsAdultGeneralResponse.NotRequired, cart.checkAdultRestriction("11"))
        // Category 11 needs no confirmation. Category 32 does, and reports false until the user
        // has confirmed.
        assertEquals(IsAdultGeneralResponse.Success(false), cart.checkAdultRestriction("32"))

        // Validating stock for the adult dialog records the confirmation, so the next check for 32
        // reports true.
        assertTrue(cart.validateStock(forAdultDialog = true))
        assertEquals(IsAdultGeneralResponse.Success(true), cart.checkAdultRestriction("32"))
    }
}
