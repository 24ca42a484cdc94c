/*
 * Exercises the order detail screen under Robolectric against a ShopServer and checks the plain
 * rules it relies on. OrderDetailJobsTest seeds an order in the server's data, points the data
 * layer at the server and stores a session and a full user. It then builds OrderDetailActivity and
 * waits on its texts with waitFor. Changing the order's status in the server data between steps
 * makes the order move on while the screen is open. OrderRulesTest calls nextPoll, isCancellable,
 * isFinished and CancelOrderFormViewModel.isComplete directly with hand-built values.
 */
package com.norvilio.reg.spid35app.orders

import android.app.Activity
import app.order.state.OrderPollState
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.checkout.CheckoutHost
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.orders.viewmodel.CancelOrderFormViewModel
import com.norvilio.reg.spid35app.orders.viewmodel.OrderDetailViewModel.Companion.nextPoll
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsTexts
import com.norvilio.reg.spid35app.style.uicomponent.compose.waitFor
import host.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import preferences.SharedPreferencesCommon
import stubs.shop.Order as ShopOrder
import stubs.shop.OrderLine
import stubs.shop.ShopServer
import stubs.shop.newSession
import java.time.Duration

/**
 * The order detail through the app's own wiring, on the shop's stand-in: reached by paying in the
 * checkout, followed while in course, cancelled through its form or refused with the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderDetailJobsTest {

    private var server = ShopServer()

    @After
    fun stop() = server.stop()

    /**
     * Collects every text in the activity's window through StartApp.texts.
     */
    private fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /**
     * Counts requests whose path names this order's detail; comparing counts shows whether the
     * screen polled during a span.
     */
    private fun detailRequests() = server.requests.count { it.contains("/orders/ord-7001") }

    /**
     * The signed-in user with an order ord-7001 in [status] on the stand-in, its detail opened as
     * the checkout opens it.
     */
    private fun openOrder(status: String): ActivityController<OrderDetailActivity> {
        // The order is added before the server starts, so the first detail request finds it; the
        // total is set directly rather than computed from the line.
        server.data.orders += ShopOrder("ord-7001", "2026-01-10", status, "C000",
            listOf(OrderLine("2005", "Leche entera 1 L", 3, 1090f)), 6260f, "tok-credit-3434")
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        val user = server.data.user
        CommonCacheImpl(SharedPreferencesCommon(app)).apply {
            setSessionKey(server.newSession())
            // The full user takes the server user's email and phone, which the cancel form later
            // shows pre-filled.
            setFullUser(FullUserModel(user.id, user.id, user.firstName, user.lastName, user.email, user.phone, "DNI",
                "30111222", true, true, true, null, false, false, null))
        }
        // The id extra carries a suffix, yet the screen is expected to show and request order
        // ord-7001.
        val intent = Intent(app, OrderDetailActivity::class.java)
            .putExtra("com.norvilio.reg.spid35app.extra.orderId", "ord-7001-01")
            .putExtra("com.norvilio.reg.spid35app.extra.isFromCheckout", true)
            .putExtra("com.norvilio.reg.spid35app.extra.isOrderInCourse", true)
        // setup() drives the activity to resumed, and waitFor blocks until the order number shows,
        // so callers start from a loaded screen.
        val controller = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup()
        waitFor { "Pedido N° ord-7001" in texts(controller.get()) }
        return controller
    }

    @Test
    fun payingInTheCheckoutLandsOnTheNewOrdersDetail() {
        // CheckoutHost opens the checkout on this server with its prepared cart.
        val host = CheckoutHost(server)
        // Four packs of rice and the olive oil, with shipping.
        assertTrue(host.texts().contains("$14.440,00"))
        // The terms checkbox is found by the text beside it; without ticking it the purchase is
        // not confirmed here.
        host.clickBeside("Acepto los términos y condiciones y la política de privacidad")
        host.click("Confirmar compra")
        // The order just placed is the last one in the server's list.
        val order = server.data.orders.last()
        // The detail is built from the intent the checkout started, so it opens the way the
        // checkout opens it.
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(host.activity).nextStartedActivity)
            .setup().get()
        waitFor { "Pedido N° ${order.id}" in texts(detail) }
        val shown = texts(detail)
        // The total the checkout showed.
        listOf("Pedido recibido", "Arroz grado 1 1 kg", "4 unidades", "Aceite de oliva 500 ml", "$14.440,00", "Cancelar pedido")
            .forEach { assertTrue("$it in $shown", it in shown) }
    }

    @Test
    fun anOrderInCourseIsCancelledThroughTheForm() {
        // Status created is one the rules treat as cancellable, so the cancel button opens the
        // form.
        val detail = openOrder("created").get()
        detail.findViewById<View>(R.id.btnCancelOrder).performClick()
        // The form fills its name and email from the stored user; waitFor covers that load.
        waitFor { detail.findViewById<EditText>(R.id.et_full_name)?.text?.toString() == "Camila Rojas" }
        assertEquals("camila.rojas@example.com", detail.findViewById<EditText>(R.id.et_email).text.toString())
        detail.findViewById<EditText>(R.id.et_observations).setText("Me equivoqué de dirección")
        detail.findViewById<View>(R.id.btn_send).performClick()
        waitFor { "Pedido cancelado" in texts(detail) }
        assertEquals("canceled", server.data.orders.last().status)
        // Once cancelled, the order's status on the server is canceled and the cancel button is
        // gone from the screen.
        assertFalse("Cancelar pedido" in texts(detail))
    }

    @Test
    fun anOrderBeingPickedShowsTheCantCancelSheet() {
        val detail = openOrder("picking").get()
        detail.findViewById<View>(R.id.btnCancelOrder).performClick()
        // Advances the main-looper clock half a second so the sheet is composed before its
        // semantics are read.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        val sheet = semanticsTexts(detail.window.decorView)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("No es posible cancelar el pedido", "Seguir comprando")))
        // The phone and the email appear together in one text of the sheet's message.
        assertTrue(sheet.any { "+54 11 4000-1234" in it && "ayuda@norvilio.com" in it })
        assertEquals("picking", server.data.orders.last().status)
        // No request ended in /cancel, so the sheet came up without asking the server to cancel.
        assertTrue(server.requests.none { it.endsWith("/cancel") })
    }

    @Test
    fun theShopRefusingTheCancelIsToldInTheForm() {
        val detail = openOrder("created").get()
        detail.findViewById<View>(R.id.btnCancelOrder).performClick()
        waitFor { detail.findViewById<EditText>(R.id.et_full_name)?.text?.isNotEmpty() == true }
        // The store starts picking the order while the form is open.
        server.data.orders.last().status = "picking"
        detail.findViewById<View>(R.id.btn_send).performClick()
        // The form reports the server's refusal, and the order keeps its picking status.
        waitFor { "No es posible cancelar el pedido" in texts(detail) }
        assertEquals("picking", server.data.orders.last().status)
    }

    @Test
    fun anOrderInCourseIsAskedForUntilItEndsAndNotWhileHidden() {
        val controller = openOrder("created")
        val detail = controller.get()
        assertTrue("Pedido recibido" in texts(detail))
        server.data.orders.last().status = "shipping"
        // Advances the looper clock 30 seconds so a delayed poll comes due and picks up the new
        // status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitFor { "Tu pedido está en camino" in texts(detail) }
        // Paused, it asks nothing; resumed, it asks at once.
        controller.pause()
        val asked = detailRequests()
        // Ninety seconds of looper time plus a real 200 ms sleep for work on other threads; equal
        // counts mean no request went out while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        Thread.sleep(200)
        assertEquals(asked, detailRequests())
        server.data.orders.last().status = "delivered"
        controller.resume()
        waitFor { "Pedido entregado" in texts(detail) }
        // An order that ended is not asked for again.
        val ended = detailRequests()
        // The same wait after the delivered status; an unchanged count shows polling has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        Thread.sleep(200)
        assertEquals(ended, detailRequests())
    }
}

/**
 * The rules the order detail rests on: when the poll goes on, which orders can be cancelled and
 * when the cancel form can be sent.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRulesTest {

    /**
     * A detail with no lines; only the status matters to these rules.
     */
    private fun order(status: OrderTrackingStatus) = OrderDetail("ord-1", status, emptyList())

    @Test
    fun thePollGoesOnWhileTheOrderIsInCourseAndGivesUpAfterTheAllowedFailures() {
        // The arguments are the order, the failures so far, the failures allowed and whether the
        // order is in course. With no order, 2 failures of 3 gives PollNoResponse and 3 of 3 gives
        // PollTimeout.
        assertEquals(OrderPollState.PollWaiting, nextPoll(order(OrderTrackingStatus.PICKING), 0, 3, inCourse = true))
        assertEquals(OrderPollState.PollCompleted, nextPoll(order(OrderTrackingStatus.COMPLETED), 0, 3, inCourse = true))
        assertEquals(OrderPollState.PollCompleted, nextPoll(order(OrderTrackingStatus.CANCELED), 0, 3, inCourse = true))
        // An order opened from the history is asked for once.
        assertEquals(OrderPollState.PollCompleted, nextPoll(order(OrderTrackingStatus.PICKING), 0, 3, inCourse = false))
        assertEquals(OrderPollState.PollLoading.PollNoResponse, nextPoll(null, 2, 3, inCourse = true))
        assertEquals(OrderPollState.PollLoading.PollTimeout, nextPoll(null, 3, 3, inCourse = true))
    }

    @Test
    fun onlyAnOrderNotYetPickedCanBeCancelled() {
        // values() keeps declaration order, so the filtered lists are compared in that order.
        val cancellable = OrderTrackingStatus.values().filter { order(it).isCancellable() }
        assertEquals(listOf(OrderTrackingStatus.PENDING, OrderTrackingStatus.CREATED), cancellable)
        val finished = OrderTrackingStatus.values().filter { order(it).isFinished() }
        assertEquals(listOf(OrderTrackingStatus.COMPLETED, OrderTrackingStatus.CANCELED), finished)
    }

    @Test
    fun theCancelFormNeedsANameAValidEmailAndAPhone() {
        // The body holds the order id, full name, email, phone and a last field that is empty here
        // yet still counts as complete.
        val body = CancelOrderFormBody("ord-1", "Camila Rojas", "camila.rojas@example.com", "+5511987654321", "")
        assertTrue(CancelOrderFormViewModel.isComplete(body))
        // A blank name, an email with no domain part or an empty phone each makes the form
        // incomplete.
        assertFalse(CancelOrderFormViewModel.isComplete(body.copy(fullName = " ")))
        assertFalse(CancelOrderFormViewModel.isComplete(body.copy(email = "camila.rojas")))
        assertFalse(CancelOrderFormViewModel.isComplete(body.copy(phone = "")))
    }
}
