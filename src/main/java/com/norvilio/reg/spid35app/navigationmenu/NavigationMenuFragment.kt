/*
 * Puts a bottom navigation bar over a ViewPager2 that cannot be swiped, and keeps the two in step
 * through app-wide broadcasts. A tap goes to onNavigationItemSelected. It records
 * navigationOrigin, broadcasts a NAVIGATION_EVENT, sends follow-up NAVIGATION_ACTION commands and
 * moves the pager. Four receivers are registered between onResume and onPause. Through them other
 * screens can move the pager, hide or show the bar, return to the origin, or restyle the
 * cart-dependent tabs. Login state comes from the view model's uiState and decides whether the
 * account tab opens or a login dialog appears. Injection has to run in onViewCreated before the
 * lazily built view model is first read.
 */
package com.norvilio.reg.spid35app.navigationmenu

import analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import base.NavigationMenuHost
import app.cart.api.CartFacade
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.style.extensions.runOnMainThread
import com.google.android.material.bottomnavigation.BottomNavigationView
import core.coreComponent
import databinding.NavigationMenuBinding
import di.DaggerNavigationMenuComponent
import dialog.LoginDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import search.ListType
import search.SearchRequest
import timber.log.Timber
import uievent.NavigationMenuEvent
import uistate.NavigationMenuUiState
import extensions.hide
import extensions.registerReceiver
import extensions.show
import viewmodel.NavigationMenuViewModel

class NavigationMenuFragment : Fragment(), NavigationMenuHost<NavigationMenuUiState> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Tap handling writes flags and a search request here before it moves the pager.
     */
    @Inject
    lateinit var commonCart: CartFacade

    /**
     * Reads viewModelFactory on first access, so nothing may touch viewModel before
     * injectDependencies has run.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NavigationMenuViewModel::class.java]
    }

    /**
     * Each receiver is paired with the filter declared next to it. The action strings must match
     * the senders, and this includes this fragment's own sendNavigate* methods, so it can get its
     * own commands while registered.
     */
    private val navigationReceiver: BroadcastReceiver =
        BottomNavigationBroadcastReceiver()

    private val navigationFilter =
        IntentFilter("com.norvilio.reg.spid35app.action.NAVIGATION_ACTION")

    private val reportNavigationReceiver: BroadcastReceiver =
        ReportNavigationBroadcastReceiver()

    private val reportNavigationFilter =
        IntentFilter("com.norvilio.reg.spid35app.action.REPORT_NAVIGATION_ACTION")

    private val navigateBackFilter =
        IntentFilter("com.norvilio.reg.spid35app.action.NAVIGATE_BACK_BOTTOM_MENU")

    private val navigateBackReceiver: BroadcastReceiver =
        BottomNavigationBackBroadcastReceiver()

    private val cartStateFilter =
        IntentFilter("com.norvilio.reg.spid35app.action.CART_STATE_CHANGED_EVENT")

    private val cartStateReceiver: BroadcastReceiver =
        CartStateBroadcastReceiver()

    /**
     * Only renderUiStates changes this. It stays false until a LoggedIn state arrives, so an
     * account tap before that shows the login dialog.
     */
    private var isLoggedIn = false

    private lateinit var viewBinding: NavigationMenuBinding
    /**
     * Null until onViewCreated runs, which is why every use goes through a safe call.
     */
    var viewPager: ViewPager2? = null
        private set
    /**
     * The receivers and updateBottomNavigation read these without checks. That works because
     * receivers are registered in onResume, after onViewCreated has set them.
     */
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var bottomNavigationContainer: CardView

    /**
     * The pager position the user last left. It is rewritten only when moving to a different
     * position, and it is read by the back receiver and put into each NAVIGATION_EVENT.
     */
    private var navigationOrigin = 0
    /**
     * The last origin other than categories (position 1). It is used only to tell the cart whether
     * categories was opened from home.
     */
    private var previousPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = NavigationMenuBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Releases the adapter built against viewLifecycleOwner so the destroyed view does not
        // hold it; onViewCreated builds a new one.
        viewBinding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        requireActivity().apply {
            // Must mirror onResume one for one. Unregistering a receiver that is not registered
            // throws IllegalArgumentException.
            unregisterReceiver(navigationReceiver)
            unregisterReceiver(navigateBackReceiver)
            unregisterReceiver(cartStateReceiver)
            unregisterReceiver(reportNavigationReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume. Any login state that results reaches renderUiStates through the
        // observer set in onViewCreated.
        sendViewEvent(NavigationMenuEvent.Resumed)
        requireActivity().apply {
            registerReceiver(this, navigationReceiver, navigationFilter)
            registerReceiver(this, navigateBackReceiver, navigateBackFilter)
            registerReceiver(this, cartStateReceiver, cartStateFilter)
            registerReceiver(this, reportNavigationReceiver, reportNavigationFilter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because observeUiStates below is the first read of the lazy viewModel, which
        // needs the injected factory.
        injectDependencies()
        viewPager = viewBinding.viewPager
        bottomNavigationView = viewBinding.bottomNav
        bottomNavigationContainer = viewBinding.bottomNavContainer
        observeUiStates()
        // With swiping off, pages change only through setCurrentItem calls in this class, so
        // navigationOrigin tracks every move.
        viewPager?.isUserInputEnabled = false
        viewPager?.adapter = BottomNavigationFragmentStateAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        bottomNavigationView.setOnNavigationItemSelectedListener {
            onNavigationItemSelected(
                it
            )
        }
    }

    private fun onNavigationItemSelected(
        item: MenuItem,
    ): Boolean {
        // Set on every tap, before any branch, including a logged-out account tap.
        commonCart.setFromBottomMenu(true)
        // Origin is updated only when the tapped item's menu index differs from the current page.
        // Example: on page 3, tapping the item at index 1 sets origin to 3, while re-tapping the
        // item at index 3 keeps the old origin. menuPosition returns -1 for an unknown item, which
        // never matches.
        if (viewPager?.currentItem != menuPosition(item)) {
            navigationOrigin = viewPager?.currentItem ?: 0
        }
        // The destination here is the menu item id, not a position. The event is sent before the
        // branch, so even a refused account tap is announced.
        sendNavigationEvent(navigationOrigin, item.itemId, null)
        when (item.itemId) {
            // Home menu item
            R.id.bottom_item_home -> {
                // Home sends destination 5, an orders reload and destination 6 before moving to
                // page 0. Commands 5 and 6 are not primary destinations, so the fragment's own
                // receiver does not move the pager for them.
                sendNavigateToHome()
                sendOrdersHomeReload()
                sendNavigateToSearch()
                viewPager?.setCurrentItem(0, false)
                item.isChecked = !item.isChecked
                analyticsLogger.logMenuOption("Inicio")
                return true
            }

            // Categories menu item
            R.id.bottom_item_categories -> {
                // Example: coming from home (origin 0) sets previousPosition to 0, so
                // setCategoriesFromHome gets true. An origin of 1 leaves the earlier value in
                // place.
                if (navigationOrigin != 1)
                    previousPosition = navigationOrigin

                commonCart.setCategoriesFromHome(previousPosition == 0)

                commonCart.setSearchRequest(
                    SearchRequest(
                        listType = ListType.CATEGORIES_LIST
                    )
                )
                viewPager?.setCurrentItem(1, false)
                sendNavigateToCategories()
                sendNavigateToSearch()
                analyticsLogger.logMenuOption("Categorías")
                return true
            }

            // Offers menu item
            R.id.bottom_item_offers -> {
                // Offers is page 3 and moves the pager before sending its commands. Home moves the
                // pager after sending its commands.
                viewPager?.setCurrentItem(3, false)
                sendNavigateToHome()
                sendNavigateToSearch()
                analyticsLogger.logMenuOption("Ofertas")
                return true
            }

            // Search menu item
            R.id.bottom_item_search -> {
                // Re-tapping search while already on page 2 only asks for the keyboard. It does
                // not move the pager or log anything.
                if (viewPager?.currentItem == 2)
                    sendNavigateToSearch(true)
                else {
                    sendNavigateToHome()
                    viewPager?.setCurrentItem(2, false)
                    analyticsLogger.logMenuOption("Buscar")
                }
                return true
            }

            // Account menu item
            else -> {
                analyticsLogger.logMenuOption("Cuenta")
                // Returning false tells BottomNavigationView not to select the account item, so
                // the highlight stays on the current tab while the dialog shows.
                return if (isLoggedIn) {
                    sendNavigateToHome()
                    sendNavigateToSearch()
                    viewPager?.setCurrentItem(4, false)
                    true
                } else {
                    showLoginDialog(
                        R.string.account_not_logged_dialog_failure,
                        NavigationMenuHost.isLogDumpEnabled()
                    )
                    false
                }
            }
        }
    }

    /**
     * Gives the item's index in the menu, or -1. Callers compare it with pager positions, which
     * assumes menu order matches page order.
     */
    private fun menuPosition(item: MenuItem): Int {
        val menu = bottomNavigationView.menu
        return (0 until menu.size()).firstOrNull { menu.getItem(it).itemId == item.itemId } ?: -1
    }

    /**
     * Destination 1 is a primary destination. If the fragment's own receiver gets this broadcast,
     * it checks item 1 and sends a second NAVIGATION_EVENT, this time with position 1 as the
     * destination.
     */
    private fun sendNavigateToCategories() {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        intent.putExtra(
            "navigationDestination",
            1
        )
        requireActivity().sendBroadcast(intent)
    }

    private fun sendNavigateToHome() {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        intent.putExtra(
            "navigationDestination",
            5
        )
        requireActivity().sendBroadcast(intent)
    }

    private fun sendOrdersHomeReload() {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.ORDERS_HOME_RELOAD"
        requireActivity().sendBroadcast(intent)
    }

    private fun sendViewEvent(event: NavigationMenuEvent) {
        viewModel.onEvent(event)
    }

    /**
     * showKeyboard is true only when search is re-tapped on its own page.
     */
    private fun sendNavigateToSearch(showKeyboard: Boolean = false) {
        val intent = Intent()
        intent.action = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        intent.putExtra(
            "navigationDestination",
            6
        )
        intent.putExtra(
            "showKeyboard",
            showKeyboard
        )
        requireActivity().sendBroadcast(intent)
    }

    private fun sendNavigationEvent(
        origin: Int,
        destination: Int,
        fromExtras: Bundle?,
    ) {
        // The destination is either a menu item id or a pager position
        val isOfferDestination =
            destination == R.id.bottom_item_offers || destination == 3
        val isSearchDestination =
            destination == R.id.bottom_item_search || destination == 2
        // The adapter is told on every event whether the move started from page 0.
        viewPager?.adapter?.apply {
            (this as BottomNavigationFragmentStateAdapter).updateFromHome(
                origin == 0
            )
        }
        val intent = Intent().apply {
            action = "com.norvilio.reg.spid35app.action.NAVIGATION_EVENT"
            putExtra("navigationOrigin", origin)
            putExtra(
                "navigationDestination",
                destination
            )
            putExtra(
                "isOfferDestination",
                isOfferDestination
            )
            putExtra(
                "isSearchDestination",
                isSearchDestination
            )
        }
        // These extras are copied last, so same-named keys from the incoming intent replace the
        // values put above.
        fromExtras?.apply {
            intent.putExtras(this)
        }
        // A failed broadcast is only logged, so navigation carries on without the event.
        try {
            requireActivity().sendBroadcast(intent)
        } catch (exception: Exception) {
            Timber.d(exception)
        }
    }

    private fun setMenuItemIcon(menuItem: MenuItem, resId: Int) {
        menuItem.icon = ContextCompat.getDrawable(requireContext(), resId)
    }

    /**
     * Restyles the cart-dependent tabs. The updateBottomNav extra reuses the stored flag;
     * otherwise the flag is first read from the intent.
     */
    inner class CartStateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("com.norvilio.reg.spid35app.extra.updateBottomNav", false)) {
                updateBottomNavigation(isCartEnabled)
            } else {
                // A missing cartEnable extra counts as enabled, and the value is stored in the
                // companion for later restyles.
                isCartEnabled =
                    intent.getBooleanExtra("com.norvilio.reg.spid35app.extra.cartEnable", true)
                updateBottomNavigation(isCartEnabled)
            }
        }
    }

    /**
     * The colour span covers the whole title, from 0 to its length.
     */
    private fun setMenuItemTitle(menuItem: MenuItem, resId: Int, colorId: Int) {
        val title = SpannableString(resources.getString(resId))
        title.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), colorId)),
            0,
            title.length,
            0
        )
        menuItem.title = title
    }

    private fun injectDependencies() {
        DaggerNavigationMenuComponent.factory().create(coreComponent()).inject(this)
    }

    companion object {
        /**
         * Shared by all instances and kept across view recreation. It starts false, so a restyle
         * that runs before any cart broadcast uses the disabled look.
         */
        var isCartEnabled = false
    }

    /**
     * Re-checks the log-dump setting even though the button is only offered when it was enabled.
     */
    private fun onLogDumpButtonPressed(dialog: DialogFragment) {
        dialog.dismiss()
        if (NavigationMenuHost.isLogDumpEnabled()) {
            // The lookup runs on the IO dispatcher, so the toast for a null result has to be
            // posted back through runOnMainThread.
            GlobalScope.launch(Dispatchers.IO) {
                getDeepLinkUri()?.let { deeplink ->
                    startActivity(createDeepLinkIntent(deeplink))
                } ?: runOnMainThread { showNoZipFileToast() }
            }
        }
    }

    inner class BottomNavigationBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without this extra is read as destination 0. It then updates the
            // connection flag to false or the given value and moves the pager to page 0.
            val navigationOptionDestination = intent.getIntExtra(
                "navigationDestination",
                0
            )
            if (navigationOptionDestination == 2) {
                val orderBy = intent.getStringExtra("orderBy")
                val isFromBanner =
                    intent.getBooleanExtra("isFromBanner", false)
                val isFromOffers =
                    intent.getBooleanExtra("isFromOffers", false)

                // The adapter gets orderBy, banner and offers flags only together with a search
                // text; without searchText they are dropped.
                intent.getStringExtra("searchText")?.let { searchText ->
                    (viewPager?.adapter as BottomNavigationFragmentStateAdapter).updateSearchText(
                        searchText
                    )
                    (viewPager?.adapter as BottomNavigationFragmentStateAdapter).updateOrderBy(
                        orderBy
                    )
                    (viewPager?.adapter as BottomNavigationFragmentStateAdapter).updateFromBanner(
                        isFromBanner
                    )
                    (viewPager?.adapter as BottomNavigationFragmentStateAdapter).updateFromOffers(
                        isFromOffers
                    )
                }
            }
            if (navigationOptionDestination == 0) {
                val hasConnection = intent.getBooleanExtra(
                    "internetConnection",
                    false
                )
                (viewPager?.adapter as BottomNavigationFragmentStateAdapter).updateInternetConnection(
                    hasConnection
                )
            }
            // 8 and 9 only hide or show the bar, and isPrimaryDestination keeps them from moving
            // the pager.
            when (navigationOptionDestination) {
                8 -> {
                    bottomNavigationView.hide()
                    bottomNavigationContainer.hide()
                }
                9 -> {
                    bottomNavigationView.show()
                    bottomNavigationContainer.show()
                }
            }
            // A primary destination is used directly as both the pager position and the menu
            // index. It must therefore be within the menu's size, or getItem throws.
            if (isPrimaryDestination(navigationOptionDestination)) {
                if (viewPager?.currentItem != navigationOptionDestination) {
                    navigationOrigin = viewPager?.currentItem ?: 0
                }
                viewPager?.setCurrentItem(navigationOptionDestination, false)
                bottomNavigationView.menu.getItem(navigationOptionDestination).isChecked = true
                sendNavigationEvent(
                    navigationOrigin,
                    navigationOptionDestination,
                    intent.extras
                )
            }
        }
    }

    // Destinations that are commands rather than pager positions
    private fun isPrimaryDestination(destination: Int): Boolean =
        destination != 5 && destination != 6 && destination != 9 && destination != 8 && destination != 11

    /**
     * Returns to the recorded origin without updating it and without sending a NAVIGATION_EVENT,
     * so a second back goes to the same page.
     */
    inner class BottomNavigationBackBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewPager?.setCurrentItem(navigationOrigin, false)
            bottomNavigationView.menu.getItem(navigationOrigin).isChecked = true
        }
    }

    inner class ReportNavigationBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Destinations 0 to 3 each restyle with the stored cart flag. The default -1 and any
            // other value do nothing.
            when (intent.getIntExtra(
                "navigationDestination",
                -1
            )) {
                0 -> {
                    updateBottomNavigation()
                }
                1 -> {
                    updateBottomNavigation()
                }
                2 -> {
                    updateBottomNavigation()
                }
                3 -> {
                    updateBottomNavigation()
                }
            }
        }
    }

    /**
     * cartEnabled overrides the stored flag when given. Only categories, search and offers are
     * changed; home and account keep their look and clickability.
     */
    private fun updateBottomNavigation(
        cartEnabled: Boolean? = null,
    ) {
        val isCartEnabled = cartEnabled ?: NavigationMenuFragment.isCartEnabled
        // The views are found by menu item id and exist only while the fragment has a view;
        // otherwise the safe calls skip them.
        view?.findViewById<View>(R.id.bottom_item_categories)?.isClickable = isCartEnabled
        view?.findViewById<View>(R.id.bottom_item_categories)?.isClickable = isCartEnabled
        view?.findViewById<View>(R.id.bottom_item_search)?.isClickable = isCartEnabled
        view?.findViewById<View>(R.id.bottom_item_offers)?.isClickable = isCartEnabled
        val menu = bottomNavigationView.menu
        val categoriesButton =
            menu.findItem(R.id.bottom_item_categories)
        val searchButton = menu.findItem(R.id.bottom_item_search)
        val offersButton = menu.findItem(R.id.bottom_item_offers)
        if (isCartEnabled) {
            applyEnabledStyle(
                categoriesButton,
                R.string.menu_categories,
                R.drawable.ic_menu_categories_selector
            )
            applyEnabledStyle(
                searchButton,
                R.string.menu_search,
                R.drawable.ic_menu_search
            )
            applyEnabledStyle(
                offersButton,
                R.string.menu_offers,
                R.drawable.ic_menu_offers
            )
        } else {
            applyDisabledStyle(
                categoriesButton,
                R.string.menu_categories,
                R.drawable.ic_menu_categories_selector_soft
            )
            applyDisabledStyle(
                searchButton,
                R.string.menu_search,
                R.drawable.ic_menu_search_soft
            )
            applyDisabledStyle(
                offersButton,
                R.string.menu_offers,
                R.drawable.ic_menu_offers_soft
            )
        }
    }

    /**
     * Uses context, which may be null once the fragment is detached, because it is called from a
     * callback posted off the IO thread.
     */
    private fun showNoZipFileToast() {
        Toast.makeText(
            context,
            this@NavigationMenuFragment.getString(R.string.no_zip_file_generated),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Example: with categories checked, its title turns red_cherry, and when unchecked it turns
     * gray_dark. The icon is set the same way in both cases.
     */
    private fun applyEnabledStyle(menuItem: MenuItem, titleRes: Int, iconRes: Int) {
        if (menuItem.isChecked) {
            setMenuItemTitle(menuItem, titleRes, R.color.red_cherry)
        } else {
            setMenuItemTitle(menuItem, titleRes, R.color.gray_dark)
        }
        setMenuItemIcon(menuItem, iconRes)
    }

    /**
     * Disabled tabs use gray_filter whether checked or not, with the soft icon variant passed in
     * by the caller.
     */
    private fun applyDisabledStyle(menuItem: MenuItem, titleRes: Int, iconRes: Int) {
        setMenuItemTitle(menuItem, titleRes, R.color.gray_filter)
        setMenuItemIcon(menuItem, iconRes)
    }

    /**
     * Tied to viewLifecycleOwner, so states stop arriving when the view is destroyed and resume
     * with the new view.
     */
    private fun observeUiStates() {
        viewModel.uiState
            .observe(viewLifecycleOwner, ::renderUiStates)
    }

    /**
     * Only sets isLoggedIn. The account branch of onNavigationItemSelected reads it on the next
     * tap.
     */
    override fun renderUiStates(uiState: NavigationMenuUiState) {
        when (uiState) {
            is NavigationMenuUiState.LoggedIn -> {
                isLoggedIn = true
            }
            is NavigationMenuUiState.LoggedOut -> {
                isLoggedIn = false
            }
        }
    }

    private fun showLoginDialog(messageId: Int, showLogDump: Boolean) {
        // The fourth callback is null unless log dump is enabled, so the dialog gets a log-dump
        // action only in that case.
        LoginDialog
            .newInstance(
                getString(messageId),
                getString(R.string.text_button_log_in),
                getString(R.string.welcome_create_account),
                getString(R.string.cancel),
                { dialog -> openLoginScreen(dialog) },
                { dialog -> openRegisterScreen(dialog) },
                { dialog -> dialog.dismiss() },
                if (showLogDump) ({ dialog: DialogFragment -> onLogDumpButtonPressed(dialog) }) else null
            )
            .showDialog(parentFragmentManager)
    }

    /**
     * Dismisses the dialog, starts FullLoginActivity with the toLogin flag, then finishes the host
     * activity so back does not return here.
     */
    private fun openLoginScreen(dialog: DialogFragment) {
        dialog.dismiss()
        val intent = Intent()
        val data = Bundle().apply {
            putBoolean("com.norvilio.reg.spid35app.extra.toLogin", true)
        }
        intent.apply {
            this.putExtras(data)
            context?.let {
                this.setClassName(it, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity")
            }
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Same as openLoginScreen, except it passes the toRegister flag.
     */
    private fun openRegisterScreen(dialog: DialogFragment) {
        dialog.dismiss()
        val intent = Intent()
        val data = Bundle().apply {
            putBoolean("com.norvilio.reg.spid35app.extra.toRegister", true)
        }
        intent.apply {
            this.putExtras(data)
            context?.let {
                this.setClassName(it, "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity")
            }
        }
        startActivity(intent)
        requireActivity().finish()
    }

}
