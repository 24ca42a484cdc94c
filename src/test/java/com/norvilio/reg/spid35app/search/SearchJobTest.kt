package com.norvilio.reg.spid35app.search

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import host.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.SharedPreferencesCommon
import seller.Seller
import stubs.shop.ShopServer
import stubs.shop.newSession

/**
 * The search job as the user does it: the search tab, a text, its results from the shop, and one
 * of them added to the cart.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private val server = ShopServer()

    @After
    fun stop() = server.stop()

    /** Lets the main thread and the calls in flight run until condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("not reached")
    }

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    @Test
    fun typedTextFindsTheShopsProductsAndOneGoesToTheCart() {
        // The shell opens once the user has a delivery address.
        CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication())).setDefaultAddress(
            Address("", "Buenos Aires", "", "ARG", "Avenida Corrientes", "1234", "", "", "", LatLng(-34.6037, -58.3816),
                AddressType.HOME, "", "", "")
        )
        val activity = StartApp.launch(server) as FragmentActivity
        // The device is online.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // A signed-in user whose address the Pudahuel store covers.
        val cache = CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication()))
        cache.setDocumentNumber(server.newSession())
        cache.setSeller(Seller("C000", "Norvilio Pudahuel", null, null))

        activity.findViewById<View>(R.id.bottom_item_search).performClick()
        waitFor { activity.supportFragmentManager.fragments.flatMap { it.all() }.any { it is SearchFragment && it.isResumed } }
        val search = activity.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<SearchFragment>().single()
        val root = search.requireView()
        val searchView = root.findViewById<SearchView>(R.id.searchView)
        // Once the store covers the address the search box takes the focus.
        waitFor { searchView.hasFocus() }
        searchView.setQuery("arroz", true)

        val results = root.findViewById<RecyclerView>(R.id.rv_product_list)
        waitFor { results.adapter!!.itemCount == 3 && results.childCount > 0 }
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals("3 resultados", root.findViewById<TextView>(R.id.tvQuantity).text.toString())
        val names = (0 until results.childCount).map { results.getChildAt(it).findViewById<TextView>(R.id.tvDescription).text.toString() }
        assertTrue(names.toString(), names.contains("Arroz grado 1 1 kg"))

        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvDescription).text == "Arroz grado 1 1 kg" }
        row.findViewById<View>(R.id.cvOnlyButton).performClick()
        val cart = server.data.cart("of-${server.data.user.id}")
        waitFor { cart.lines.any { it.product.sku == "2001" && it.quantity == 1 } }
        assertEquals(listOf("2001" to 1), cart.lines.map { it.product.sku to it.quantity })
        // The card now counts the unit in the cart.
        waitFor { row.findViewById<TextView>(R.id.tvQuantityComposed).visibility == View.VISIBLE }
        assertEquals("1", row.findViewById<TextView>(R.id.tvQuantityComposed).text.toString())
    }
}
