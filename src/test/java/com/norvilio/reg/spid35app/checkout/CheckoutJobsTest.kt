/*
 * Drives the checkout screen end to end through CheckoutHost, which starts the activity with a
 * ShopServer behind it. The tests tap and type on Compose semantics nodes, then read the server's
 * recorded state (orders, cart lines, coupon, requests) and the activities that were started. The
 * payments flow is a second activity: it is built from the Intent the checkout started for its
 * result, driven with its own settle loop, and its result is handed back by hand.
 */
package com.norvilio.reg.spid35app.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.checkout.intent.CheckoutIntent
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.webview.ShadowStandInWebView
import java.time.LocalDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The checkout's jobs through the app's own wiring: the activity started by its Intent, its view
 * model on the shop's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutJobsTest {

    private lateinit var host: CheckoutHost

    @After
    fun stop() = host.server.stop()

    private val terms = "Acepto los términos y condiciones y la política de privacidad"

    /**
     * Reads the activity the checkout asked Robolectric to start and consumes it from the queue,
     * so one test can check it only once.
     */
    private fun startedClass(): String = shadowOf(host.activity).nextStartedActivity.component!!.className

    @Test
    fun summaryShowsTheCartsCheckoutWithItsTotals() {
        host = CheckoutHost()
        val texts = host.texts()
        // Four packs of rice at 1.490 instead of 1.690 and an olive oil at 5.490; shipping 2.990.
        listOf("Avenida Corrientes 1234,  Piso 3 B", "Express · Entrega 90", "Visa **** 3434", "Subtotal", "$12.250,00", "-$800,00", "$2.990,00", "$14.440,00")
            .forEach { assertTrue(it, it in texts) }
    }

    @Test
    fun couponsAreValidatedAppliedAndRemoved() {
        host = CheckoutHost()
        host.click("Agregar")
        // The first text field is the coupon field that appears after "Agregar" is tapped.
        host.type(0, "NOEXISTE")
        host.click("Aplicar")
        assertTrue("El cupón ingresado no es válido" in host.texts())
        host.type(0, "NORVI10")
        host.click("Aplicar")
        // Ten percent of the 11.450 of products.
        assertTrue(host.texts().containsAll(listOf("NORVI10", "-$1.145,00", "$13.295,00")))
        assertEquals("NORVI10", host.server.data.cart("of-u-100").coupon)
        // The last clickable in the applied coupon's row removes it, and the server's cart coupon
        // is then empty again.
        host.clickLastBeside("NORVI10")
        host.settle()
        assertTrue(host.texts().containsAll(listOf("Agregar cupón", "$14.440,00")))
        assertEquals("", host.server.data.cart("of-u-100").coupon)
    }

    @Test
    fun payingPlacesTheOrderAndOpensItsDetail() {
        host = CheckoutHost()
        // Accepting the terms is a checkbox beside their text. It has to be ticked before
        // "Confirmar compra" places the order.
        host.clickBeside(terms)
        host.click("Confirmar compra")
        val order = host.server.data.orders.last()
        assertEquals("tok-credit-3434", order.paymentToken)
        assertEquals(14440f, order.total)
        val next = shadowOf(host.activity).nextStartedActivity
        assertEquals("com.norvilio.reg.spid35app.orders.OrderDetailActivity", next.component!!.className)
        // The order detail gets the server's order id with "-01" appended.
        assertEquals("${order.id}-01", next.getStringExtra("com.norvilio.reg.spid35app.extra.orderId"))
        assertTrue(host.activity.isFinishing)
        assertTrue(host.server.data.cart("of-u-100").lines.isEmpty())
    }

    @Test
    fun anotherPersonCanPickTheOrderUp() {
        host = CheckoutHost()
        // The Pay intent goes straight to the view model instead of through a tap. The screen it
        // leads to offers the pickup choice.
        host.viewModel.processIntent(CheckoutIntent.Pay)
        host.settle()
        host.clickBeside("Retiro yo")
        host.type(0, "Ana Pérez")
        host.type(1, "30111222")
        host.type(2, "(54)912345678")
        // The ID number typed as plain digits is shown with thousands dots.
        assertTrue(host.texts().toString(), "30.111.222" in host.texts())
        host.click("Continuar")
        // Continuing with another person as the pickup leads to a PUT on the cart's seller
        // endpoint.
        assertTrue(host.server.requests.toString(), "PUT /api/v1/cart/seller" in host.server.requests)
        assertTrue(host.texts().toString(), "Resumen" in host.texts())
    }

    @Test
    fun termsOpenByClassName() {
        host = CheckoutHost()
        // The touch lands on the first letter of the privacy link inside the terms sentence. Even
        // so, the started activity carries "terms".
        host.touch(terms, "política de privacidad")
        val next = shadowOf(host.activity).nextStartedActivity
        assertEquals("com.norvilio.reg.spid35app.terms.TermsAndConsActivity", next.component!!.className)
        assertEquals("terms", next.getStringExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy"))
    }

    /** Opens the payments as the checkout does, for its result (request 2000). */
    private fun openPayments(): Pair<Intent, PaymentsActivity> {
        // The second "Cambiar" on the summary opens the payments, with request code 2000.
        host.click("Cambiar", 1)
        val started = shadowOf(host.activity).nextStartedActivityForResult
        assertEquals(2000, started.requestCode)
        val payments = Robolectric.buildActivity(PaymentsActivity::class.java, started.intent).setup().get()
        settle()
        return started.intent to payments
    }

    /** Lets the payments screen's calls, timer and frames run. */
    private fun settle() = repeat(6) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    private fun tap(payments: Activity, text: String) {
        var node: SemanticsNode? = semanticsNodes(payments.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // Climbs from the text node to the nearest ancestor that can be clicked.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Leaves the payments with back, and hands their result to the checkout. */
    private fun back(intent: Intent, payments: PaymentsActivity) {
        payments.onBackPressedDispatcher.onBackPressed()
        settle()
        // The two activities were built separately, so the payments' result code and data are
        // delivered to the checkout by hand.
        shadowOf(host.activity).receiveResult(intent, shadowOf(payments).resultCode, shadowOf(payments).resultIntent)
        host.settle()
    }

    @Test
    fun paysWithACardAddedInTheCardCompanysPageAndAChosenWindow() {
        host = CheckoutHost()
        val (intent, payments) = openPayments()
        tap(payments, "Agregar tarjeta")
        tap(payments, "Tarjeta de crédito")
        // Submits the card form inside the payments' web view. The card ending 4242 then shows up
        // as a choice.
        ShadowStandInWebView.of(webView(payments.window.decorView)!!).submitForm(mapOf("number" to "4111 1111 1111 4242"))
        settle()
        tap(payments, "4242")
        back(intent, payments)

        host.click("Actualizar")
        assertTrue(host.texts().containsAll(listOf("Hoy", "Mañana", "09:00 - 13:00", "15:00 - 19:00")))
        // Each window's time sits above its title.
        val (time, title) = listOf("09:00 - 13:00", "Despacho programado").map { text ->
            host.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
        }
        // Compares layout bounds: the time's bottom must not fall below the title's top.
        assertTrue("$time $title", time.bottom <= title.top)
        host.click("Mañana")
        host.click("09:00 - 13:00")
        host.click("Guardar")
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val weekday = RuntimeEnvironment.getApplication().resources
            .getStringArray(R.array.cart_another_day_delivery)[tomorrow.get(Calendar.DAY_OF_WEEK) - 1]
        assertTrue(host.texts().containsAll(listOf("Guardamos el nuevo horario", "$weekday · 09:00 - 13:00")))
        host.settle()
        // Tomorrow's morning window ships for free: the summary's total is the products'.
        assertTrue(host.texts().toString(), "$11.450,00" in host.texts() && "$14.440,00" !in host.texts())
        host.clickBeside(terms)
        host.click("Confirmar compra")
        val order = host.server.data.orders.last()
        // The order carries the new card's token, tomorrow's date and the shipping-free total.
        assertEquals(listOf("tok-credit-4242-3", LocalDate.now().plusDays(1).toString(), 11450f), listOf(order.paymentToken, order.date, order.total))
    }

    @Test
    fun backFromThePaymentsWithoutChoosingKeepsTheCard() {
        host = CheckoutHost()
        val (intent, payments) = openPayments()
        // Leaving without choosing a card returns a result that leaves the original card and its
        // token in place.
        back(intent, payments)
        assertTrue(host.texts().toString(), "Crédito Visa" in host.texts())
        host.clickBeside(terms)
        host.click("Confirmar compra")
        assertEquals("tok-credit-3434", host.server.data.orders.last().paymentToken)
    }

    /**
     * Depth-first search of the view tree that returns the first WebView it finds, or null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aBlacklistedUserIsLoggedOutToTheSplash() {
        host = CheckoutHost()
        host.server.data.user.blacklisted = true
        host.clickBeside(terms)
        host.click("Confirmar compra")
        // Runs five seconds of the main looper so that delayed work posted there finishes before
        // the started activity is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals("com.norvilio.reg.spid35app.splash.SplashActivity", startedClass())
        assertTrue(host.activity.isFinishing)
    }
}
