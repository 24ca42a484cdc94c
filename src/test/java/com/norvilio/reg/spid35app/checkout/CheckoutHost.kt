package com.norvilio.reg.spid35app.checkout

import android.content.Intent
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.ViewModelProvider
import checkout.CheckoutViewModel
import com.norvilio.reg.spid35app.checkout.ui.CheckoutAppCompatActivity
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsNodes
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import preferences.SharedPreferencesCommon
import seller.Seller
import stubs.shop.CartLine
import stubs.shop.ShopServer
import stubs.shop.newSession
import java.util.concurrent.TimeUnit

/**
 * Starts the checkout as the cart would, by its Intent, against the shop's stand-in: the user
 * signed in with four packs of rice (on offer) and a bottle of olive oil (cheaper with the
 * store's card) in the cart and a delivery address served in 90 minutes, the app's base URL on
 * the stand-in.
 */
class CheckoutHost(val server: ShopServer = ShopServer(), extras: Intent.() -> Unit = {}) {

    val activity: CheckoutAppCompatActivity

    init {
        val url = server.start(0)
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, url).commit()
        val user = server.data.user
        CommonCacheImpl(SharedPreferencesCommon(app)).apply {
            setSessionKey(server.newSession())
            setConsumerKey("spid35app-consumer")
            setFullUser(FullUserModel(user.id, user.id, user.firstName, user.lastName, user.email, user.phone, "DNI",
                "30111222", true, true, true, null, false, false, null))
            setDefaultAddress(Address("a-1", "Buenos Aires", "Ciudad Autónoma de Buenos Aires", "ARG", "Avenida Corrientes",
                "1234", "San Nicolás", "Piso 3 B", "", null, AddressType.HOME, "Camila Rojas", "C1043AAZ", "Casa"))
            setSeller(Seller("C000", "Norvilio Pudahuel", "delivery", listOf(Promise(90, 0, 99, "", ""))))
        }
        val cart = server.data.cart("of-${user.id}")
        cart.lines += CartLine(server.data.product("2001")!!, 4)
        cart.lines += CartLine(server.data.product("2004")!!, 1)
        val intent = Intent(app, CheckoutAppCompatActivity::class.java).apply(extras)
        activity = Robolectric.buildActivity(CheckoutAppCompatActivity::class.java, intent).setup().get()
        settle()
    }

    /** The screen's view model, as the activity has it. */
    val viewModel: CheckoutViewModel
        get() = ViewModelProvider(activity, activity.viewModelFactory)[CheckoutViewModel::class.java]

    /**
     * Runs the main looper while the calls to the stand-in are answered, laying the Compose content
     * out after each step as a device's frames would (Robolectric draws no frames).
     */
    fun settle(steps: Int = 12) {
        repeat(steps) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            (activity.binding.composeView.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            Thread.sleep(40)
        }
    }

    fun nodes(): List<SemanticsNode> = semanticsNodes(activity.window.decorView)

    /** The texts the screen shows, those typed in its fields included. */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun node(text: String): SemanticsNode = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        listOfNotNull(takeIf { config.getOrNull(SemanticsActions.OnClick) != null }) + children.flatMap { it.clickables() }

    /** Taps the clickable node that shows the text (its index-th showing), or holds the node that does. */
    fun click(text: String, index: Int = 0) {
        var node: SemanticsNode? = nodes().filter { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }[index]
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.click()
    }

    /** Taps the first clickable beside the text in its row (a checkbox, an icon). */
    fun clickBeside(text: String) {
        var node = node(text)
        while (node.parent!!.clickables().isEmpty()) node = node.parent!!
        node.parent!!.clickables().first().click()
    }

    /** Taps the last clickable beside the text in its row. */
    fun clickLastBeside(text: String) {
        var node = node(text)
        while (node.parent!!.clickables().isEmpty()) node = node.parent!!
        node.parent!!.clickables().last().click()
    }

    /** Focuses the index-th text field of the screen and types the text into it. */
    fun type(index: Int, text: String) {
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        settle(2)
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        settle(2)
    }

    /** Touches the text at the first letter of phrase, as a finger would. */
    fun touch(text: String, phrase: String) {
        val node = node(text)
        val layout = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layout)
        val box = layout.first().getBoundingBox(text.indexOf(phrase))
        val at = IntArray(2).also { activity.binding.composeView.getLocationInWindow(it) }
        val x = at[0] + node.boundsInRoot.left + box.center.x
        val y = at[1] + node.boundsInRoot.top + box.center.y
        val view = activity.window.decorView
        val time = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50)) {
            val event = MotionEvent.obtain(time, at, action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            view.dispatchTouchEvent(event)
            settle(1)
        }
        settle()
    }
}
