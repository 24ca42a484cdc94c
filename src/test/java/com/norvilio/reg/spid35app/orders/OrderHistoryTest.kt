/*
 * Tests the paged order history. OrdersPagingSource is fed either by ShopOrdersProcessor, over the
 * app's repository and a ShopServer, or by an OrdersProcessor lambda returning a fixed
 * OrderResult. Each load result is checked for its data, keys or error message. OrdersPagingData
 * is filled in by the source, as its pages count after a load shows. One test builds
 * OrdersActivity to read the first row and the intent that row's click starts.
 */
package com.norvilio.reg.spid35app.orders

import androidx.paging.PagingSource
import app.order.state.OrderResult
import app.usecase.GetConsumerUseCase
import app.usecase.GetSessionKeyLocalUseCase
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData
import com.norvilio.reg.spid35app.orders.ui.OrderCancellationBottomSheetDialog
import com.norvilio.reg.spid35app.orders.ui.OrdersPagingSource
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeTestHost
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import host.StartApp
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesCommon
import processor.OrdersProcessor
import processor.ShopOrdersProcessor
import stubs.shop.Order as ShopOrder
import stubs.shop.ShopServer
import stubs.shop.newSession

/**
 * The order history a page at a time: from the shop stand-in through the app's processor, then
 * the paging rules with the processor's answers given.
 */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    private val server = ShopServer()

    @After
    fun stop() = server.stop()

    /**
     * One refresh load of the given key, null for the first page, with load size 10 and
     * placeholders off. runBlocking waits because PagingSource.load is a suspend function.
     */
    private fun load(source: OrdersPagingSource, page: Int? = null) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(page, 10, false))
    }

    private fun order(id: String, status: OrderTrackingStatus) = Order(id, "2025-12-01", status, null)

    /**
     * A source whose processor answers every request with the same result.
     */
    private fun answering(result: OrderResult) = OrdersPagingSource(OrdersProcessor { result }, OrdersPagingData())

    /**
     * The cast fails the test if the load returned a Page instead of an Error; otherwise it
     * returns the error's message.
     */
    private fun errorOf(result: PagingSource.LoadResult<Int, Order>) = (result as PagingSource.LoadResult.Error).throwable.message

    @Test
    fun historyListsTheUsersDeliveredAndCanceledOrders() {
        val app = RuntimeEnvironment.getApplication()
        val core = (app as CoreComponentProvider).provideCoreComponent()
        server.data.orders += ShopOrder("ord-4990", "2025-11-02", "canceled", "C000", emptyList(), 2180f, "tok-credit-3434")
        // These two are added to the orders the server already holds; ord-5001 in the expected
        // page comes from that existing data.
        server.data.orders += ShopOrder("ord-5003", "2025-12-28", "created", "C000", emptyList(), 1490f, "tok-credit-3434")
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        core.userLocalStore().setSessionKey(server.newSession())
        core.userLocalStore().setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", null, null, null, null, true, true, true, null, null, null, null))
        // The processor reads the session key and consumer from the same local store the test just
        // wrote.
        val processor = ShopOrdersProcessor(core.repository(), GetSessionKeyLocalUseCase(core.userLocalStore()), GetConsumerUseCase(core.userLocalStore()))

        // The cast to Page fails the test if the load errored.
        val page = load(OrdersPagingSource(processor, OrdersPagingData())) as PagingSource.LoadResult.Page
        // The order still in course is not history.
        assertEquals(listOf("ord-5001", "ord-4990"), page.data.map { it.orderId })
        // Both keys are null, so this page is the only one.
        assertEquals(listOf(null, null), listOf(page.prevKey, page.nextKey))
    }

    @Test
    fun theHistoryScreenListsThePastOrdersAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        val core = (app as CoreComponentProvider).provideCoreComponent()
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        core.userLocalStore().setSessionKey(server.newSession())
        core.userLocalStore().setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", null, null, null, null, true, true, true, null, null, null, null))
        val activity = Robolectric.buildActivity(OrdersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvOrdersTotal)
        // The page loads off the main thread, so this alternates idling and 25 ms sleeps, up to
        // 100 times, until the list has a row.
        for (step in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (list.childCount > 0) break
            Thread.sleep(25)
        }
        val row = list.getChildAt(0)
        // The row shows the order number, the date as day/month/year and the status text.
        assertEquals(listOf("Pedido N° ord-5001", "20/12/2025", "Pedido entregado"), StartApp.texts(row))
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        // The click starts the detail with the row's order id as its extra.
        assertEquals("ord-5001", next.getStringExtra("com.norvilio.reg.spid35app.extra.orderId"))
    }

    @Test
    fun pagesTakeTheirKeysFromTheShopsPageAndPageCount() {
        val orders = listOf(order("1", OrderTrackingStatus.COMPLETED), order("2", OrderTrackingStatus.SHIPPING))
        val paging = OrdersPagingData()
        // OrderList's second number is the page count and its third the current page: 3 and 1
        // here. Only the COMPLETED order is kept, while the SHIPPING one is left out.
        val first = load(OrdersPagingSource(OrdersProcessor { OrderResult.OrderListState.Success(OrderList(orders, 3, 1, 10, 30)) }, paging))
            as PagingSource.LoadResult.Page
        assertEquals(listOf("1"), first.data.map { it.orderId })
        // On page 1 of 3, prevKey is null and nextKey is 2, and the shared paging data records 3
        // pages.
        assertEquals(listOf(null, 2), listOf(first.prevKey, first.nextKey))
        assertEquals(3, paging.pages)
        // Page 3 of 3 gives prevKey 2 and nextKey null.
        val last = load(answering(OrderResult.OrderListState.Success(OrderList(orders, 3, 3, 10, 30))), 3) as PagingSource.LoadResult.Page
        assertEquals(listOf(2, null), listOf(last.prevKey, last.nextKey))
    }

    @Test
    fun failedPagesSayWhy() {
        // Each answer maps to one message: an empty Success list gives error_empty_list, Empty
        // gives unauthorized_user, Loading gives error_paging and an Error result gives
        // error_general.
        assertEquals("error_empty_list", errorOf(load(answering(OrderResult.OrderListState.Success(OrderList(emptyList(), 1, 1, 10, 0))))))
        assertEquals("unauthorized_user", errorOf(load(answering(OrderResult.OrderListState.Empty))))
        assertEquals("error_paging", errorOf(load(answering(OrderResult.OrderListState.Loading))))
        assertEquals("error_general", errorOf(load(answering(OrderResult.OrderListResult.Error("x")))))
        // A page without its numbers can't give keys.
        assertEquals("error_general", errorOf(load(answering(OrderResult.OrderListState.Success(OrderList(listOf(order("1", OrderTrackingStatus.CANCELED)), null, null, 10, 1))))))
    }
}

/**
 * The sheet that tells the user an order can't be cancelled any more.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCancellationSheetTest {

    @Test
    fun sheetGivesTheContactsInItsMessageAndItsButtonGoesOn() {
        var continued = 0
        // ComposeTestHost renders the sheet with a phone, an email and a callback that counts
        // presses.
        val host = ComposeTestHost { OrderCancellationBottomSheetDialog("+54 11 4000-1234", "ayuda@norvilio.com") { continued++ } }
        // The message sets both contacts inside its text, and the sheet shows exactly these three
        // texts in this order.
        assertEquals(
            listOf(
                "No es posible cancelar el pedido",
                "Tu pedido ya está en preparación y no se puede cancelar. Si necesitas ayuda, llámanos al " +
                    "+54 11 4000-1234 o escríbenos a ayuda@norvilio.com",
                "Seguir comprando"
            ),
            host.texts()
        )
        host.click(host.clickable("Seguir comprando"))
        // One click on the button calls the callback exactly once.
        assertEquals(1, continued)
    }
}
