/*
 * Drives the address screens end to end under Robolectric against a ShopServer. Each test starts
 * the app through StartApp or builds an activity directly, then acts on views and calls idle() so
 * posted and background work can settle. It then asserts on view texts, the repository, started
 * intents or the server's recorded data. Session keys, user models and the environment URL are
 * written to SharedPreferences before any activity is built. The rows() and pickAddress() helpers
 * measure and lay out lists by hand so their children exist when getChildAt is called.
 */
package com.norvilio.reg.spid35app.location

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.fulllogin.CodeValidationActivity
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import com.norvilio.reg.spid35app.productdetail.ProductDetailActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsTexts
import confirmationdialog.ConfirmationDialog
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import preferences.SharedPreferencesCommon
import stubs.shop.ShopServer
import stubs.shop.newSession

/**
 * The address jobs through the app's own wiring: the first address (search, then confirm on the
 * map) and the account's saved addresses, against the shop and Google stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest {

    /**
     * JUnit creates a new instance for every test method, so each test gets its own server, which
     * stop() shuts afterwards.
     */
    private val server = ShopServer()
    /**
     * Cast to CoreComponentProvider later to read the app's repository and cart facade directly.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /** Lets the posted work, the delays and the background list diffs run. */
    private fun idle() = repeat(5) {
        // Each of the five rounds sleeps 50 ms of real time so other threads can post back, then
        // runs the main looper for up to one second of its clock. That pass also fires any delayed
        // messages that fall due. A single pass could run before results from other threads had
        // arrived.
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    /**
     * Measures with zero specs, which is UNSPECIFIED mode, and lays the list out in a 1080 by 2000
     * box so the visible rows are bound. Only rows that fit that box are counted. Each row's texts
     * are joined with " | ", so a row holding a label and an address line becomes "Casa | Avenida
     * Corrientes 1234, Buenos Aires".
     */
    private fun rows(recycler: RecyclerView): List<String> {
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 2000)
        return (0 until recycler.childCount).map { StartApp.texts(recycler.getChildAt(it)).joinToString(" | ") }
    }

    /** Starts the app, searches text in the address search and picks its first result. */
    private fun pickAddress(text: String): FragmentActivity {
        // Launch picks the first screen itself; the assertion makes sure it is the location
        // screen, whose layout the lookups below need.
        val activity = StartApp.launch(server) as FragmentActivity
        assertTrue(activity is LocationActivity)
        // Passing true submits the query at once, which starts the search.
        activity.findViewById<SearchView>(R.id.etSearch).setQuery(text, true)
        idle()
        val results = activity.findViewById<RecyclerView>(R.id.rvLocationResults)
        // Without this manual layout the list has no children, getChildAt(0) returns null and the
        // click throws.
        results.measure(0, 0)
        results.layout(0, 0, 1080, 2000)
        results.getChildAt(0).performClick()
        // The second idle lets the work started by picking a result finish before the caller
        // touches the form.
        idle()
        return activity
    }

    @Test
    fun firstLaunchSearchesAndConfirmsTheDeliveryAddressThenSearchFindsItsStoresProducts() {
        val activity = StartApp.launch(server) as FragmentActivity
        assertTrue(activity is LocationActivity)
        // Same start as pickAddress(), kept inline so the result list can be checked before the
        // pick.
        activity.findViewById<SearchView>(R.id.etSearch).setQuery("santa fe", true)
        idle()
        val results = activity.findViewById<RecyclerView>(R.id.rvLocationResults)
        // Exactly one result row is expected for this query, rendered as title | subtitle.
        assertEquals(listOf("Avenida Santa Fe 3253 | Palermo, Buenos Aires, Ciudad Autónoma de Buenos Aires, Argentina"), rows(results))

        results.getChildAt(0).performClick()
        idle()
        // The place's parts, then the geocoder at the map's idle camera, fill the form.
        assertEquals("Avenida Santa Fe 3253", activity.findViewById<TextView>(R.id.etAddress).text.toString())
        assertEquals("Buenos Aires, Ciudad Autónoma de Buenos Aires", activity.findViewById<TextView>(R.id.etCity).text.toString())
        val confirm = activity.findViewById<View>(R.id.btnConfirmLocation)
        // The confirm button must be enabled once both the address and the city fields are filled.
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        idle()
        // runBlocking waits for the repository call, and !! fails the test if no default address
        // was stored.
        val saved = runBlocking { (app as CoreComponentProvider).provideCoreComponent().repository().getDefaultAddress().data!! }
        // The saved address keeps street and number apart, holds a three-letter country code and
        // includes the postal code.
        assertEquals(listOf("Avenida Santa Fe", "3253", "ARG", "C1425BGH"), listOf(saved.street, saved.number, saved.country, saved.postalCode))
        // nextStartedActivity removes the intent from the application's queue, so a second read
        // would not return it.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NavigationMenuActivity::class.java.name, next.component!!.className)

        // The shell: the guest is still asked to sign in, and the search finds the products of
        // the store the shop names for the address.
        val shell = Robolectric.buildActivity(NavigationMenuActivity::class.java, next).setup().get()
        shell.findViewById<View>(R.id.bottom_item_account).performClick()
        idle()
        // The login dialog may sit at the top level or in a page fragment's child manager, so both
        // levels are searched.
        assertTrue(shell.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.any { it is LoginDialog })
        shell.findViewById<View>(R.id.bottom_item_search).performClick()
        idle()
        val search = shell.findViewById<SearchView>(R.id.searchView)
        search.setQuery("arroz", true)
        val products = shell.findViewById<RecyclerView>(R.id.rv_product_list)
        // The product search makes a server round trip, so this retries idle() up to 100 times
        // until the adapter holds three items. Once the count matches, the remaining rounds do
        // nothing.
        repeat(100) { if (products.adapter?.itemCount != 3) idle() }
        assertEquals(3, products.adapter!!.itemCount)
        // After the search, the repository holds the seller the server chose for the address.
        assertEquals("C000", runBlocking { (app as CoreComponentProvider).provideCoreComponent().repository().getSeller().data!!.code })
    }

    @Test
    fun aSharedProductLinkOpenedRightAfterConfirmingAnAddressShowsTheProduct() {
        // Confirming and idling first means the default address is saved before the deep link is
        // opened.
        pickAddress("santa fe").findViewById<View>(R.id.btnConfirmLocation).performClick()
        idle()
        // No store is kept yet: the product detail asks the shop for the address's, as the search does.
        (app as CoreComponentProvider).provideCoreComponent().cartFacade().setAdultConfirmed(true)
        // The link is the app's base deep-link string with two query parameters: url carries the
        // item key 2004 and url_target says to open it as a product.
        val link = Uri.parse(app.getString(R.string.base_url_deeplink)).buildUpon()
            .appendQueryParameter("url", "2004").appendQueryParameter("url_target", "_product").build()
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // Compose text is read through semantics; this idles up to 20 times until the product name
        // appears.
        repeat(20) { if (!semanticsTexts(detail.window.decorView).contains("Aceite de oliva 500 ml")) idle() }
        // The price is written with a dot between thousands and a comma before the cents.
        assertTrue(semanticsTexts(detail.window.decorView).containsAll(listOf("Aceite de oliva 500 ml", "$5.490,00")))
    }

    @Test
    fun aSignedInUsersNewAddressIsConfirmedWithTheCodeSentToTheirEmail() {
        val email = "camila.rojas@example.com"
        val cache = CommonCacheImpl(SharedPreferencesCommon(app))
        // A session key plus a local user with an email are written before launch, so the app sees
        // a signed-in user.
        cache.setSessionKey(server.newSession())
        cache.saveUserLocal(UserLocalModel("Camila", "Rojas", email))
        val activity = pickAddress("santa fe")
        activity.findViewById<View>(R.id.btnConfirmLocation).performClick()
        idle()
        // The code went out when the screen opened; the address waits for it on the code screen.
        assertTrue(server.requests.toString(), server.codes.lastSent(email) != null)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CodeValidationActivity::class.java.name, next.component!!.className)
        assertEquals(email, next.getStringExtra("email"))
        // The address travels as a Parcelable extra under the app's own key; only its street is
        // compared.
        assertEquals("Avenida Santa Fe", next.getParcelableExtra<Address>("com.norvilio.reg.spid35app.extra.addressToConfirm")!!.street)
        // The new address is not yet among the server user's addresses while the code is pending.
        assertTrue(server.data.user.addresses.none { it.street == "Avenida Santa Fe" })
    }

    @Test
    fun accountListsAndDeletesSavedAddresses() {
        val cache = CommonCacheImpl(SharedPreferencesCommon(app))
        cache.setSessionKey(server.newSession())
        cache.setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", null, null, null, null, true, true, true, null, null, null, null))
        // The server's start() result is stored as the data layer's environment; commit() writes
        // synchronously before the activity is built.
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        val activity = Robolectric.buildActivity(LocationAccountActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.addressesRecycler)
        // Two saved addresses from the server's user, followed by the trailing row for adding one.
        assertEquals(listOf("Casa | Avenida Corrientes 1234, Buenos Aires", "Trabajo | Avenida Colón 1050, Córdoba", "Agregar dirección"), rows(list))

        // Opens the overflow menu on the second address row. ShadowPopupMenu keeps the most recent
        // popup, and its delete item is fired directly through its menu.
        list.getChildAt(1).findViewById<View>(R.id.ivAddressMenu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_delete, 0)
        idle()
        // The confirmation dialog sits two child levels below the activity's fragments; single()
        // fails if zero or several are found.
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ConfirmationDialog>().single()
        // btnFirst is the dialog button that confirms the delete.
        dialog.requireView().findViewById<View>(R.id.btnFirst).performClick()
        idle()
        // Only a-1 remains on the server, so the deleted second row was a-2.
        assertEquals(listOf("a-1"), server.data.user.addresses.map { it.id })
        assertEquals(listOf("Casa | Avenida Corrientes 1234, Buenos Aires", "Agregar dirección"), rows(list))

        // After the delete, index 1 is the add row; clicking it opens the add form, whose
        // status-bar title repeats the row text.
        list.getChildAt(1).performClick()
        idle()
        assertEquals("Agregar dirección", activity.findViewById<TextView>(R.id.tvTitleStatusBar).text.toString())
    }

    @Test
    fun accountEditsASavedAddressWithTheCodeSentToTheirEmail() {
        val email = "camila.rojas@example.com"
        val cache = CommonCacheImpl(SharedPreferencesCommon(app))
        cache.setSessionKey(server.newSession())
        cache.setFullUser(FullUserModel("u-100", "u-100", "Camila", "Rojas", null, null, null, null, true, true, true, null, null, null, null))
        cache.saveUserLocal(UserLocalModel("Camila", "Rojas", email))
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        val activity = Robolectric.buildActivity(LocationAccountActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.addressesRecycler)
        // Called only for its layout pass so the rows exist; the returned texts are ignored.
        rows(list)
        list.getChildAt(1).findViewById<View>(R.id.ivAddressMenu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_edit, 0)
        idle()
        // The address is in the app's country: the form opens on it, with no wrong-country dialog.
        assertEquals("Avenida Colón 1050", activity.findViewById<TextView>(R.id.etAddress).text.toString())
        // Only the instructions field changes; the server later stores it as the address's
        // complement.
        activity.findViewById<TextView>(R.id.etInstructions).text = "Oficina 4"
        activity.findViewById<View>(R.id.btnConfirmLocation).performClick()
        idle()
        // The dialog shown after confirming may sit at the top level or one level down; single()
        // needs exactly one.
        val ask = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<androidx.fragment.app.DialogFragment>().single()
        ask.requireView().findViewById<View>(R.id.btnFirst).performClick()
        idle()
        // Read as an activity started for result, which yields its intent along with the request
        // code.
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CodeValidationActivity::class.java.name, next.intent.component!!.className)
        // The code screen is built from that intent, so it receives the email and the address
        // being edited.
        val code = Robolectric.buildActivity(CodeValidationActivity::class.java, next.intent).setup().get()
        idle()
        // Typing the code the server last sent to the email is enough; no submit click follows it.
        code.findViewById<View>(R.id.codeValidator).findViewById<android.widget.EditText>(R.id.etCode)
            .setText(server.codes.lastSent(email))
        idle()
        // The edit reached address a-2 on the server with the new complement.
        assertEquals("Oficina 4", server.data.user.addresses.single { it.id == "a-2" }.complement)
    }
}
