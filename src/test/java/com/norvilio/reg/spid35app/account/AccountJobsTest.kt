/*
 * Robolectric tests that drive the account screens end to end against a ShopServer. Each test
 * seeds the shared preferences cache or Remote Config defaults as needed, starts an activity
 * through AccountHost or StartApp, and follows the activities the app starts by replaying their
 * Intents. It waits on the main looper until the server's answers show, then checks both the views
 * and what the server recorded. The server is stopped after every test.
 */
package com.norvilio.reg.spid35app.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountHost.settle
import com.norvilio.reg.spid35app.account.AccountHost.start
import com.norvilio.reg.spid35app.account.AccountHost.tap
import com.norvilio.reg.spid35app.account.AccountHost.waitUntil
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity
import com.norvilio.reg.spid35app.fulllogin.FullLoginActivity
import com.norvilio.reg.spid35app.fulllogin.ui.CodeValidationFragment
import com.norvilio.reg.spid35app.terms.TermsAndConsActivity
import dialog.LoginDialog
import host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesCommon
import stubs.shop.ShopServer
import stubs.shop.newSession
import successdialog.SuccessDialogFragment

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh server.
     */
    private val server = ShopServer()
    private val email = "camila.rojas@example.com"

    @After
    fun stop() = server.stop()

    /**
     * Removes the intent from the queue; peekNextStartedActivity is used where the queue must stay
     * as it is.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Creates the Activity the app started last, as the device would. */
    private fun follow(): Activity {
        // The !! fails the test when the app started nothing, and the activity class comes from
        // the intent's component name.
        val next = nextStarted()!!
        val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }

    /**
     * Lists top-level fragments and their direct children, which covers dialogs hosted inside a
     * screen's fragment.
     */
    private fun fragments(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }

    private fun type(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    /**
     * The settle lets the screen react to the typed code before the test goes on.
     */
    private fun typeCode(activity: Activity, code: String) {
        activity.findViewById<View>(R.id.codeValidator).findViewById<EditText>(R.id.etCode).setText(code)
        settle()
    }

    /** A guest with a delivery address opens the app and asks for the account; returns the shell. */
    private fun guestAsksForTheAccount(): Activity {
        // Seeds a default delivery address in the cache before launch, so the app opens as a guest
        // who already has an address.
        CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication())).setDefaultAddress(
            Address("", "Buenos Aires", "", "ARG", "Avenida Corrientes", "1234", "", "", "", LatLng(-34.6037, -58.3816),
                AddressType.HOME, "", "", "")
        )
        val guest = StartApp.launch(server)
        guest.findViewById<View>(R.id.bottom_item_account).performClick()
        settle()
        return guest
    }

    /**
     * Signs in from the shell's login dialog with the email and password; returns the shell the
     * app starts again from its launcher (the shell had closed itself).
     */
    private fun signIn(shell: Activity, email: String, password: String): Activity {
        // single() fails unless exactly one login dialog is showing; btnOne leads to the full
        // login.
        fragments(shell).filterIsInstance<LoginDialog>().single().requireView().findViewById<View>(R.id.btnOne).performClick()
        settle()
        val login = follow()
        assertTrue(login is FullLoginActivity)
        type(login, R.id.tietEmailLogin to email, R.id.tietPasswordLogin to password)
        login.findViewById<View>(R.id.btn_login_in_login).performClick()
        // After login the screen finishes, the started activity is created, and the test waits
        // until that one starts the next activity, which is returned as the shell.
        waitUntil { login.isFinishing }
        follow()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return follow()
    }

    @Test
    fun signInFromTheAccountTab() {
        // Afterwards the account tab opens page 4 with no login dialog, and the stored local user
        // has the email used.
        val shell = signIn(guestAsksForTheAccount(), email, "clave123")
        shell.findViewById<View>(R.id.bottom_item_account).performClick()
        settle()
        assertEquals(4, shell.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(fragments(shell).none { it is LoginDialog })
        val core = (shell.application as SpidApplication).provideCoreComponent()
        assertEquals(email, core.repository().observeUserLocal().data!!.email)
    }

    @Test
    fun createAnAccountFromTheShellAndSignInWithIt() {
        val newEmail = "ana.soto@example.com"
        // btnTwo on the same dialog leads to registration instead of login.
        fragments(guestAsksForTheAccount()).filterIsInstance<LoginDialog>().single().requireView()
            .findViewById<View>(R.id.btnTwo).performClick()
        settle()
        val activity = follow()
        type(activity, R.id.etFirstName to "Ana", R.id.etLastName to "Soto", R.id.etEmailAddress to newEmail,
            R.id.etPhoneNumber to "1144445555", R.id.etDocument to "30123456", R.id.etBirthDate to "1990-04-01",
            R.id.etPassword to "Clave1234")
        activity.findViewById<View>(R.id.btn_continue_in_register).performClick()
        settle()
        // The code field is shown only once the server has accepted the registration data.
        waitUntil { activity.findViewById<View>(R.id.codeContent)?.visibility == View.VISIBLE }
        // Reads the code the server sent to that address; !! fails the test if none was sent.
        typeCode(activity, server.codes.lastSent(newEmail)!!)
        val code = fragments(activity).filterIsInstance<CodeValidationFragment>().single()
        // The success dialog is a child of the code fragment, not of the activity.
        waitUntil { code.childFragmentManager.fragments.any { it is SuccessDialogFragment } }
        val success = code.childFragmentManager.fragments.filterIsInstance<SuccessDialogFragment>().single()
        assertEquals("Te registraste con éxito", success.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())

        // The shell had closed itself: the app goes on from its launcher, where the new account signs in.
        waitUntil { activity.isFinishing }
        // Same chain as after login: follow the started activity, wait until it starts the shell,
        // then follow that.
        follow()
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val shell = follow()
        shell.findViewById<View>(R.id.bottom_item_account).performClick()
        settle()
        // The shell comes back signed out, so the new account signs in through the dialog.
        val signedIn = signIn(shell, newEmail, "Clave1234")
        val core = (signedIn.application as SpidApplication).provideCoreComponent()
        assertEquals(newEmail, core.repository().observeUserLocal().data!!.email)
        assertEquals("Ana", core.repository().observeUserLocal().data!!.firstName)
    }

    @Test
    fun tellAnErrorOrASuggestionFromTheAppRating() {
        // A session and a user with id "u-100" are seeded so the survey can be sent with a user
        // id.
        CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication())).apply {
            setSessionKey(server.newSession())
            setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", null, null, null, null, true, true, true, null, null, null, null))
        }
        // With the remote flag off the screen only offers feedback, which opens the suggestions form.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_app_rating_available" to false))
        // setDefaultsAsync returns a task, and the screen is started only once it has completed.
        waitUntil { defaults.isComplete }
        val rating = start(server, AppRateActivity::class.java)
        // With the flag off, the like button is hidden.
        assertEquals(View.GONE, rating.findViewById<View>(R.id.likeSpidBtn).visibility)
        rating.findViewById<View>(R.id.informErrorBtnPrimary).performClick()
        settle()
        val form = follow()
        assertTrue(form is InformErrorSuggestionActivity)
        // Opens the option list, then picks the slow-loading option; only its tick shows.
        form.findViewById<View>(R.id.combo_box).performClick()
        form.findViewById<View>(R.id.load_speed_problems_ly).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tick_load_speed_problems).visibility)
        assertEquals(View.INVISIBLE, form.findViewById<View>(R.id.tick_app_fallen).visibility)
        assertEquals("La carga es lenta", form.findViewById<TextView>(R.id.option_selected_tv).text.toString())
        form.findViewById<EditText>(R.id.how_to_improve_et).setText("Las fotos tardan en aparecer")
        // The comment is 28 characters long, and 222 left adds up to a limit of 250.
        assertEquals("222 caracteres restantes", form.findViewById<TextView>(R.id.characters_left_tv).text.toString())
        form.findViewById<View>(R.id.send_suggestion_btn).performClick()
        waitUntil { "Gracias, recibimos tu mensaje" in StartApp.texts(form.window.decorView) }
        // The server recorded exactly one survey with the chosen option text and the comment.
        assertEquals(listOf("La carga es lenta" to "Las fotos tardan en aparecer"), server.surveys)
    }

    @Test
    fun rateTheAppInTheStore() {
        // With the flag on, the feedback button is hidden and the like button opens the store.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_app_rating_available" to true))
        waitUntil { defaults.isComplete }
        val activity = start(server, AppRateActivity::class.java)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.informErrorBtnPrimary).visibility)
        activity.findViewById<View>(R.id.likeSpidBtn).performClick()
        settle()
        // The store intent is ACTION_VIEW on a market URI with the app id, and the rating screen
        // finishes.
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.norvilio.reg.spid35app", store.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contestsListTheShopsContests() {
        val activity = start(server, LegalActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.contestsRecyclerView)
        // Waits until the list holds as many items as the server serves.
        waitUntil { list.adapter!!.itemCount == server.data.contests.size }
        // Gives the list time to lay out, so the first view holder exists.
        settle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(server.data.contests[0].title, first.findViewById<TextView>(R.id.tvContestTitle).text.toString())
        val description = first.findViewById<TextView>(R.id.tvContestDescription)
        // Descriptions start collapsed, and a click on the item expands it.
        assertEquals(View.GONE, description.visibility)
        first.performClick()
        settle()
        // Looks up the holder again, since the click may have rebound the item.
        val opened = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvContestDescription)
        assertEquals(View.VISIBLE, opened.visibility)
        assertEquals(server.data.contests[0].description, opened.text.toString())
    }

    @Test
    fun termsShowTheTextOfTheKindAsked() {
        // The extra selects the privacy text and sets the toolbar title.
        val activity = start(server, TermsAndConsActivity::class.java) {
            putExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy", "privacy")
        }
        assertEquals("Política de privacidad", activity.findViewById<TextView>(R.id.tvTitleStatusBar).text.toString())
        // The WebView is searched for in the window, because it only appears once the text has
        // arrived.
        waitUntil { webView(activity) != null }
        val page = shadowOf(webView(activity)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("se rigen por estos términos"))
        // The server got a request for the privacy policy path.
        assertTrue(server.requests.any { it.endsWith("/api/v1/policies/privacy") })
        // The toolbar's back arrow, touched where it shows, closes the screen.
        tap(activity.findViewById(R.id.ibBackButton))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun codeValidationConfirmsAnAddressWithTheEmailedCode() {
        // The address has an empty id; the check below expects the one the server assigns.
        val address = Address(
            "", "São Paulo", "SP", "BRA", "Rua Augusta", "500", "Consolação", "", "", LatLng(-23.55, -46.65),
            AddressType.WORK, "Camila Rojas", "01305-000", "Trabajo"
        )
        // Seeds a session and a user with the same email the code is sent to.
        val cache = CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication()))
        cache.setSessionKey(server.newSession())
        cache.setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", email, null, null, null, true, true, true, null, null, null, null))
        // These extras ask the code screen to confirm this address and update the locally stored
        // one.
        val activity = start(server, CodeValidationActivity::class.java) {
            putExtra("email", email)
            putExtra("isForAddress", true)
            putExtra("com.norvilio.reg.spid35app.extra.addressToConfirm", address)
            putExtra("shouldUpdateLocalAddress", true)
        }
        waitUntil { activity.findViewById<View>(R.id.codeContent).visibility == View.VISIBLE }
        typeCode(activity, server.codes.lastSent(email)!!)
        waitUntil { activity.isFinishing }
        // On success the screen returns result code 108 and finishes.
        assertEquals(108, shadowOf(activity).resultCode)
        val repository = (activity.application as SpidApplication).provideCoreComponent().repository()
        // Kept with the id the shop gave it.
        val kept = runBlocking { repository.getDefaultAddress() }.data!!
        // Both the local copy and the server's copy carry the id "a-3".
        assertEquals(listOf("Rua Augusta", "a-3"), listOf(kept.street, kept.id))
        assertEquals("a-3", server.data.user.addresses.single { it.street == "Rua Augusta" }.id)
    }

    @Test
    fun changeThePasswordWithTheEmailedCode() {
        val activity = start(server, ChangePasswordActivity::class.java) { putExtra("email", email) }
        activity.findViewById<EditText>(R.id.etPassword).setText("NuevaClave9")
        activity.findViewById<EditText>(R.id.etRepeatPassword).setText("NuevaClave9")
        // Advances the main looper by 600 ms before checking the button, so work the screen posts
        // with a delay has run.
        settle(java.time.Duration.ofMillis(600))
        val next = activity.findViewById<View>(R.id.btnContinue)
        assertTrue(next.isEnabled)
        next.performClick()
        settle()
        // Waits for a sent code and for the resend countdown to show.
        waitUntil { server.codes.lastSent(email) != null && activity.findViewById<View>(R.id.tvValidationCodeCountdown)?.visibility == View.VISIBLE }
        typeCode(activity, server.codes.lastSent(email)!!)
        // Passes once the server holds the new password; the screen finishing is awaited
        // separately.
        waitUntil { server.data.user.password == "NuevaClave9" }
        // The shop's answer reaches the app after the shop has the password; the login opens as the screen closes.
        waitUntil { activity.isFinishing }
        // The login is started with the toLogin extra set to true.
        val login = nextStarted()!!
        assertEquals("com.norvilio.reg.spid35app.fulllogin.FullLoginActivity", login.component!!.className)
        assertTrue(login.getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun passwordRecreationGoesOnToTheCodeWithTheEmailAndPassword() {
        // Started without an email extra; the test navigates to the recreation fragment itself and
        // passes the email as an argument.
        val activity = start(server, ChangePasswordActivity::class.java) as FragmentActivity
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        host.navController.navigate(R.id.passwordRecreationFragment, android.os.Bundle().apply { putString("email", email) })
        settle()
        // The current destination's view holds the password fields.
        val fields = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fields.findViewById<EditText>(R.id.etPassword).setText("OtraClave7")
        fields.findViewById<EditText>(R.id.etRepeatPassword).setText("OtraClave7")
        settle(java.time.Duration.ofMillis(600))
        fields.findViewById<View>(R.id.btnNext).performClick()
        settle()
        // After Next, the code-validation destination carries both the email and the typed
        // password.
        val destination = host.navController.currentBackStackEntry!!
        assertEquals(R.id.brazilMigrCodeValidationFragment, destination.destination.id)
        assertEquals(email, destination.arguments!!.getString("email"))
        assertEquals("OtraClave7", destination.arguments!!.getString("password"))
    }

    private fun webView(activity: Activity): WebView? = find(activity.window.decorView)

    /**
     * Searches depth first and returns the first WebView found, or null.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
