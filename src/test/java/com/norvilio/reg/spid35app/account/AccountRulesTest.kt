/*
 * Checks account screens under Robolectric: trimming dev segments from a store package name, the
 * password rule indicators and the continue button, the terms screen's titles, font steps and
 * contrast, the code countdown and resend, building a sign-up user from launch extras, and a
 * refused sign-in. Each test launches its screen through AccountHost.start with this instance's
 * ShopServer. It then advances the main looper with settle or waitUntil before reading views,
 * because the screens update after the looper runs. Compose tiles are reached through semantics
 * nodes and classic views by id.
 */
package com.norvilio.reg.spid35app.account

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountHost.settle
import com.norvilio.reg.spid35app.account.AccountHost.start
import com.norvilio.reg.spid35app.account.AccountHost.waitUntil
import com.norvilio.reg.spid35app.account.ui.AppRateFragment
import com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity
import com.norvilio.reg.spid35app.fulllogin.FullLoginActivity
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import com.norvilio.reg.spid35app.fulllogin.ui.CodeValidationFragment
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsNodes
import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp
import com.norvilio.reg.spid35app.terms.TermsAndConsActivity
import com.norvilio.reg.spid35app.terms.ui.ContrastState
import com.norvilio.reg.spid35app.terms.ui.toggleContrast
import com.norvilio.reg.spid35app.terms.ui.wrapHtml
import errordialog.ErrorDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.shop.ShopServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Robolectric supplies activities, views, resources and a controllable main looper inside a JVM
 * test.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    /**
     * JUnit makes a new instance per test, so each test has its own server, and stop shuts it
     * after every test.
     */
    private val server = ShopServer()

    @After
    fun stop() = server.stop()

    @Test
    fun storeListingDropsOnlyWholeDevSegments() {
        // Only dot-separated segments equal to dev are dropped, wherever they sit:
        // 'dev.com.dev.norvilio.app' loses both, while 'devtools' stays because dev is only its
        // prefix.
        val fragment = AppRateFragment()
        assertEquals("com.norvilio.reg.spid35app", fragment.removeDevSegments("com.norvilio.reg.spid35app.dev"))
        assertEquals("com.norvilio.app", fragment.removeDevSegments("dev.com.dev.norvilio.app"))
        assertEquals("com.devtools.app", fragment.removeDevSegments("com.devtools.app"))
        // A name made only of dev leaves nothing, not a stray dot.
        assertEquals("", fragment.removeDevSegments("dev"))
    }

    @Test
    fun passwordRulesAndTheRepeatRule() {
        // The email extra is given as the screen expects; only the password fields are exercised.
        val activity = start(server, ChangePasswordActivity::class.java) { putExtra("email", "camila.rojas@example.com") }
        val continueButton = activity.findViewById<View>(R.id.btnContinue)
        val success = ContextCompat.getColor(activity, R.color.alert_success)
        // A rule counts as passed only when its title shows the alert_success colour; any other
        // colour reads as not met.
        fun passed(rule: Int) = activity.findViewById<PasswordValidatorComponentViewImp>(rule).tvTitle.currentTextColor == success
        fun type(password: String, repeat: String) {
            activity.findViewById<EditText>(R.id.etPassword).setText(password)
            activity.findViewById<EditText>(R.id.etRepeatPassword).setText(repeat)
            // settle advances the looper 600 ms so the screen reacts to both edits before the rule
            // colours are read.
            settle(Duration.ofMillis(600))
        }
        val rules = listOf(R.id.validatorUppercase, R.id.validatorLowercase, R.id.validatorNumber, R.id.validatorLength)
        // Each password lists which of upper case, lower case, a digit with a letter, 8 or more
        // characters it meets.
        val cases = mapOf(
            "abcdefg1" to listOf(false, true, true, true),
            "ABCDEFG1" to listOf(true, false, true, true),
            "Abcdefgh" to listOf(true, true, false, true),
            "12345678" to listOf(false, false, false, true),
            "Abc1" to listOf(true, true, true, false)
        )
        // Each case types the same text twice so only the four rules decide; every case misses at
        // least one rule, so continue must stay disabled.
        for ((password, met) in cases) {
            type(password, password)
            // The password is the assertion message, so a failure names its case.
            assertEquals(password, met, rules.map(::passed))
            assertFalse(password, continueButton.isEnabled)
        }
        // The repeat must match the first password exactly, case included.
        type("Abcdefg1", "abcdefg1")
        // The first field meets all four rules; only the mismatched repeat keeps continue off.
        assertEquals(listOf(true, true, true, true), rules.map(::passed))
        assertFalse(continueButton.isEnabled)
        type("Abcdefg1", "Abcdefg1")
        // All rules met plus an exact repeat is the only state shown to enable continue.
        assertTrue(continueButton.isEnabled)
    }

    @Test
    fun termsTitlesFontStepsContrastAndPage() {
        // A kind the screen has no title for is expected to show an empty title.
        val titles = mapOf("terms" to "Términos y condiciones", "newsletter" to "Novedades", "other" to "")
        for ((kind, title) in titles) {
            val activity = terms(kind)
            assertEquals(title, activity.findViewById<TextView>(R.id.tvTitleStatusBar).text.toString())
        }

        val activity = terms("terms")
        // The WebView is found by walking the decor view tree; the !! fails the test if there is
        // none.
        val web = webView(activity.window.decorView)!!
        // The list starts with the initial size and gains one entry per click.
        val steps = mutableListOf(web.settings.defaultFontSize)
        // Four clicks, one more than there are steps above 16, so the last click shows the cap.
        repeat(4) {
            click(activity, "Aumentar letra")
            steps += web.settings.defaultFontSize
        }
        // The size stops at the fourth step; the increase tile is then disabled.
        assertEquals(listOf(16, 20, 24, 32, 32), steps)
        assertTrue(tile(activity, "Aumentar letra").config.contains(SemanticsProperties.Disabled))
        // One decrease from 32 lands on 24, so the steps are 16, 20, 24, 32 and not evenly spaced.
        click(activity, "Disminuir letra")
        assertEquals(24, web.settings.defaultFontSize)

        // High contrast turns the container background to the black colour resource.
        click(activity, "Alto contraste")
        val black = ContextCompat.getColor(activity, R.color.v2_ui_grays_black)
        assertEquals(black, (activity.findViewById<View>(R.id.contentContainer).background as ColorDrawable).color)
        // The page takes the colours without their alpha digits.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("body{color: #ffffff; background-color: #111111;}"))

        // wrapHtml takes the background first and the text colour second: '#FFFFFF' becomes
        // background-color and '#000000' becomes color.
        assertEquals(
            "<html><head><style type=\"text/css\">body{color: #000000; background-color: #FFFFFF;}</style></head><body><p>Hola</p></body></html>",
            wrapHtml("#FFFFFF", "#000000", "<p>Hola</p>")
        )
        // toggleContrast flips between the two states in both directions.
        assertEquals(ContrastState.HighContrast, toggleContrast(ContrastState.Normal))
        assertEquals(ContrastState.Normal, toggleContrast(ContrastState.HighContrast))
    }

    @Test
    fun codeCountdownLabelAndResendTiming() {
        val email = "camila.rojas@example.com"
        val activity = start(server, CodeValidationActivity::class.java) {
            putExtra("email", email)
            putExtra("isForAddress", true)
        }
        // The code content becomes visible only after loading, so the label is read after that.
        waitUntil { activity.findViewById<View>(R.id.codeContent).visibility == View.VISIBLE }
        val label = activity.findViewById<TextView>(R.id.tvCountdown)
        val resend = activity.findViewById<View>(R.id.btnResend)
        assertEquals("Podrás pedir un nuevo código en 10 minutos.", label.text.toString())
        // INVISIBLE, not GONE, at first: the button keeps its layout space.
        assertEquals(View.INVISIBLE, resend.visibility)
        // The resend button comes back after 30 seconds of waiting.
        val start = System.currentTimeMillis()
        // Real sleeps alternate with running due looper tasks until the button shows, so the
        // elapsed check below measures wall-clock time.
        while (resend.visibility != View.VISIBLE) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
        }
        // 29 seconds instead of 30 allows for the time between taking start and the first check.
        assertTrue(System.currentTimeMillis() - start >= 29_000)
        // Once resend is visible its progress indicator is gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.resendProgress).visibility)

        // Whole minutes while more than one is left, then the last seconds, one tick a second.
        fun after(seconds: Long): String {
            // Advances the looper clock by that many seconds, runs what falls due, then reads the
            // label.
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
            return label.text.toString()
        }
        var ticks = 0
        // One-second steps until the label first reads 9 minutes line the later jumps up with that
        // change; fewer than 60 steps means it came within a minute.
        while (!after(1).endsWith("9 minutos.")) ticks++
        assertTrue(ticks < 60)
        // 479 seconds after 9 minutes first shows, the label still reads 2 minutes.
        assertEquals("Podrás pedir un nuevo código en 2 minutos.", after(479))
        // One second later it reads 59 seconds: the label never says 1 minute, and switches to
        // seconds only for the last minute.
        assertEquals("Podrás pedir un nuevo código en 59 segundos.", after(1))
        // 58 more seconds leave 1, and the plural word is kept.
        assertEquals("Podrás pedir un nuevo código en 1 segundos.", after(58))
        assertEquals("Podrás pedir un nuevo código en 0 segundos.", after(1))
        // Two seconds past zero let the expiry run; an ErrorDialogFragment is then expected.
        after(2)
        // The dialog is sought among the children of the single fragment in the primary navigation
        // fragment; single() fails if that host holds more than one.
        val dialogs = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.single().childFragmentManager.fragments
        assertTrue(dialogs.any { it is ErrorDialogFragment })

        // Asking for a new code restarts the count and keeps the resend button away again.
        resend.performClick()
        waitUntil { label.text.toString().endsWith("10 minutos.") }
        // After a resend the button is GONE, not INVISIBLE as on first load.
        assertEquals(View.GONE, resend.visibility)
    }

    @Test
    fun signUpUserFromTheArguments() {
        val activity = start(server, CodeValidationActivity::class.java) {
            putExtra("firstName", "Ana")
            putExtra("lastName", "Soto")
            putExtra("email", "ana.soto@example.com")
            putExtra("phone", "+54 11 4444-5555")
            putExtra("com.norvilio.reg.spid35app.bundleKey.documentType", "DNI")
            putExtra("com.norvilio.reg.spid35app.bundleKey.document", "30.123.456")
            putExtra("password", "Clave1234")
            putExtra("com.norvilio.reg.spid35app.extra.isNewsletterEnabled", true)
            putExtra("birthDate", "1990-04-01")
        }
        // The phone is reduced to plus and digits ('+54 11 4444-5555' gives '+541144445555') and
        // the document to digits ('30.123.456' gives '30123456'); the code passed in fills the
        // code field.
        assertEquals(
            UserModel("Ana", "Soto", "ana.soto@example.com", "+541144445555", "DNI", "30123456", "Clave1234", "123456", true, "1990-04-01"),
            codeFragment(activity).buildUserModel("123456")
        )
        // Launched with no extras, the expected model has every string empty and the newsletter
        // flag true.
        val withoutArguments = start(server, CodeValidationActivity::class.java)
        assertEquals(UserModel("", "", "", "", "", "", "", "", true), codeFragment(withoutArguments).buildUserModel("123456"))
    }

    @Test
    fun signInWithAWrongPasswordShowsTheShopsRefusal() {
        // The toLogin extra makes the screen show the login form.
        val activity = start(server, FullLoginActivity::class.java) {
            putExtra("com.norvilio.reg.spid35app.extra.toLogin", true)
        }
        // The server's own user email is used, so only the password is wrong.
        activity.findViewById<EditText>(R.id.tietEmailLogin).setText(server.data.user.email)
        activity.findViewById<EditText>(R.id.tietPasswordLogin).setText("clave124")
        activity.findViewById<View>(R.id.btn_login_in_login).performClick()
        val error = activity.findViewById<TextView>(R.id.tvLoginError)
        // The error appears once the shop's answer has been handled.
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Correo o clave incorrectos", error.text.toString())
        // A refused sign-in leaves the screen open.
        assertFalse(activity.isFinishing)
        // No session key is stored after the refusal; the store reports an empty string.
        assertEquals("", (activity.application as SpidApplication).provideCoreComponent().userLocalStore().getSessionKey())
    }

    /**
     * The nav host is the primary navigation fragment and the code fragment its current
     * destination; either cast fails the test if the layout differs.
     */
    private fun codeFragment(activity: Activity): CodeValidationFragment =
        ((activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CodeValidationFragment

    /**
     * Every terms screen gets the same short HTML; settling 500 ms lets the panel and web page be
     * set up before reading.
     */
    private fun terms(kind: String): Activity = start(server, TermsAndConsActivity::class.java) {
        putExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy", kind)
        putExtra("termsAndConditionsContent", "<p>Condiciones de uso</p>")
    }.also { settle(Duration.ofMillis(500)) }

    /** The clickable tile of the accessibility panel whose caption is caption. */
    private fun tile(activity: Activity, caption: String): SemanticsNode {
        // The first semantics node whose Text list has an entry equal to caption; first() throws
        // if none does.
        val text = semanticsNodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == caption }
        }
        // The tile's clickable icon comes right before its caption.
        val siblings = text.parent!!.children
        // Of the siblings before the caption, the last clickable one is the nearest clickable node
        // before it; last() throws if none is clickable.
        return siblings.take(siblings.indexOfFirst { it.id == text.id }).last { it.config.contains(SemanticsActions.OnClick) }
    }

    private fun click(activity: Activity, caption: String) {
        // The OnClick action is invoked directly, without a touch event, then the looper settles.
        tile(activity, caption).config[SemanticsActions.OnClick].action!!.invoke()
        settle(Duration.ofMillis(500))
    }

    /**
     * Depth-first search through the view tree, returning the first WebView found or null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
