/*
 * Drives cart flows end to end under Robolectric: filling the cart through the cart facade,
 * opening the search, product detail, cart and checkout screens from the Intents the app starts,
 * and checking rows, totals, swipes, clearing, seller changes and session errors against the
 * server's cart data. signIn stores a default address, launches the app shell, then writes a
 * session, full user and the C000 seller into the common cache before every test. Screens start
 * through Robolectric.buildActivity from an Intent's class name. waitFor and fill poll by
 * advancing the paused main looper in 50 ms steps with short real sleeps between them, so work
 * finishing outside the looper also gets time.
 */
package com.norvilio.reg.spid35app.cart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.cart.ui.CartFragment
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.search.ui.SearchFragment
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsNodes
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsTexts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.widget.SearchView
import com.google.gson.Gson
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment
import kotlinx.coroutines.runBlocking
import routes.ProductDetailRoute
import stubs.shop.CartLine
import androidx.compose.ui.platform.ViewRootForTest
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity
import confirmationdialog.ConfirmationDialog
import errordialog.ErrorDialogFragment
import host.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesCommon
import seller.Seller
import stubs.shop.ShopServer
import stubs.shop.newSession
import java.util.concurrent.TimeUnit

/**
 * The cart screen's jobs as the user does them, against the shop's REST stand-in: products put in
 * the cart through the cart service, the cart opened by the Intent the app sends.
 */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {

    /**
     * New per test instance and stopped after each test, so carts and sessions never carry over.
     */
    private val server = ShopServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The server-side cart of the signed-in user, keyed 'of-' plus the user id; looked up again on
     * every access.
     */
    private val cart get() = server.data.cart("of-${server.data.user.id}")
    /**
     * The app's own cart facade, so items enter the cart the way the app adds them.
     */
    private val cartFacade get() = (app as CoreComponentProvider).provideCoreComponent().cartFacade()
    /**
     * The app's first activity, launched by StartApp; tests that begin on the search tab drive it.
     */
    private lateinit var shell: FragmentActivity
    /**
     * The screen under test; waitFor's failure message reads it, so it must be set before any
     * waitFor or lateinit throws.
     */
    private lateinit var activity: Activity

    /** A signed-in user with a delivery address that the Pudahuel store (C000) serves. */
    @Before
    fun signIn() {
        // Writes the same shared preferences the app reads its cache from.
        val cache = CommonCacheImpl(SharedPreferencesCommon(app))
        // The address is stored before the shell starts; only city, country, street, number,
        // coordinates and type are filled.
        cache.setDefaultAddress(
            Address("", "Buenos Aires", "", "ARG", "Avenida Corrientes", "1234", "", "", "", LatLng(-34.6037, -58.3816),
                AddressType.HOME, "", "", "")
        )
        shell = StartApp.launch(server) as FragmentActivity
        // newSession registers a session on the server and its key is stored; clearing
        // server.sessions later makes the shop refuse it.
        cache.setSessionKey(server.newSession())
        val user = server.data.user
        cache.setFullUser(FullUserModel(user.id, user.id, user.firstName, user.lastName, user.email, user.phone, "DNI",
            "30111222", true, true, true, null, false, false, null))
        // C000 is the store whose prices and stock the tests expect.
        cache.setSeller(Seller("C000", "Norvilio Pudahuel", null, null))
    }

    @After
    fun stop() = server.stop()

    /**
     * Up to 150 rounds of 50 ms looper time and a 20 ms sleep: 7.5 s of looper time and at least 3
     * s of real time before giving up.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        // On timeout the message lists the texts on the current screen.
        throw AssertionError("not reached; the screen shows ${StartApp.texts(activity.window.decorView)}")
    }

    /** Puts units of each SKU in the cart through the cart service, one after the other. */
    private fun fill(vararg lines: Pair<String, Int>) {
        for ((sku, units) in lines) {
            // The model carries only the sku; name, image and prices are left empty or zero.
            cartFacade.addProduct(ProductAddedModel(sku, "", "", 0f, 0f), units, sku)
            var tries = 0
            // Waits until the server holds exactly that many units and the facade has nothing
            // pending, so each SKU is settled before the next; after 100 rounds it gives up
            // silently and later assertions catch it.
            while ((units(sku) != units || cartFacade.hasPendingUpdates()) && tries++ < 100) {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
        }
    }

    /** Starts a screen as the app does: an Intent by class name. */
    private fun start(intent: Intent) {
        // asSubclass fails fast if the named class is not an Activity.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /** Starts the cart as the app does: an Intent by class name. */
    private fun openCart(intent: Intent = Intent().setClassName(app, "com.norvilio.reg.spid35app.cart.CartActivity")) {
        start(intent)
        // Waits for either rows or the empty layout, so it serves full and empty carts alike.
        waitFor { rows().isNotEmpty() || visible(R.id.clCartEmpty) }
    }

    /** Opens the product detail of a SKU as the product lists do: its model, as Gson, in the extras. */
    private fun openDetail(sku: String) {
        val core = (app as CoreComponentProvider).provideCoreComponent()
        // The product comes from the repository for store C000; the !! calls and first() fail the
        // test if it is absent.
        val product = runBlocking { core.repository().fetchProductBySku("C000", sku) }.data!!.products!!.first()
        start(Intent().setClassName(app, ProductDetailRoute.className())
            .putExtra(ProductDetailFragment.PRODUCT_KEY, Gson().toJson(product.toProductModel())))
    }

    /** The texts of a Compose node and of those under it. */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * The Text values of every node semanticsNodes returns, flattened in that order.
     */
    private fun composeTexts(): List<String> = semanticsNodes(activity.window.decorView).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text }
    }

    /** The product detail's cart icon. */
    private fun detailCartIcon(): SemanticsNode = semanticsNodes(activity.window.decorView)
        .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Carrito") }

    /**
     * single() fails unless exactly one CartFragment is attached to the activity.
     */
    private fun fragment(): CartFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CartFragment>().single()

    private fun list(): RecyclerView = activity.findViewById(R.id.rvMyCart)

    /**
     * Only child views the RecyclerView has laid out count, not every item in its adapter.
     */
    private fun rows(): List<View> = list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * The first shown row with that exact name; throws if none is shown.
     */
    private fun row(name: String): View = rows().first { it.findViewById<TextView>(R.id.cartItemName).text == name }

    private fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    private fun visible(id: Int): Boolean = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * 0 when the SKU has no line in the server cart.
     */
    private fun units(sku: String): Int = cart.lines.firstOrNull { it.product.sku == sku }?.quantity ?: 0

    @Test
    fun theSearchScreensCartIconOpensTheCartWithItsLinesAndTotals() {
        // Two rice units and one bottle of oil go into the cart before any screen is open.
        fill("2001" to 2, "2004" to 1)
        shell.findViewById<View>(R.id.bottom_item_search).performClick()
        // A fragment followed by all fragments nested below it, depth first.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        // Failure messages from waitFor now read the shell's screen.
        activity = shell
        // The search screen is nested inside other fragments, so the whole tree is searched until
        // it is resumed.
        waitFor { shell.supportFragmentManager.fragments.flatMap { it.all() }.any { it is SearchFragment && it.isResumed } }
        val search = shell.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<SearchFragment>().single()
        val icon = search.requireView().findViewById<View>(R.id.cartIcon)
        // The cart icon is Compose; the first clickable node under it gets its action invoked.
        semanticsNodes(icon).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The Intent the icon started is used to open the cart, proving it targets the cart
        // screen.
        openCart(shadowOf(app).nextStartedActivity)
        // Rows keep the order the products were added in.
        assertEquals(listOf("Arroz grado 1 1 kg", "Aceite de oliva 500 ml"), rows().map { text(it, R.id.cartItemName) })
        assertEquals("2", text(row("Arroz grado 1 1 kg"), R.id.cartItemQuantity))
        // The rice sells at its offer, 1.490 a unit.
        assertEquals("$2.980,00", text(row("Arroz grado 1 1 kg"), R.id.cartItemPrice))
        // Subtotal 8.470 is 2.980 for the rice plus 5.490 for the oil; with no discount the total
        // equals it.
        assertEquals("$8.470,00", text(activity.window.decorView, R.id.tvSummarySubtotal))
        assertEquals("$8.470,00", text(activity.window.decorView, R.id.tvSummaryTotal))
        // A cart with lines and totals enables pay.
        assertTrue(activity.findViewById<View>(R.id.btnPay).isEnabled)
    }

    @Test
    fun theStepperChangesALinesQuantityAndTheTotals() {
        fill("2001" to 1)
        openCart()
        // The row's plus button raises the quantity through the cart service.
        row("Arroz grado 1 1 kg").findViewById<View>(R.id.cartItemPlus).performClick()
        // Both the server's units and the on-screen total must catch up: 2 × 1.490 = 2.980.
        waitFor { units("2001") == 2 && text(activity.window.decorView, R.id.tvSummaryTotal) == "$2.980,00" }
        assertEquals("2", text(row("Arroz grado 1 1 kg"), R.id.cartItemQuantity))

        // Minus brings the line back to one unit and the total to 1.490.
        row("Arroz grado 1 1 kg").findViewById<View>(R.id.cartItemMinus).performClick()
        waitFor { units("2001") == 1 && text(activity.window.decorView, R.id.tvSummaryTotal) == "$1.490,00" }
    }

    @Test
    fun aSwipedRowLeavesTheCartAndTheLastOneLeavesItEmpty() {
        fill("2001" to 1, "2005" to 3)
        openCart()
        // The list's touch helper hands a finished swipe to its callback.
        val helper = list().getItemDecorationAt(0) as ItemTouchHelper
        // ItemTouchHelper offers no getter for its callback, so reflection reads mCallback;
        // calling onSwiped skips the drag gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        // A left swipe on the row holding that name.
        fun swipe(name: String) = callback.onSwiped(list().getChildViewHolder(row(name)), ItemTouchHelper.LEFT)

        swipe("Arroz grado 1 1 kg")
        // The server drops the rice and the list shrinks to one row.
        waitFor { units("2001") == 0 && rows().size == 1 }
        // The milk line keeps its three units.
        assertEquals(3, units("2005"))

        swipe("Leche entera 1 L")
        // Removing the last line empties the server cart and shows the empty layout.
        waitFor { cart.lines.isEmpty() && visible(R.id.clCartEmpty) }
        assertEquals("Tu carrito está vacío", text(activity.window.decorView, R.id.empty_cart_title))
        // The screen the cart was opened from is told that the cart changed.
        activity.onBackPressed()
        // Back reports RESULT_CART_CHANGED to the screen that opened the cart.
        assertEquals(CartFragment.RESULT_CART_CHANGED, shadowOf(activity).resultCode)
    }

    @Test
    fun clearingTheCartAsksFirstThenEmptiesItAndDropsItsCoupon() {
        fill("2001" to 1, "2005" to 2)
        // The coupon is set on the server cart directly, before the screen reads it.
        cart.coupon = "NORVI10"
        openCart()
        // The coupon takes 10 % of 3.670.
        assertEquals("-$367,00", text(activity.window.decorView, R.id.tvSummaryDiscount))

        // Emptying asks first; nothing is removed yet.
        activity.findViewById<View>(R.id.btnEmptyCart).performClick()
        // One 50 ms step lets the confirmation dialog be added.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        // The dialog is a child of the cart fragment, and single() requires exactly one.
        val dialog = fragment().childFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
        assertEquals("¿Quieres vaciar tu carrito?", text(dialog.requireView(), R.id.tvMessage))
        // btnFirst confirms the emptying.
        dialog.requireView().findViewById<View>(R.id.btnFirst).performClick()

        // Lines and coupon both go, and the empty layout shows.
        waitFor { cart.lines.isEmpty() && cart.coupon.isEmpty() && visible(R.id.clCartEmpty) }
    }

    @Test
    fun thePayButtonOpensTheCheckoutOnceTheCartIsReady() {
        fill("2001" to 2)
        openCart()
        activity.findViewById<View>(R.id.btnPay).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the Intent it returns, so it is kept in next on the first
        // non-null read.
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals("com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity", next!!.component!!.className)
        // The checkout is started with the simulation answer type success.
        assertEquals("success", next!!.getStringExtra("simulationResponseType"))
    }

    @Test
    fun productsTheAddresssStoreCantSellAreShownAndTheCheckoutWaits() {
        // Rice and lentils go in while the C000 store serves the address.
        fill("2001" to 1, "2002" to 2)
        // The user's address is now served by the Ñuñoa store, which has no lentils.
        CommonCacheImpl(SharedPreferencesCommon(app)).setSeller(Seller("C002", "Norvilio Ñuñoa", null, null))
        // The cart opens with the Ñuñoa seller already cached.
        openCart()
        activity.findViewById<View>(R.id.btnPay).performClick()
        // Pay shows a bottom sheet instead of starting the checkout.
        waitFor { fragment().bottomSheet?.isAdded == true }

        // Texts of every Compose node inside the sheet.
        val sheet = semanticsTexts(fragment().bottomSheet!!.requireView())
        // The sheet names what was removed; on failure the message lists all its texts.
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Algunos productos se eliminaron de tu carrito", "Lentejas 1 kg")))
        // Lentils (2002) are gone from the server cart; only rice (2001) remains.
        assertEquals(listOf("2001"), cart.lines.map { it.product.sku })
        // The server cart now belongs to the C002 seller.
        assertEquals("C002", cart.seller)
        // No checkout Intent was started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // The list catches up with the server and shows one row.
        waitFor { rows().size == 1 }
    }

    @Test
    fun aCartTheServiceCantReadShowsWhy() {
        // A key the server never issued, so the shop refuses to read the cart.
        CommonCacheImpl(SharedPreferencesCommon(app)).setSessionKey("expired-session")
        val intent = Intent().setClassName(app, "com.norvilio.reg.spid35app.cart.CartActivity")
        // Built directly and assigned to activity, which waitFor's message needs.
        activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        waitFor { visible(R.id.errorTitle) }
        assertEquals("La sesión expiró", text(activity.window.decorView, R.id.errorTitle))
        // Neither the full nor the empty cart layout shows alongside the error.
        assertTrue(!visible(R.id.clFullCart) && !visible(R.id.clCartEmpty))
    }

    @Test
    fun aFreshProductDetailCountsTheCartTheShopHoldsAndItsIconOpensIt() {
        // The line goes straight into the server cart without the facade, so the detail must read
        // the count from the shop.
        cart.lines += CartLine(server.data.product("2001")!!, 2)
        // The detail opens for the oil, a product not in the cart.
        openDetail("2004")
        // The badge shows 2 for the two rice units held by the shop.
        waitFor { detailCartIcon().texts() == listOf("2") }
        // The icon has no Disabled property, so it can be tapped.
        assertNull(detailCartIcon().config.getOrNull(SemanticsProperties.Disabled))
        detailCartIcon().config[SemanticsActions.OnClick].action!!.invoke()
        // peekNextStartedActivity leaves the Intent in place for the read below.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("com.norvilio.reg.spid35app.cart.CartActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePayButtonDoesNotOpenTheCheckoutOnceTheShopRefusedTheSession() {
        fill("2001" to 2)
        openCart()
        // The shop now refuses the stored session key.
        server.sessions.clear()
        activity.findViewById<View>(R.id.btnPay).performClick()
        // The refusal shows as an error dialog under the cart fragment.
        waitFor { fragment().childFragmentManager.fragments.any { it is ErrorDialogFragment } }
        // One more second of looper time lets the dialog build its view.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val dialog = fragment().childFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single()
        assertEquals("La sesión expiró", text(dialog.requireView(), R.id.tvMessage))
        // No checkout was started after the refusal.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun searchDetailCartAndCheckoutShowTheSameAmounts() {
        // A user who confirmed her age is not shown the detail's loader while the category is
        // checked (its animation never lets the main looper rest).
        cartFacade.setAdultConfirmed(true)
        // Set before the first waitFor, whose failure message reads activity.
        activity = shell
        shell.findViewById<View>(R.id.bottom_item_search).performClick()
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        waitFor { shell.supportFragmentManager.fragments.flatMap { it.all() }.any { it is SearchFragment && it.isResumed } }
        val search = shell.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<SearchFragment>().single()
        // Submitting the query runs the search.
        search.requireView().findViewById<SearchView>(R.id.searchView).setQuery("arroz", true)
        val results = search.requireView().findViewById<RecyclerView>(R.id.rv_product_list)
        // The shown result card whose description is the rice, or null while results are not in.
        fun card() = (0 until results.childCount).map { results.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvDescription).text == "Arroz grado 1 1 kg" }
        // Waits until the card is among the laid-out results.
        waitFor { card() != null }
        // The rice sells at 1.490 instead of 1.690.
        assertEquals("$1.490,00", text(card()!!, R.id.tvPrice))
        // Tapping the card starts the product detail screen.
        card()!!.findViewById<View>(R.id.containerCardProduct).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        // The detail starts from the Intent the search card sent.
        start(shadowOf(app).nextStartedActivity)
        // The add button's text appears once the product has loaded.
        waitFor { composeTexts().contains("Agregar") }
        // The detail shows both the offer price and the list price.
        assertTrue(composeTexts().toString(), composeTexts().containsAll(listOf("$1.490,00", "$1.690,00")))
        // The node whose whole text is Agregar and that has a click action is the add button.
        semanticsNodes(activity.window.decorView).first { it.texts() == listOf("Agregar") && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // One rice unit reaches the server and the badge shows 1.
        waitFor { units("2001") == 1 && detailCartIcon().texts() == listOf("1") }
        detailCartIcon().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        // The cart starts from the Intent the detail icon sent.
        openCart(shadowOf(app).nextStartedActivity)
        assertEquals("$1.490,00", text(row("Arroz grado 1 1 kg"), R.id.cartItemPrice))
        // One unit at 1.490 makes the total 1.490.
        assertEquals("$1.490,00", text(activity.window.decorView, R.id.tvSummaryTotal))
        activity.findViewById<View>(R.id.btnPay).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        // The checkout starts from the Intent sent by pay.
        start(shadowOf(app).nextStartedActivity)
        // Robolectric draws no frames: the checkout's content is laid out after each step while
        // its calls are answered, as a device's frames would.
        val content = (activity as CheckoutAppCompatActivity).binding.composeView
        // Twelve rounds of 200 ms looper time, a forced measure and layout, and a 40 ms sleep.
        repeat(12) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            (content.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
            // Real time lets the checkout's calls be answered between rounds.
            Thread.sleep(40)
        }
        // The list prices, the offer's discount, the first window's shipping and what is paid.
        assertTrue(composeTexts().toString(), composeTexts().containsAll(listOf("$1.690,00", "-$200,00", "$2.990,00", "$4.480,00")))
    }
}
