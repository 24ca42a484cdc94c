/*
 * Drives PaymentsActivity and BankAccountActivity under Robolectric against a local ShopServer,
 * with the extras, session and user that checkout supplies. Each test calls open first, which
 * writes the session, the user and the server address into shared preferences and only then builds
 * the activity. The Compose screens are driven through their semantics tree: find a node by its
 * exact text, climb to the nearest clickable ancestor, invoke it, then idle. Idling lets server
 * replies, timers and recompositions land before anything is read. Assertions check both the
 * screen text and server.data, so they confirm that a tap reached the server.
 */
package com.norvilio.reg.spid35app.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import json.JsonHelper
import model.OrderRequest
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity
import errordialog.FullScreenErrorDialog
import com.norvilio.reg.spid35app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import stubs.shop.Card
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
        // The real sleep lets work off the main thread, such as server replies, progress. The
        // looper step advances the fake clock. Six rounds move the clock 3 seconds and take about
        // 300 ms of real time.
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    /**
     * The default is a session the server has registered. Passing any other string gives one it
     * rejects, as the failure test needs.
     */
    private fun open(session: String = server.newSession()): PaymentsActivity {
        // Written before the activity is built, so the session key and user are in place when
        // setup runs.
        CommonCacheImpl(SharedPreferencesCommon(app)).apply {
            setSessionKey(session)
            setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", "camila.rojas@example.com", null, null, "12345678-9", true, true, true, null, null, null, null))
        }
        // commit writes synchronously, so the server address stored under the environment key is
        // saved before the activity starts. apply could still be pending.
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        val intent = Intent(app, PaymentsActivity::class.java)
            .putExtra("firstName", "Camila").putExtra("lastName", "Rojas").putExtra("email", "camila.rojas@example.com")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.document", "12345678-9")
            .putExtra("com.norvilio.reg.spid35app.bundleKey.id", "u-100")
        // setup() takes the activity through create, start and resume. The idle after it lets the
        // first load from the server finish.
        controller = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    /**
     * Robolectric only records started activities, so the form is built by hand from the intent
     * the payments screen produced.
     */
    private fun openBankAccount(intent: Intent): BankAccountActivity =
        Robolectric.buildActivity(BankAccountActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Fills the first node in tree order that accepts SetText. A screen with several fields would
     * always get the first one.
     */
    private fun type(root: View, text: String) {
        semanticsNodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun texts(activity: Activity) = semanticsTexts(activity.window.decorView)

    /**
     * The text node itself is usually not the clickable one, so the search walks up its parents to
     * the first with OnClick. No match throws from first. No clickable ancestor leaves null, and
     * the !! throws.
     */
    private fun clickText(root: View, text: String) {
        var node: SemanticsNode? = semanticsNodes(root).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * The bottom sheet is the dialog fragment tagged "bottom". The cast fails if no such fragment
     * is shown.
     */
    private fun sheet(activity: PaymentsActivity): View =
        (activity.supportFragmentManager.findFragmentByTag("bottom") as DialogFragment).requireView()

    /**
     * Depth-first search that returns the first WebView under view, or null when there is none.
     */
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

        // The result is checked only after back is pressed. By then the activity must be finishing
        // with RESULT_OK.
        clickText(activity.window.decorView, "3434")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Checkout reads it as its payment method.
        val chosen = JsonHelper.fromJson<OrderRequest>(result.resultIntent.getStringExtra("paymentMethodSelected")!!, OrderRequest::class.java)
        // paymentMethodId is the type in lower case, cardId is the server's token for the card,
        // and the name matches what buildPaymentMethodDescription gives for a CREDIT "visa" card.
        assertEquals(listOf("CREDIT", "credit", "tok-credit-3434", "Crédito Visa", "3434"),
            listOf(chosen.paymentMethod, chosen.paymentMethodId, chosen.cardId, chosen.paymentMethodName, chosen.lastDigits))
    }

    @Test
    fun addsACardInTheShopsPage() {
        val activity = open()
        clickText(activity.window.decorView, "Agregar tarjeta")
        // Each kind of card is a row of its own on the screen.
        val rows = listOf("Tarjeta Norvilio", "Tarjeta de crédito", "Tarjeta de débito", "Tarjeta prepaga").map { text ->
            semanticsNodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
        }
        // Rows must be stacked: each bottom at or above the next row's top, each with non-zero
        // height, and all inside the window.
        assertTrue(rows.toString(), rows.zipWithNext().all { (above, below) -> above.bottom <= below.top } &&
            rows.all { it.height > 0 && it.bottom <= activity.window.decorView.height })
        clickText(activity.window.decorView, "Tarjeta de crédito")
        idle()
        // A wrong number ends on the rejected page: the page opens again, and the banner tells it.
        ShadowStandInWebView.of(webView(activity.window.decorView)!!).submitForm(mapOf("number" to "123"))
        idle()
        assertTrue(texts(activity).toString(), "No pudimos agregar tu tarjeta" in texts(activity))
        // After the rejection the page is loaded again for the same card type, CREDIT.
        val page = ShadowStandInWebView.of(webView(activity.window.decorView)!!)
        assertTrue(page.pageUrl!!.endsWith("webpay/add-card?type=CREDIT"))

        // A valid number is stored on the server after the existing cards, and the list screen,
        // "Medios de pago", returns showing all three.
        page.submitForm(mapOf("number" to "4111 1111 1111 4242"))
        idle()
        assertEquals(listOf("3434", "1010", "4242"), server.data.user.cards.map { it.lastDigits })
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("3434", "1010", "4242", "Medios de pago")))
    }

    @Test
    fun aRefusedCardOpensThePageOnceAndTheBackArrowLeavesIt() {
        val root = open().window.decorView
        clickText(root, "Agregar tarjeta")
        clickText(root, "Tarjeta de crédito")
        // A wrong number, then "Cancelar": each ends on the rejected page, and the page opens again.
        ShadowStandInWebView.of(webView(root)!!).submitForm(mapOf("number" to "123"))
        idle()
        ShadowStandInWebView.of(webView(root)!!).follow("Cancelar")
        idle()
        // Takes the first clickable node in the tree, which this test relies on being the back
        // arrow. Leaving removes the web view and brings back the list of card types.
        semanticsNodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertNull(webView(root))
        assertTrue(semanticsTexts(root).toString(), "Tarjeta prepaga" in semanticsTexts(root))
    }

    @Test
    fun deletesACardAfterAsking() {
        // Having seen the offers onboarding has no say in deleting a card.
        runBlocking { CommonCacheImpl(SharedPreferencesCommon(app)).setShouldShowOffersFtu(false) }
        val activity = open()
        // Delete buttons are found by a content description that contains the delete_card_question
        // string. The first one belongs to the first card listed, 3434.
        val bins = semanticsNodes(activity.window.decorView).filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(activity.getString(R.string.delete_card_question)) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        bins.first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // Nothing is deleted until the sheet's confirmation is tapped.
        clickText(sheet(activity), "Sí, eliminar")

        assertEquals(listOf("1010"), server.data.user.cards.map { it.lastDigits })
        val shown = texts(activity)
        // The banner names the deleted card's digits, while the card itself no longer appears.
        assertTrue(shown.toString(), "Eliminaste tu tarjeta de crédito 3434" in shown && "3434" !in shown)
    }

    @Test
    fun addsTheBankAccountForDebitCards() {
        // With no bank account on the server, the screen offers to add one.
        server.data.user.bankAccount = null
        val payments = open()
        clickText(payments.window.decorView, "Agregar cuenta bancaria")
        // nextStartedActivity returns the intent Robolectric recorded instead of launching it.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BankAccountActivity::class.java.name, started.component!!.className)
        assertEquals(true, started.getBooleanExtra("isFromAddingDebitAccount", false))

        val form = openBankAccount(started)
        assertTrue(texts(form).containsAll(listOf("Agregar cuenta bancaria", "Banco de Chile", "Cuenta corriente", "Más tarde")))
        clickText(form.window.decorView, "Banco de Chile")
        clickText(form.window.decorView, "Cuenta corriente")
        type(form.window.decorView, "98765432")
        clickText(form.window.decorView, "Guardar")
        val saved = server.data.user.bankAccount!!
        // The saved bank is its id, "2", and the account type is stored as "CORRIENTE".
        assertEquals(listOf("2", "CORRIENTE", "98765432"), listOf(saved.bank, saved.accountType, saved.accountNumber))
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // Back on the payments, the debit card can now be added.
        shadowOf(payments).receiveResult(started, Activity.RESULT_OK, null)
        idle()
        assertTrue(texts(payments).containsAll(listOf("Agregar tarjeta", "Tarjeta de débito", "Agregaste tu cuenta bancaria")))
    }

    @Test
    fun changesTheSavedBankAccount() {
        // Called only for its side effects: the session, the user and the server address the form
        // needs.
        open()
        val intent = Intent(app, BankAccountActivity::class.java).putExtra("firstName", "Camila").putExtra("isFromAlertMessage", true)
        val form = openBankAccount(intent)
        assertTrue(texts(form).containsAll(listOf("Banco Estado", "Cuenta RUT", "12345678")))
        // The form starts from the saved account: its bank stays unless another is chosen.
        clickText(form.window.decorView, "Cambiar")
        type(form.window.decorView, "11223344")
        clickText(form.window.decorView, "Guardar")
        val saved = server.data.user.bankAccount!!
        assertEquals(listOf("1", "RUT", "11223344"), listOf(saved.bank, saved.accountType, saved.accountNumber))
        // Changing an existing account ends with RESULT_ACCOUNT_UPDATED rather than RESULT_OK.
        assertEquals(BankAccountActivity.RESULT_ACCOUNT_UPDATED, shadowOf(form).resultCode)
    }

    @Test
    fun failuresShowTheirErrorAndRetry() {
        // The session the app holds is not the shop's yet: the bank account can't be read.
        val activity = open("late-session")
        // single() also asserts that exactly one error dialog is shown.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FullScreenErrorDialog>().single()
        assertTrue("3434" !in texts(activity))
        // Registering the session makes the server accept it, so the retry on the dialog's first
        // button loads the cards.
        server.sessions += "late-session"
        dialog.requireView().findViewById<View>(R.id.btnActionFirst).performClick()
        idle()
        assertTrue(texts(activity).containsAll(listOf("3434", "1010")))

        // The shop can't be reached for the page to add a card: the banner tells it.
        server.stop()
        clickText(activity.window.decorView, "Agregar tarjeta")
        clickText(activity.window.decorView, "Tarjeta prepaga")
        assertTrue(texts(activity).toString(), "No pudimos agregar tu tarjeta" in texts(activity))
    }

    @Test
    fun asksForThePageOnlyOnceTheTimerRunsOut() {
        val activity = open()
        // Called directly, skipping the tap, with a fresh state holder starting at false.
        activity.onCardTypeSelected("DEBIT", mutableStateOf(false))
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS)
        // After 900 ms of fake time the page has not been requested yet.
        assertTrue(server.requests.none { it.endsWith("/cards/url") })
        // Another 200 ms, 1100 in all, ends the wait. The real sleep lets the request reach the
        // server, and a final idle runs what is now due. Exactly one request must follow.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        assertEquals(1, server.requests.count { it.endsWith("/cards/url") })
    }

    @Test
    fun aDebitCardWithoutBankAccountLeadsToTheBankAccount() {
        server.data.user.bankAccount = null
        // Added last, so its delete button is the last one found below.
        server.data.user.cards += Card("tok-debit-1111", "DEBIT", "visa", "1111")
        val activity = open()
        val bins = semanticsNodes(activity.window.decorView).filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(activity.getString(R.string.delete_card_question)) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        bins.last().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        clickText(sheet(activity), "Sí, eliminar")
        // The sheet is looked up again because its content changed after the confirmation.
        clickText(sheet(activity), "Agregar cuenta bancaria")

        // The debit card is kept: without a bank account, confirming leads to adding one instead
        // of deleting the card.
        assertEquals(listOf("3434", "1010", "1111"), server.data.user.cards.map { it.lastDigits })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BankAccountActivity::class.java.name, started.component!!.className)
        // This path marks the form as opened from an alert, unlike the add flow, which sends
        // isFromAddingDebitAccount.
        assertEquals(true, started.getBooleanExtra("isFromAlertMessage", false))
    }
}
