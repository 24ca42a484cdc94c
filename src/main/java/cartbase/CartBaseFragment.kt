package cartbase

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cart.api.CartFacade
import extensions.registerReceiver
import javax.inject.Inject
import keyboard.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import orderstatus.OrderStatusView
import orderstatus.OrderStatusViewModel

/**
 * The base of the screens with the cart in their header (search, product lists). It holds the
 * cart service, follows the navigation broadcasts of the bottom menu (onSearchBroadcast,
 * onNavigationBroadcast) and the cart's state, handles back (onBackPressed), and keeps the
 * header's delivery promise label and window text up to date while the screen is shown.
 */
abstract class CartBaseFragment : Fragment(), CoroutineScope {

    @Inject
    lateinit var cartFacade: CartFacade

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val handler = Handler(Looper.getMainLooper())
    private val receivers = mutableListOf<BroadcastReceiver>()
    private var orderStatusView: OrderStatusView? = null
    private var deliveryWindowView: AppCompatTextView? = null

    /** Handles back only while this screen is resumed, not as an off-screen page of the menu. */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
    }

    override fun onPause() {
        backCallback.isEnabled = false
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun viewModelFactory(): ViewModelProvider.Factory = factory

    /**
     * Back leaves the screen.
     */
    open fun onBackPressed() = closeScreen()

    /**
     * A search asked from the menu or a banner (action NAVIGATION_ACTION).
     */
    open fun onSearchBroadcast(context: Context, intent: Intent) {}

    /**
     * The menu moved between its screens (action NAVIGATION_EVENT).
     */
    open fun onNavigationBroadcast(context: Context, intent: Intent) {}

    /**
     * Where the screen hands its header views to setOrderStatusLabel, observeOrderStatus and
     * setDeliveryWindowView.
     */
    open fun setupOrderStatusViews() {}

    open fun setupHeader() {
        setupOrderStatusViews()
    }

    fun runOnUi(block: () -> Unit) {
        activity?.runOnUiThread(block)
    }

    fun runOnUiDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }

    fun showLoginRequiredMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the keyboard on the focused view, with the InputMethodManager show flags.
     */
    fun openKeyboard(activity: Activity, flags: Int) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, flags)
    }

    fun showKeyboard(activity: Activity) = KeyboardUtils.showKeyboard(activity)

    fun hideKeyboard() = KeyboardUtils.hideKeyboard(activity)

    /**
     * The number of products in the cart changed; a screen with a cart icon shows it there.
     */
    open fun updateCartBadge(count: Int) {}

    /**
     * Goes back to the home tab of the menu.
     */
    fun navigateBack() = navigateTo(HOME)

    /**
     * Moves the menu to a tab (0 home, 1 categories, 2 search, 3 offers, 4 account).
     */
    fun navigateTo(destination: Int) {
        context?.sendBroadcast(Intent(ACTION_NAVIGATION).putExtra(EXTRA_DESTINATION, destination).setPackage(context?.packageName))
    }

    fun closeScreen() {
        activity?.finish()
    }

    /**
     * Whether the menu opened this screen from the home tab: the argument FROM_HOME of the menu's
     * page, which hosts the screen's navigation host.
     */
    fun isOpenedFromHome(): Boolean = parentFragment?.parentFragment?.arguments?.getBoolean(FROM_HOME, false) ?: false

    fun registerNavigationReceiver() {
        register(ACTION_NAVIGATION_EVENT) { context, intent -> onNavigationBroadcast(context, intent) }
        register(ACTION_NAVIGATION) { context, intent -> onSearchBroadcast(context, intent) }
    }

    /**
     * Follows the cart's state: the badge and the delivery promise are shown again when it
     * changes.
     */
    fun registerCartReceiver() {
        register(ACTION_CART_STATE_CHANGED) { _, _ ->
            updateCartBadge(cartFacade.getItemCount())
            showDeliveryInfo()
        }
    }

    fun unregisterReceivers() {
        receivers.forEach { receiver -> context?.unregisterReceiver(receiver) }
        receivers.clear()
    }

    fun startOrderStatusUpdates() {
        showDeliveryInfo()
    }

    fun stopOrderStatusUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    fun setOrderStatusLabel(orderStatusView: OrderStatusView) {
        this.orderStatusView = orderStatusView
    }

    /**
     * Shows in the label the delivery promise for the cart (OrderStatusViewModel, from the
     * screen's factory), as it changes with the cart.
     */
    fun observeOrderStatus(orderStatusView: OrderStatusView) {
        orderStatusView.initView()
        ViewModelProvider(this, factory)[OrderStatusViewModel::class.java].getDisplayPromise()
            .observe(viewLifecycleOwner) { promise -> orderStatusView.setDeliveryTime(0, promise.promisedTime, false) }
    }

    fun setDeliveryWindowView(deliveryWindowView: AppCompatTextView) {
        this.deliveryWindowView = deliveryWindowView
    }

    /**
     * Writes the cart's chosen delivery window in the header.
     */
    fun showDeliveryInfo() {
        if (!::cartFacade.isInitialized) return
        val window = cartFacade.getSelectedDeliveryWindow().formattedTimeWindow.orEmpty()
        deliveryWindowView?.text = window
    }

    private fun register(action: String, onReceive: (Context, Intent) -> Unit) {
        val context = context ?: return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive(context, intent)
        }
        registerReceiver(context, receiver, IntentFilter(action))
        receivers += receiver
    }

    companion object {
        const val FROM_HOME = "isFromHome"
        private const val HOME = 0
        private const val ACTION_NAVIGATION = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        private const val ACTION_NAVIGATION_EVENT = "com.norvilio.reg.spid35app.action.NAVIGATION_EVENT"
        private const val ACTION_CART_STATE_CHANGED = "com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT"
        private const val EXTRA_DESTINATION = "navigationDestination"
    }
}
