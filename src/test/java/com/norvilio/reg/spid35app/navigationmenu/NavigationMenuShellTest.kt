/*
 * Checks the bottom-navigation shell under Robolectric. Before each test, a default address is
 * written to the cache so StartApp.launch opens NavigationMenuActivity. Tests then tap bar items
 * or send navigation broadcasts. They assert the ViewPager2's current page, which bar item is
 * checked and whether the bar is visible. Every tap or broadcast is followed by one main-looper
 * idle, so the click or broadcast has been handled before any assertion runs.
 */
package com.norvilio.reg.spid35app.navigationmenu

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import dialog.LoginDialog
import host.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesCommon
import org.robolectric.shadows.ShadowLooper
import stubs.shop.ShopServer

@RunWith(RobolectricTestRunner::class)
class NavigationMenuShellTest {

    private val server = ShopServer()
    private lateinit var activity: FragmentActivity
    private lateinit var pager: ViewPager2
    private lateinit var bottomNav: BottomNavigationView

    @Before
    fun startApp() {
        // The shell opens once the user has a delivery address.
        CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication())).setDefaultAddress(
            Address("", "Buenos Aires", "", "ARG", "Avenida Corrientes", "1234", "", "", "", LatLng(-34.6037, -58.3816),
                AddressType.HOME, "", "", "")
        )
        activity = StartApp.launch(server) as FragmentActivity
        pager = activity.findViewById(R.id.viewPager)
        bottomNav = activity.findViewById(R.id.bottomNav)
    }

    @After
    fun stop() = server.stop()

    /**
     * Clicks the bar item's view, then runs the queued main-looper work so the pager has moved
     * before currentItem is read.
     */
    private fun tap(itemId: Int) {
        activity.findViewById<View>(itemId).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Sends an app-scoped action; the destination extra is added only when one is given, so the
     * back action goes out without it.
     */
    private fun broadcast(action: String, destination: Int? = null) {
        activity.sendBroadcast(Intent("com.norvilio.reg.spid35app.action.$action").apply {
            destination?.let { putExtra("navigationDestination", it) }
        })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun launcherOpensTheShellAndTabsChangeThePage() {
        assertTrue(activity is NavigationMenuActivity)
        // The adapter has five pages, while the tab taps below only reach indices 0 to 3.
        assertEquals(5, pager.adapter!!.itemCount)
        tap(R.id.bottom_item_categories)
        assertEquals(1, pager.currentItem)
        tap(R.id.bottom_item_search)
        assertEquals(2, pager.currentItem)
        tap(R.id.bottom_item_offers)
        assertEquals(3, pager.currentItem)
        tap(R.id.bottom_item_home)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun accountAsksAGuestToSignIn() {
        tap(R.id.bottom_item_offers)
        tap(R.id.bottom_item_account)
        // The account tab leaves the pager on the page already showing, offers at index 3.
        assertEquals(3, pager.currentItem)
        // The login dialog may sit at the top level or in a page's child manager, so both levels
        // are searched.
        val shown = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
        assertTrue(shown.any { it is LoginDialog })
    }

    @Test
    fun navigationBroadcastsRouteOnlyPagesAndMoveTheBar() {
        // Destination 3 moves the pager to page 3 and checks the fourth bar item.
        broadcast("NAVIGATION_ACTION", 3)
        assertEquals(3, pager.currentItem)
        assertTrue(bottomNav.menu.getItem(3).isChecked)
        // 5 and 6 are commands to the pages, not pages.
        broadcast("NAVIGATION_ACTION", 5)
        assertEquals(3, pager.currentItem)
        // Destination 8 hides the bar and destination 9 shows it again.
        broadcast("NAVIGATION_ACTION", 8)
        assertEquals(View.GONE, bottomNav.visibility)
        broadcast("NAVIGATION_ACTION", 9)
        assertEquals(View.VISIBLE, bottomNav.visibility)
        broadcast("NAVIGATION_ACTION", 1)
        // After moving to page 1, the back action returns the pager to page 3 and re-checks that
        // bar item.
        broadcast("NAVIGATE_BACK_BOTTOM_MENU")
        assertEquals(3, pager.currentItem)
        assertTrue(bottomNav.menu.getItem(3).isChecked)
    }
}
