/*
 * Drives the app from end to end under Robolectric against a local ShopServer stub. openSearch
 * keeps a delivery address, launches the app, stores a session and a store, taps the search tab
 * and waits until the search box has focus. The tests then type queries, wait through waitFor for
 * the results list, tap cards, and check both the views and the server's cart or request log. The
 * order inside openSearch matters: the address is kept before launch, and the session and store
 * after it.
 */
package com.norvilio.reg.spid35app.search

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.account.AccountHost.tap
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.home.CollectionActivity
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsTexts
import com.norvilio.reg.spid35app.style.uicomponent.compose.waitFor
import host.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import preferences.SharedPreferencesCommon
import seller.Seller
import stubs.shop.CartLine
import stubs.shop.ShopServer
import stubs.shop.newSession

/**
 * The search job as the user does it: the search tab, a text, its results from the shop, one of
 * them added to the cart, and the similar products of one out of stock.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    /**
     * Stub shop: its data holds the user, products and carts the assertions read, and requests
     * logs each request path; it is stopped after every test.
     */
    private val server = ShopServer()
    /**
     * A getter, so each read fetches the server cart named "of-" plus the user's id as it is at
     * that moment.
     */
    private val cart get() = server.data.cart("of-${server.data.user.id}")
    /**
     * Set only by openSearch; any test that reads it must call openSearch first.
     */
    private lateinit var activity: FragmentActivity

    @After
    fun stop() = server.stop()

    /**
     * Walks a fragment and all its nested children depth-first, so the SearchFragment is found at
     * any depth under the shell's fragments.
     */
    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /**
     * Starts the app and opens the search tab, with the user's address served by seller; returns
     * the search screen's view.
     */
    private fun openSearch(seller: Seller = Seller("C000", "Norvilio Pudahuel", null, null)): View {
        // The shell opens once the user has a delivery address.
        CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication())).setDefaultAddress(
            Address("", "Buenos Aires", "", "ARG", "Avenida Corrientes", "1234", "", "", "", LatLng(-34.6037, -58.3816),
                AddressType.HOME, "", "", "")
        )
        // The cast gives access to supportFragmentManager, which the lookups below need.
        activity = StartApp.launch(server) as FragmentActivity
        // A signed-in user whose address the store covers.
        val cache = CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication()))
        // Written after launch into the same application preferences the app reads; the session
        // comes from the stub server.
        cache.setSessionKey(server.newSession())
        cache.setSeller(seller)

        // The fragment is awaited until it is resumed and then looked up again; single fails if
        // more than one SearchFragment exists.
        activity.findViewById<View>(R.id.bottom_item_search).performClick()
        waitFor { activity.supportFragmentManager.fragments.flatMap { it.all() }.any { it is SearchFragment && it.isResumed } }
        val search = activity.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<SearchFragment>().single()
        // Once the store covers the address the search box takes the focus.
        waitFor { search.requireView().findViewById<SearchView>(R.id.searchView).hasFocus() }
        return search.requireView()
    }

    @Test
    fun typedTextFindsTheShopsProductsAndOneGoesToTheCart() {
        val root = openSearch()
        val searchView = root.findViewById<SearchView>(R.id.searchView)
        // With submit true, setQuery sends the query as the keyboard's search key would.
        searchView.setQuery("arroz", true)

        val results = root.findViewById<RecyclerView>(R.id.rv_product_list)
        // Waits until all three rice results are in the adapter and at least one card is laid out,
        // because the names are read from laid-out children.
        waitFor { results.adapter!!.itemCount == 3 && results.childCount > 0 }
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals("3 resultados", root.findViewById<TextView>(R.id.tvQuantity).text.toString())
        val names = (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.tvDescription).text.toString() }
        // The message lists the names found, so a failure shows what the list held.
        assertTrue(names.toString(), names.contains("Arroz grado 1 1 kg"))

        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvDescription).text == "Arroz grado 1 1 kg" }
        // The add button is a container whose first child is its label.
        val add = row.findViewById<ViewGroup>(R.id.cvOnlyButton)
        assertEquals("Agregar", (add.getChildAt(0) as TextView).text.toString())
        tap(add)
        val cart = server.data.cart("of-${server.data.user.id}")
        // The server cart is polled until sku 2001 holds one unit, then checked to hold nothing
        // else.
        waitFor { cart.lines.any { it.product.sku == "2001" && it.quantity == 1 } }
        assertEquals(listOf("2001" to 1), cart.lines.map { it.product.sku to it.quantity })
        // The card now counts the unit in the cart, and so does the cart icon.
        waitFor { row.findViewById<TextView>(R.id.tvQuantityComposed).visibility == View.VISIBLE }
        assertEquals("1", row.findViewById<TextView>(R.id.tvQuantityComposed).text.toString())
        val icon = root.findViewById<View>(R.id.cartIcon)
        // semanticsTexts reads the texts the cart icon exposes: one unit shows as "1", and an
        // empty cart exposes no text at all.
        waitFor { semanticsTexts(icon) == listOf("1") }

        // Taken out from its card, the product leaves the cart icon's count.
        row.findViewById<View>(R.id.ibDeleteLastProduct).performClick()
        // Both the server cart and the icon must empty; polling both in one condition waits for
        // the later of the two.
        waitFor { cart.lines.isEmpty() && semanticsTexts(icon).isEmpty() }
    }

    /** The result card of the product named name, once the list shows it. */
    private fun card(root: View, name: String): View {
        // Only laid-out children are searched, so the card must already be on screen.
        val results = root.findViewById<RecyclerView>(R.id.rv_product_list)
        fun cards() = (0 until results.childCount).map { results.getChildAt(it) }
        waitFor { cards().any { it.findViewById<TextView>(R.id.tvDescription).text == name } }
        return cards().first { it.findViewById<TextView>(R.id.tvDescription).text == name }
    }

    @Test
    fun aCartTheShopAlreadyHoldsIsCountedAndAddedTo() {
        // Two packs of rice wait in the shop's cart from an earlier visit.
        cart.lines += CartLine(server.data.product("2001")!!, 2)
        val root = openSearch()
        // The shop's cart holds two units of one product, yet the icon reads "1".
        waitFor { semanticsTexts(root.findViewById(R.id.cartIcon)) == listOf("1") }

        root.findViewById<SearchView>(R.id.searchView).setQuery("arroz", true)
        val row = card(root, "Arroz grado 1 1 kg")
        // The card starts from the shop's two units, so one tap on add makes the server hold 3.
        waitFor { row.findViewById<TextView>(R.id.tvQuantityComposed).text.toString() == "2" }
        row.findViewById<View>(R.id.ibAddProduct).performClick()
        waitFor { cart.lines.single().quantity == 3 }
    }

    @Test
    fun aSecondSearchShowsOnlyItsOwnResults() {
        val root = openSearch()
        val searchView = root.findViewById<SearchView>(R.id.searchView)
        val results = root.findViewById<RecyclerView>(R.id.rv_product_list)
        searchView.setQuery("arroz", true)
        // An add refreshes every card from the cart.
        tap(card(root, "Arroz grado 1 1 kg").findViewById(R.id.cvOnlyButton))
        waitFor { cart.lines.isNotEmpty() }
        // Advances the main looper's clock by one second so the refresh from the add can finish
        // before scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The three results fill the page and the field stays in sight above them.
        val field = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        // Scrolling down one full list height must keep the search field on screen;
        // getGlobalVisibleRect returns false when no part of a view is visible.
        results.scrollBy(0, results.height)
        assertTrue(field.getGlobalVisibleRect(Rect()))
        tap(field)
        // Text and the IME search action go in through the field, as the keyboard would send them,
        // rather than through setQuery.
        field.setText("oliva")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        card(root, "Aceite de oliva 500 ml")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the second search settles, the adapter holds only the single olive oil result,
        // with none of the rice left.
        assertEquals(1, results.adapter!!.itemCount)
        assertEquals(1, results.childCount)
    }

    @Test
    fun theHeaderTellsTheStoresDeliveryPromiseForTheCart() {
        // A single tier of 35 minutes for 1 to 99 units.
        val root = openSearch(Seller("C000", "Norvilio Pudahuel", null, listOf(Promise(35, 1, 99, "", ""))))
        val label = root.findViewById<TextView>(R.id.tvState)
        waitFor { label.text.isNotEmpty() }
        assertEquals("Entrega en 35 min", label.text.toString())
    }

    /**
     * Unlike card above, these helpers do not wait; they are used only after the list has been
     * awaited.
     */
    private fun RecyclerView.cards(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun RecyclerView.card(name: String): View =
        cards().first { it.findViewById<TextView>(R.id.tvDescription).text == name }

    @Test
    fun anOutOfStockProductOpensItsSimilarProductsAndOneAddedThereReachesTheSearchsCart() {
        // The Ñuñoa store has no lentils but still lists them.
        val root = openSearch(Seller("C002", "Norvilio Ñuñoa", null, null))
        root.findViewById<SearchView>(R.id.searchView).setQuery("arroz", true)
        val results = root.findViewById<RecyclerView>(R.id.rv_product_list)
        // The first row: the rice and the lentils.
        waitFor { results.adapter!!.itemCount == 3 && results.childCount >= 2 }
        val similarButton = results.card("Lentejas 1 kg").findViewById<View>(R.id.cvSimilarProducts)
        waitFor { similarButton.visibility == View.VISIBLE }
        similarButton.performClick()

        // The started intent is stored here, because nextStartedActivityForResult hands it out
        // only once.
        var started: ShadowActivity.IntentForResult? = null
        waitFor { shadowOf(activity).nextStartedActivityForResult?.also { started = it } != null }
        assertEquals(CollectionActivity::class.java.name, started!!.intent.component!!.className)
        // The search goes under the new screen, as on a device.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        // Built from the captured intent, so the collection screen gets the extras the search
        // sent.
        val collection = Robolectric.buildActivity(CollectionActivity::class.java, started!!.intent).setup().get()
        // The cast fails if the content root's first child is not the list.
        val similar = collection.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // The store's other products of the category, the lentils left out.
        waitFor { similar.childCount == 2 }
        assertEquals(listOf("Arroz grado 1 1 kg", "Arroz integral 1 kg"),
            similar.cards().map { it.findViewById<TextView>(R.id.tvDescription).text.toString() })
        // The add on the collection screen reaches the same server cart the search uses.
        similar.card("Arroz grado 1 1 kg").findViewById<View>(R.id.cvOnlyButton).performClick()
        val cart = server.data.cart("of-${server.data.user.id}")
        waitFor { cart.lines.any { it.product.sku == "2001" && it.quantity == 1 } }
        waitFor { similar.card("Arroz grado 1 1 kg").findViewById<View>(R.id.tvQuantityComposed).visibility == View.VISIBLE }

        // Back tells the search that the cart changed: its card of the rice counts the unit.
        val rice = results.card("Arroz grado 1 1 kg").findViewById<TextView>(R.id.tvQuantityComposed)
        // Until the result comes back, the search's rice card still shows no count.
        assertEquals(View.INVISIBLE, rice.visibility)
        collection.onBackPressedDispatcher.onBackPressed()
        assertTrue(collection.isFinishing)
        // The result goes back to the search activity by hand through its shadow, with the result
        // code the collection set when back was pressed.
        shadowOf(activity).receiveResult(started!!.intent, shadowOf(collection).resultCode, null)
        waitFor { rice.visibility == View.VISIBLE }
        assertEquals("1", rice.text.toString())
    }

    @Test
    fun theShopIsAskedForNamesHalfASecondAfterTheLastKeyOfThreeOrMore() {
        val searchView = openSearch().findViewById<SearchView>(R.id.searchView)
        val suggestions = searchView.rootView.findViewById<RecyclerView>(R.id.rv_seacrh_list)
        // Counts only the product-name requests, whose path contains "v3/products/".
        val asked = { server.requests.count { it.contains("v3/products/") } }

        // Two characters ask for nothing, even after 600 ms. "lec" and then "lech" each wait only
        // 300 ms, so each new key restarts the half-second wait and no request goes out. Another
        // 200 ms makes 500 ms since "lech", and exactly one request is sent. With submit false,
        // setQuery only changes the text.
        searchView.setQuery("le", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0, asked())
        searchView.setQuery("lec", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        searchView.setQuery("lech", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(0, asked())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor { suggestions.visibility == View.VISIBLE && suggestions.childCount > 0 }
        assertEquals(1, asked())
        val rows = (0 until suggestions.childCount).map {
            suggestions.getChildAt(it).findViewById<TextView>(R.id.tv_item_search_name).text.toString()
        }
        // Only what the store has in stock: its skimmed milk is out.
        assertEquals(listOf("Leche entera 1 L"), rows)
    }

    @Test
    fun backGoesHomeFromASearchOpenedOnTheHomeTabAndLeavesOtherwise() {
        // The search here is opened from the home tab. Back returns the pager to page 0 and keeps
        // the activity alive, and the search page then holds no enabled back callback.
        openSearch()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)
        // Off-screen, the search page leaves back to the page shown.
        assertFalse(activity.onBackPressedDispatcher.hasEnabledCallbacks())

        // Opened from the categories tab, the search shows as page 2, and back finishes the
        // activity.
        activity.findViewById<View>(R.id.bottom_item_categories).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.bottom_item_search).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, pager.currentItem)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
