package com.norvilio.reg.spid35app.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonParser
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.payments.ui.PaymentsActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsNodes
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsTexts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import preferences.SharedPreferencesCommon
import stubs.shop.ShopServer
import stubs.shop.newSession
import stubs.webview.ShadowStandInWebView
import java.util.concurrent.TimeUnit

/**
 * The payments jobs through the app's own wiring: PaymentsActivity started as checkout starts it,
 * against the shop's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsJobsTest {

    private val server = ShopServer()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<PaymentsActivity>

    @After
    fun stop() = server.stop()

    /** Lets the shop's answers, the timer and the frames run. */
    private fun idle() = repeat(6) {
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    private fun open(): PaymentsActivity {
        CommonCacheImpl(SharedPreferencesCommon(app)).apply {
            setDocumentNumber(server.newSession())
            setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", "camila.rojas@example.com", null, null, "12345678-9", true, true, true, null, null, null, null))
        }
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        val intent = Intent(app, PaymentsActivity::class.java)
            .putExtra("firstName", "Camila").putExtra("lastName", "Rojas").putExtra("email", "camila.rojas@example.com")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.document", "12345678-9")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.id", "u-100")
        controller = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    private fun texts(activity: Activity) = semanticsTexts(activity.window.decorView)

    private fun clickText(root: View, text: String) {
        var node: SemanticsNode? = semanticsNodes(root).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun sheet(activity: PaymentsActivity): View =
        (activity.supportFragmentManager.findFragmentByTag("bottom") as DialogFragment).requireView()

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun listsTheCardsAndReturnsTheChosenOne() {
        val activity = open()
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Tarjeta de crédito", "3434", "Tarjeta Norvilio", "1010", "Agregar tarjeta")))

        clickText(activity.window.decorView, "3434")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val chosen = JsonParser.parseString(result.resultIntent.getStringExtra("paymentMethodSelected")).asJsonObject
        assertEquals("tok-credit-3434", chosen.get("id").asString)
        assertEquals("Crédito Visa", chosen.get("description").asString)
    }

    @Test
    fun addsACardInTheShopsPage() {
        val activity = open()
        clickText(activity.window.decorView, "Agregar tarjeta")
        clickText(activity.window.decorView, "Tarjeta de crédito")
        idle()
        val page = ShadowStandInWebView.of(webView(activity.window.decorView)!!)
        assertTrue(page.pageUrl!!.endsWith("webpay/add-card?type=CREDIT"))

        page.submitForm(mapOf("number" to "4111 1111 1111 4242"))
        idle()
        assertEquals(listOf("3434", "1010", "4242"), server.data.user.cards.map { it.lastDigits })
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("3434", "1010", "4242", "Medios de pago")))
    }

    @Test
    fun deletesACardAfterAsking() {
        val activity = open()
        val bins = semanticsNodes(activity.window.decorView).filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("visa_logo") &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        bins.first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        clickText(sheet(activity), "Sí, eliminar")

        assertEquals(listOf("1010"), server.data.user.cards.map { it.lastDigits })
        val shown = texts(activity)
        assertTrue(shown.toString(), "Eliminaste tu tarjeta de crédito 3434" in shown && "3434" !in shown)
    }
}
