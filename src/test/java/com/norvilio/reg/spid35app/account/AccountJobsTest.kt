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
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.account.AccountHost.settle
import com.norvilio.reg.spid35app.account.AccountHost.start
import com.norvilio.reg.spid35app.account.AccountHost.waitUntil
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity
import com.norvilio.reg.spid35app.terms.TermsAndConsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesCommon
import stubs.shop.ShopServer
import stubs.shop.newSession

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val server = ShopServer()
    private val email = "camila.rojas@example.com"

    @After
    fun stop() = server.stop()

    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun typeCode(activity: Activity, code: String) {
        activity.findViewById<View>(R.id.codeValidator).findViewById<EditText>(R.id.etCode).setText(code)
        settle()
    }

    @Test
    fun rateTheAppOrSendFeedback() {
        // Without the remote flag the screen only offers feedback, which opens the suggestions form.
        var activity = start(server, AppRateActivity::class.java)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.likeSpidBtn).visibility)
        activity.findViewById<View>(R.id.informErrorBtnPrimary).performClick()
        settle()
        assertEquals(InformErrorSuggestionActivity::class.java.name, nextStarted()!!.component!!.className)

        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_app_rating_available" to true))
        waitUntil { defaults.isComplete }
        activity = start(server, AppRateActivity::class.java)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.informErrorBtnPrimary).visibility)
        activity.findViewById<View>(R.id.likeSpidBtn).performClick()
        settle()
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.norvilio.reg.spid35app", store.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contestsListTheShopsContests() {
        val activity = start(server, LegalActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.contestsRecyclerView)
        waitUntil { list.adapter!!.itemCount == server.data.contests.size }
        settle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(server.data.contests[0].title, first.findViewById<TextView>(R.id.tvContestTitle).text.toString())
        val description = first.findViewById<TextView>(R.id.tvContestDescription)
        assertEquals(View.GONE, description.visibility)
        first.performClick()
        settle()
        val opened = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvContestDescription)
        assertEquals(View.VISIBLE, opened.visibility)
        assertEquals(server.data.contests[0].description, opened.text.toString())
    }

    @Test
    fun termsShowTheTextOfTheKindAsked() {
        val activity = start(server, TermsAndConsActivity::class.java) {
            putExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy", "privacy")
        }
        assertEquals("Política de privacidad", activity.findViewById<TextView>(R.id.tvTitleStatusBar).text.toString())
        waitUntil { webView(activity) != null }
        val page = shadowOf(webView(activity)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("se rigen por estos términos"))
        assertTrue(server.requests.any { it.endsWith("/api/v1/policies/privacy") })
    }

    @Test
    fun codeValidationConfirmsAnAddressWithTheEmailedCode() {
        val address = Address(
            "", "São Paulo", "SP", "BRA", "Rua Augusta", "500", "Consolação", "", "", LatLng(-23.55, -46.65),
            AddressType.WORK, "Camila Rojas", "01305-000", "Trabajo"
        )
        val cache = CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication()))
        cache.setDocumentNumber(server.newSession())
        cache.setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", email, null, null, null, true, true, true, null, null, null, null))
        val activity = start(server, CodeValidationActivity::class.java) {
            putExtra("email", email)
            putExtra("isForAddress", true)
            putExtra("com.norvilio.reg.spid35app.extra.addressToConfirm", address)
            putExtra("shouldUpdateLocalAddress", true)
        }
        waitUntil { activity.findViewById<View>(R.id.codeContent).visibility == View.VISIBLE }
        typeCode(activity, server.codes.lastSent(email)!!)
        waitUntil { activity.isFinishing }
        assertEquals(108, shadowOf(activity).resultCode)
        val repository = (activity.application as SpidApplication).provideCoreComponent().repository()
        // Kept with the id the shop gave it.
        val kept = runBlocking { repository.getDefaultAddress() }.data!!
        assertEquals(listOf("Rua Augusta", "a-3"), listOf(kept.street, kept.id))
        assertEquals("a-3", server.data.user.addresses.single { it.street == "Rua Augusta" }.id)
    }

    @Test
    fun changeThePasswordWithTheEmailedCode() {
        val activity = start(server, ChangePasswordActivity::class.java) { putExtra("email", email) }
        activity.findViewById<EditText>(R.id.etPassword).setText("NuevaClave9")
        activity.findViewById<EditText>(R.id.etRepeatPassword).setText("NuevaClave9")
        settle(java.time.Duration.ofMillis(600))
        val next = activity.findViewById<View>(R.id.btnContinue)
        assertTrue(next.isEnabled)
        next.performClick()
        settle()
        waitUntil { server.codes.lastSent(email) != null && activity.findViewById<View>(R.id.tvValidationCodeCountdown)?.visibility == View.VISIBLE }
        typeCode(activity, server.codes.lastSent(email)!!)
        waitUntil { server.data.user.password == "NuevaClave9" }
        settle(java.time.Duration.ofSeconds(3))
        val login = nextStarted()!!
        assertEquals("com.norvilio.reg.spid35app.fulllogin.FullLoginActivity", login.component!!.className)
        assertTrue(login.getBooleanExtra("com.norvilio.reg.spid35app.extra.toLogin", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun passwordRecreationGoesOnToTheCodeWithTheEmailAndPassword() {
        val activity = start(server, ChangePasswordActivity::class.java) as FragmentActivity
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        host.navController.navigate(R.id.passwordRecreationFragment, android.os.Bundle().apply { putString("email", email) })
        settle()
        val fields = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fields.findViewById<EditText>(R.id.etPassword).setText("OtraClave7")
        fields.findViewById<EditText>(R.id.etRepeatPassword).setText("OtraClave7")
        settle(java.time.Duration.ofMillis(600))
        fields.findViewById<View>(R.id.btnNext).performClick()
        settle()
        val destination = host.navController.currentBackStackEntry!!
        assertEquals(R.id.brazilMigrCodeValidationFragment, destination.destination.id)
        assertEquals(email, destination.arguments!!.getString("email"))
        assertEquals("OtraClave7", destination.arguments!!.getString("password"))
    }

    private fun webView(activity: Activity): WebView? = find(activity.window.decorView)

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
