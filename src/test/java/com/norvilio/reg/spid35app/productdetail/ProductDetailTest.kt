package com.norvilio.reg.spid35app.productdetail

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsNodes
import host.StartApp
import productdetail.viewmodel.ProductDetailViewModel
import productintents.ProductDetailIntent
import productview.ProductViewType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesCommon
import routes.ProductDetailRoute
import stubs.shop.ShopServer
import stubs.shop.newSession
import java.util.concurrent.TimeUnit

/**
 * The product detail as the product lists open it, against the shop's REST stand-in, for the
 * signed-in user of the store that serves her address.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    private val server = ShopServer()
    private lateinit var core: CoreComponent
    lateinit var activity: FragmentActivity
    private val cart get() = server.data.cart("of-${server.data.user.id}")

    @Before
    fun signIn() = runBlocking {
        StartApp.launch(server)
        core = (RuntimeEnvironment.getApplication() as CoreComponentProvider).provideCoreComponent()
        val repository = core.repository()
        repository.setSessionKey(server.newSession())
        CommonCacheImpl(SharedPreferencesCommon(RuntimeEnvironment.getApplication())).setFullUser(
            FullUserModel("u-100", "u-100", "Camila", "Rojas", null, null, null, null, true, true, true, null, null, null, null)
        )
        repository.saveSeller(repository.fetchSeller("", SellerRequestBody("01310-100", null, null), "", "").data!!)
    }

    @After
    fun stop() = server.stop()

    /**
     * Opens the product as the product lists do: its model, as Gson, in the extras. A user who
     * confirmed her age is not shown the loader while the category is checked (its animation
     * never lets the test's main looper rest).
     */
    fun open(sku: String, adultConfirmed: Boolean = true) {
        core.cartFacade().setAdultConfirmed(adultConfirmed)
        val product = runBlocking { core.repository().fetchProductBySku("C000", sku) }.data!!.products!!.first()
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ProductDetailRoute.className())
            .putExtra(ProductDetailFragment.PRODUCT_KEY, Gson().toJson(product.toProductModel()))
        activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        waitFor { viewModel().product.value != null && texts().isNotEmpty() }
    }

    /** Lets the main thread and the calls in flight run until condition holds. */
    fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(30)
        }
        throw AssertionError("not reached; the screen shows ${texts()}")
    }

    private fun nodes(root: View = activity.window.decorView): List<SemanticsNode> = semanticsNodes(root)

    fun texts(root: View = activity.window.decorView): List<String> =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
    }

    /** Taps what shows text. */
    fun tap(text: String, root: View = activity.window.decorView) {
        waitFor { texts(root).contains(text) }
        var node: SemanticsNode? = nodes(root).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        click(node!!)
    }

    /** Taps the plus (last) or the minus (first) button of the stepper that shows quantity. */
    fun step(quantity: String, plus: Boolean) {
        val label = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == quantity } }
        val buttons = label.parent!!.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        click(if (plus) buttons.last() else buttons.first())
    }

    fun quantityInCart(sku: String): Int = cart.lines.firstOrNull { it.product.sku == sku }?.quantity ?: 0

    @Test
    fun showsTheProductWithItsImagesPricePromotionAndDescription() {
        open("2004")
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Olivares", "Aceite de oliva 500 ml", "Con tarjeta Norvilio", "1/2", "Agregar")))
        // The price is the catalog's, in the store's currency.
        assertTrue(shown.toString(), shown.contains("$5.490,00"))
        // The description is HTML in a text view.
        assertTrue(StartApp.texts(activity.window.decorView).contains("Extra virgen."))
        waitFor { server.requests.any { it.startsWith("GET /images/2004-1.png") } }
    }

    @Test
    fun addsAndRemovesUnitsThroughTheCart() {
        open("2001")
        tap("Agregar")
        waitFor { quantityInCart("2001") == 1 && texts().contains("1") }
        step("1", plus = true)
        waitFor { quantityInCart("2001") == 2 && texts().contains("2") }
        step("2", plus = false)
        waitFor { quantityInCart("2001") == 1 && texts().contains("1") }
        step("1", plus = false)
        waitFor { quantityInCart("2001") == 0 && texts().contains("Agregar") }
    }

    @Test
    fun theCartLimitStopsThePlusButton() {
        open("2003")
        tap("Agregar")
        for (quantity in 1..5) {
            waitFor { quantityInCart("2003") == quantity && texts().contains("$quantity") }
            step("$quantity", plus = true)
        }
        // Six is the product's limit: the card says so and one more is not sent.
        waitFor { quantityInCart("2003") == 6 && texts().contains("Quedan 6 unidades disponibles") }
        step("6", plus = true)
        waitFor { texts().contains("6") }
        assertEquals(6, quantityInCart("2003"))
    }

    @Test
    fun anAdultCategoryAsksTheUserToConfirmFirst() {
        open("2009", adultConfirmed = false)
        val fragment = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)[ProductDetailViewModel::class.java]
        tap("Agregar")
        // Wines are sold to adults only: the screen asks, and nothing is added yet.
        waitFor { viewModel.adultConfirmation.value?.first == true }
        assertEquals(0, quantityInCart("2009"))
        // What the dialog's button sends once the box is ticked.
        viewModel.onIntent(ProductDetailIntent.ConfirmAdult(true, viewModel.adultConfirmation.value!!.second!!))
        waitFor { quantityInCart("2009") == 1 && viewModel.adultConfirmation.value?.first == false }
    }

    @Test
    fun theDeliveryPromiseShowsWhenTheCartChangesTier() {
        open("2001")
        tap("Agregar")
        // 1 to 10 units arrive in 90 minutes.
        waitFor { texts().contains("Llega en 90 minutos") }
    }

    @Test
    fun aSharedProductLinkOpensTheProductItNames() {
        core.cartFacade().setAdultConfirmed(true)
        val app = RuntimeEnvironment.getApplication()
        // The link as the share button builds it, tapped in another app: the system finds the
        // screen through the manifest.
        val link = Uri.parse(app.getString(R.string.base_url_deeplink)).buildUpon()
            .appendQueryParameter("url", "2004").appendQueryParameter("url_target", "_product").build()
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        intent.setClassName(target.packageName, target.name)
        activity = Robolectric.buildActivity(Class.forName(target.name).asSubclass(FragmentActivity::class.java), intent).setup().get()
        waitFor { texts().containsAll(listOf("Aceite de oliva 500 ml", "$5.490,00")) }
    }

    // The rules the jobs rest on.

    private fun viewModel(): ProductDetailViewModel {
        val fragment = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        return ViewModelProvider(fragment, fragment.viewModelFactory)[ProductDetailViewModel::class.java]
    }

    @Test
    fun anOutOfStockProductIsGrayWithoutPricesAndOffersSimilarOnes() {
        open("2006")
        assertEquals(ProductViewType.ProductViewTypeGrayscale, viewModel().product.value!!.productViewType)
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Sin stock", "Ver similares", "Leche descremada 1 L")))
        assertFalse(shown.toString(), shown.any { it.startsWith("$") } || shown.contains("Agregar"))
    }

    @Test
    fun thePromiseIsToldWhenTheCartCrossesIntoAnotherTier() {
        runBlocking { core.cartFacade().loadCartDetail() }
        core.cartFacade().addProduct(ProductAddedModel("2005", "", "", 0f, 0f), quantity = 10)
        waitFor { quantityInCart("2005") == 10 }
        open("2005")
        // 10 units already arrive in 90 minutes: nothing is told until the tier changes.
        waitFor { texts().contains("10") }
        assertFalse(texts().any { it.startsWith("Llega") || it.startsWith("Con más") })
        step("10", plus = true)
        waitFor { texts().contains("Con más productos llega en 2 horas") }
        step("11", plus = false)
        waitFor { texts().contains("Vuelve a llegar en 90 minutos") }
    }

    @Test
    fun pendingAndUnavailableItemsExpireAfterThreeSeconds() {
        open("2004")
        val viewModel = viewModel()
        // An item waiting for the cart can't be added to.
        viewModel.matches(CartListenerType.Coupon.Edited("2004"))
        viewModel.matches(CartListenerType.Cart.Changed)
        waitFor { viewModel.product.value!!.productViewType == ProductViewType.ProductViewTypeDefault(true) }
        Thread.sleep(3100)
        shadowOf(Looper.getMainLooper()).idleFor(4100, TimeUnit.MILLISECONDS)
        waitFor { viewModel.product.value!!.productViewType == ProductViewType.ProductViewTypeDefault(false) }

        // The store has 3 of this oil: the cart service keeps 3 of the 4 asked and says so.
        core.cartFacade().addProduct(ProductAddedModel("2004", "", "", 0f, 0f), quantity = 4)
        waitFor { viewModel.product.value!!.productViewType == ProductViewType.ItemQuantityViewType(false, 3) }
        assertEquals(3, quantityInCart("2004"))
        assertTrue(texts().contains("Quedan 3 unidades disponibles"))
        Thread.sleep(3100)
        shadowOf(Looper.getMainLooper()).idleFor(4100, TimeUnit.MILLISECONDS)
        waitFor { viewModel.product.value!!.productViewType == ProductViewType.AvailableQuantityViewType(3, true) }
    }
}
