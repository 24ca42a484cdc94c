/*
 * Runs a checkout screen whose body is a Compose layout, while the header, notification banner,
 * dialogs and bottom sheets are classic views and fragments owned by the activity. onCreate
 * injects dependencies, reads the launch extras and passes them, along with the activity's
 * callbacks, into CheckoutLayout. The bank account and payments screens are started for results
 * under request codes 1200 and 2000. onActivityResult sends those results back into Compose state
 * through lambdas that are assigned during composition, or parks a payment method until the first
 * composition reads it. The remaining callbacks hide the shared loading dialog before showing
 * their own dialog, sheet or timed banner, or open other screens by class name.
 */
package com.norvilio.reg.spid35app.checkout.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import checkout.CheckoutViewModel
import com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.BottomPopUp
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheet
import com.google.gson.reflect.TypeToken
import databinding.ActivityCheckoutBinding
import di.DaggerCheckoutComponent
import errordialog.ErrorDialogFragment as ErrorDialog
import errordialog.DialogCallback as ErrorDialogListener
import events.CheckoutEvent
import infodialog.InfoDialog
import json.JsonHelper as JsonConverter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import messagedialog.MessageDialog
import notification.NotificationType
import model.OrderRequest
import resources.R
import resultdialog.ResultDialog
import javax.inject.Inject

class CheckoutAppCompatActivity : BaseActivity() {

    /**
     * Inflated in onCreate. The header and notification callbacks later read their views from it,
     * so none of them may run before onCreate.
     */
    lateinit var binding: ActivityCheckoutBinding

    /**
     * The lazy viewModel delegate reads this factory on first access. That first access comes
     * after the inject call in onCreate, which fills this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * One injected loading dialog shared by the whole screen. Every dialog, banner and result path
     * hides it before showing its own UI.
     */
    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Each sheet is kept in a field so that its own content can dismiss it. Opening a new sheet
     * replaces the reference to the previous one.
     */
    private var discountsBottomSheet: ComposeBottomSheet? = null
    private var minimumBottomSheet: ComposeBottomSheet? = null

    private var resultDialog: ResultDialog? = null

    private var infoDialog: InfoDialog? = null

    private var errorDialog: ErrorDialog? = null
    /**
     * Kept so the delayed logout in showBlacklistedDialog can be handed this dialog.
     */
    private var blacklistDialog: MessageDialog? = null

    /**
     * Assigned on each composition. onActivityResult checks isInitialized first, because a result
     * can arrive before the first composition has run.
     */
    private lateinit var setBankAccount: (Boolean) -> Unit
    private val viewModel: CheckoutViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application object must implement CoreComponentProvider, otherwise this cast throws.
        val coreComponent = (applicationContext as CoreComponentProvider).provideCoreComponent()
        // Fills every @Inject field. It must run before the composition or any callback touches
        // viewModel, loadingDialogFragment or analyticsLogger.
        DaggerCheckoutComponent.factory().create(coreComponent).inject(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.background_alternative)
        // Dark status bar icons, chosen to suit the light background colour set on the line above.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding = ActivityCheckoutBinding.inflate(LayoutInflater.from(this))

        // These defaults stay in place when the intent carries no extras at all; each getter also
        // falls back to the same value when its own key is missing.
        var simulationResponseType = ""
        var isStoreClosed = false
        var storeOpeningTime = ""
        var minimumAmount = 0f
        var minimumAmountForFreeShipping = 0f
        var minimumAmountForFreeShippingMessage = ""
        var isPrimeUser = false
        intent.extras?.let { extras ->
            simulationResponseType = extras.getString("simulationResponseType", "")
            isStoreClosed = extras.getBoolean("isStoreClosed", false)
            storeOpeningTime = extras.getString("storeOpeningTime", "")
            minimumAmount = extras.getFloat("minimumAmount", 0f)
            minimumAmountForFreeShipping = extras.getFloat("minimumAmountForFreeShipping", 0f)
            minimumAmountForFreeShippingMessage =
                extras.getString("minimumAmountForFreeShippingMessage", "")
            isPrimeUser = extras.getBoolean("isPrimeUser", false)
        }

        binding.composeView.setContent {
            Box {
                // The promise shows "35" until promiseTime first emits.
                var promiseTime by remember { mutableStateOf("35") }
                viewModel.promiseTime.observe(this@CheckoutAppCompatActivity) { promiseTime = it }

                // Seeded from pendingPaymentMethod, so a payment result that arrived before this
                // first composition is the one shown.
                var paymentMethod by remember { mutableStateOf<OrderRequest?>(pendingPaymentMethod) }
                // Reassigned on every recomposition so that onActivityResult always writes into
                // the current paymentMethod state.
                onChangePaymentMethodListener = { paymentMethod = it }
                // Mirrored on each composition so navigateToPayments opens the payments screen on
                // the card currently selected.
                selectedCardId = paymentMethod?.cardId

                val slaWindows by viewModel.slaWindows.observeAsState(emptyList())

                var hasBankAccount by remember { mutableStateOf(false) }
                setBankAccount = { hasBankAccount = it }

                // The arguments are positional, so their order must match CheckoutLayout's
                // parameter list exactly. The fixed literals ({}, { _, _, _ -> false }, false, ""
                // and null) fill the slots this activity gives no value for.
                CheckoutLayout(
                    viewModel.uiStates,
                    viewModel::processIntent,
                    this@CheckoutAppCompatActivity::navigateToLocation,
                    this@CheckoutAppCompatActivity::navigateToPayments,
                    this@CheckoutAppCompatActivity::navigateToBankAccount,
                    paymentMethod,
                    { paymentMethod = it },
                    promiseTime,
                    this@CheckoutAppCompatActivity::showDiscountsDetail,
                    {},
                    { _, _, _ -> false },
                    this@CheckoutAppCompatActivity::showAddDeliveryError,
                    { showErrorDialog(getString(R.string.error_message_general_checkout)) },
                    this@CheckoutAppCompatActivity::showMinimumNotExceeded,
                    this@CheckoutAppCompatActivity::showCardAddSuccessNotification,
                    this@CheckoutAppCompatActivity::showCardAddErrorNotification,
                    this@CheckoutAppCompatActivity::updateHeaderViews,
                    this@CheckoutAppCompatActivity::showLoadingDialog,
                    this@CheckoutAppCompatActivity::dismissLoadingDialog,
                    this@CheckoutAppCompatActivity::showResultDialog,
                    this@CheckoutAppCompatActivity::showInfoDialog,
                    this@CheckoutAppCompatActivity::showBlacklistedDialog,
                    this@CheckoutAppCompatActivity::showErrorDialog,
                    binding.header.ibBackButton,
                    { finish() },
                    this@CheckoutAppCompatActivity::startOrderDetail,
                    simulationResponseType,
                    isStoreClosed,
                    false,
                    "",
                    storeOpeningTime,
                    slaWindows,
                    minimumAmount,
                    minimumAmountForFreeShipping,
                    minimumAmountForFreeShippingMessage,
                    null,
                    analyticsLogger,
                    null,
                    setBankAccount,
                    isPrimeUser,
                    this@CheckoutAppCompatActivity::navigateToTerms
                )
            }
        }
        // The root view, which includes the header and notification views used by the callbacks,
        // is attached only after the Compose content has been set.
        setContentView(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // These request codes match the ones passed in navigateToBankAccount (1200) and
        // navigateToPayments (2000).
        when (requestCode) {
            1200 -> {
                // RESULT_ACCOUNT_UPDATED counts as success alongside RESULT_OK. Any other result leaves
                // the bank account state unchanged, and so does one that comes before the first
                // composition; the card list then reads it from the shop.
                if ((resultCode == RESULT_OK || resultCode == BankAccountActivity.RESULT_ACCOUNT_UPDATED) && ::setBankAccount.isInitialized) {
                    setBankAccount(true)
                }
            }
            2000 -> {
                // A result with no intent or no extras returns here and leaves the payment method
                // untouched.
                val extras = data?.extras ?: return
                // Null until the first composition has assigned the listener.
                val listener =
                    if (::onChangePaymentMethodListener.isInitialized) onChangePaymentMethodListener else null
                var paymentDomain: OrderRequest? = null
                // A result whose extras lack this key keeps paymentDomain null. The listener still
                // receives it. For example, a result with no "paymentMethodSelected" leads to
                // listener(null), which sets paymentMethod to null and clears the selection.
                if (extras.getString("paymentMethodSelected") != null) {
                    extras.getString("paymentMethodSelected")?.run {
                        // The TypeToken keeps the generic type at runtime so the JSON is parsed as
                        // OrderRequest.
                        val type = object : TypeToken<OrderRequest>() {}.type
                        paymentDomain = JsonConverter.fromJson<OrderRequest>(this, type)
                    }
                }
                if (listener != null) {
                    listener(paymentDomain)
                } else {
                    // The remember initialiser reads this value when the first composition runs.
                    pendingPaymentMethod = paymentDomain
                }
            }
        }
    }

    lateinit var onChangePaymentMethodListener: (OrderRequest?) -> Unit

    /** The card the checkout pays with, which the payments screen starts on. */
    private var selectedCardId: String? = null

    /** A payment method result that arrived before the first composition. */
    private var pendingPaymentMethod: OrderRequest? = null

    /**
     * Hides the loading dialog and shows a blacklist message with no button label. After 5000 ms
     * it logs the user out and moves to the splash screen. The coroutine is tied to
     * lifecycleScope, so it is cancelled if the activity is destroyed before the delay ends.
     */
    private fun showBlacklistedDialog() {
        runOnUiThread {

            loadingDialogFragment.hideLoading()

            blacklistDialog = MessageDialog.newInstance(
                message = getString(R.string.user_blacklisted),
                buttonLabel = null
            )
            blacklistDialog?.apply {
                setImage(R.drawable.bolsa_4)

                showDialog(supportFragmentManager)
            }
            // Blacklisted users are logged out after a short delay
            lifecycleScope.launch {
                delay(5000L)
                logoutAndNavigateToSplash(blacklistDialog)
            }
        }
    }

    /**
     * Only hiding the loading dialog and showing the result dialog are posted to the UI thread;
     * the dialog itself is built on the calling thread. The left action runs only when
     * hasTwoOptions is true, and the sixth constructor argument is an empty action.
     */
    private fun showResultDialog(
        message: Int,
        buttonText: String,
        title: String,
        mainButtonAction: () -> Unit,
        leftButtonAction: () -> Unit,
        hasTwoOptions: Boolean
    ) {
        runOnUiThread {
            loadingDialogFragment.hideLoading()
        }
        resultDialog = ResultDialog.newInstance(
            message,
            buttonText,
            title,
            { mainButtonAction() },
            { leftButtonAction() },
            {},
            hasTwoOptions
        )
        runOnUiThread {
            resultDialog?.showDialog(supportFragmentManager)
        }
    }

    /**
     * Unlike the other dialog callbacks, this one does not use runOnUiThread, so it runs entirely
     * on the caller's thread. The error dialog's single button dismisses the dialog that is stored
     * in errorDialog.
     */
    private fun showErrorDialog(message: String) {
        loadingDialogFragment.hideLoading()
        errorDialog = ErrorDialog.newInstance(
            getString(R.string.err_key_general),
            getString(R.string.err_key_general_btn),
            message,
            object : ErrorDialogListener {
                override fun onButtonClicked() {
                    errorDialog?.dismiss()
                }
            }
        )
        errorDialog?.apply {
            showDialog(supportFragmentManager)
        }
    }

    /**
     * Posted to the UI thread, so callers may invoke it from any thread.
     */
    private fun showLoadingDialog() {
        runOnUiThread {
            loadingDialogFragment.showLoading(supportFragmentManager)
        }
    }

    /**
     * Shows at most one info dialog at a time. Calls made while one is open are ignored, because
     * infoDialog is cleared only when its listener dismisses the dialog; after that, the next call
     * can show a new one.
     */
    private fun showInfoDialog(
        label: String,
        description: String,
        btnLabel: String,
        contactLabel: String
    ) {
        runOnUiThread { loadingDialogFragment.hideLoading() }

        if (infoDialog == null) {
            infoDialog = InfoDialog.newInstance(
                label,
                description,
                btnLabel,
                contactLabel
            ).apply {
                setListener {
                    dismiss()
                    infoDialog = null
                }
                showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * The discounts by product, the coupon's and the total, in a sheet that closes from its
     * button.
     */
    private fun showDiscountsDetail(discounts: List<DiscountRow>, couponDiscount: String, totalDiscount: String) {
        // The sheet is shown under the "discounts" tag. Its close action reads the field at click
        // time, so it dismisses the sheet that is currently stored.
        discountsBottomSheet = ComposeBottomSheet.newInstance {
            BottomSheetDiscountsDetail(discounts, couponDiscount, totalDiscount) { discountsBottomSheet?.dismiss() }
        }.also { it.show(supportFragmentManager, "discounts") }
    }

    /**
     * What is still missing for the minimum purchase, in a sheet that closes from its button.
     */
    private fun showMinimumNotExceeded(title: String, body: String, button: String) {
        // Shown under the "minimum" tag. The closing pattern is the same as in
        // showDiscountsDetail.
        minimumBottomSheet = ComposeBottomSheet.newInstance {
            BottomPopUp(title, body, button) { minimumBottomSheet?.dismiss() }
        }.also { it.show(supportFragmentManager, "minimum") }
    }

    /**
     * The delivery could not be saved: the dialog offers to try another time.
     */
    private fun showAddDeliveryError(onRetry: () -> Unit) {
        // onRetry becomes the main button action. With hasTwoOptions false, the empty left action
        // is never offered.
        showResultDialog(
            R.string.error_message_general_checkout,
            getString(R.string.change_hour),
            getString(R.string.cart_message_button_products_deleted_cart),
            onRetry,
            {},
            false
        )
    }

    private fun dismissLoadingDialog() {
        runOnUiThread { loadingDialogFragment.hideLoading() }
    }

    /**
     * Logs the user out through the view model and sends the Logout event before starting the
     * splash screen. finish() then removes checkout from the back stack.
     */
    private fun logoutAndNavigateToSplash(dialog: DialogFragment?) {
        viewModel.logout()
        viewModel.sendEvent(CheckoutEvent.Logout)
        val intent = Intent().apply {
            setClassName(
                this@CheckoutAppCompatActivity,
                "com.norvilio.reg.spid35app.splash.SplashActivity"
            )
        }
        startActivity(intent)
        finish()
    }

    /**
     * Called from the Compose layout to keep the classic header in sync. The back button is gone,
     * not just invisible, when isButtonVisible is false.
     */
    private fun updateHeaderViews(
        addressName: String,
        isButtonVisible: Boolean,
        isModifyAddressVisible: Boolean
    ) {
        binding.header.modifyAddressContainer.isVisible = isModifyAddressVisible
        binding.header.ibBackButton.isGone = !isButtonVisible
        binding.header.tvAddressName.text = addressName
    }

    /**
     * Sends NavigateOut before leaving. Each user field becomes a null extra when fullUserModel is
     * null. The result comes back under 1200, where RESULT_OK or RESULT_ACCOUNT_UPDATED marks the
     * bank account as present.
     */
    private fun navigateToBankAccount(fullUserModel: FullUserModel?) {
        viewModel.sendEvent(CheckoutEvent.NavigateOut)
        val intent = Intent().apply {
            putExtra("firstName", fullUserModel?.firstName)
            putExtra("lastName", fullUserModel?.lastName)
            putExtra("email", fullUserModel?.email)
            putExtra("com.norvilio.reg.spid35app.bundleKey.document", fullUserModel?.document)
            putExtra("com.norvilio.reg.spid35app.bundleKey.id", fullUserModel?.id)
            putExtra("isFromAddingDebitAccount", false)
            putExtra("isFromAlertMessage", true)
            setClassName(
                this@CheckoutAppCompatActivity,
                "com.norvilio.reg.spid35app.bankaccount.ui.BankAccountActivity"
            )
        }

        startActivityForResult(intent, 1200)
    }

    /**
     * Started without a result request, so nothing returns to onActivityResult from this screen.
     * The "fromCheckout" flag is set in the extras bundle.
     */
    private fun navigateToLocation() {
        val intent = Intent().apply {
            putExtras(
                Bundle().apply {
                    putBoolean("com.norvilio.reg.spid35app.extra.comingFromHome", false)
                    putBoolean("fromCheckout", true)

                }
            )
            setClassName(
                this@CheckoutAppCompatActivity,
                "com.norvilio.reg.spid35app.location.LocationActivity"
            )
        }
        startActivity(intent)
    }

    /**
     * Passes selectedCardId so the payments screen opens on the current card. The chosen method
     * comes back as JSON under request code 2000.
     */
    private fun navigateToPayments(fullUserModel: FullUserModel?) {

        viewModel.sendEvent(CheckoutEvent.NavigateOut)
        val intent = Intent().apply {
            putExtra("firstName", fullUserModel?.firstName)
            putExtra("lastName", fullUserModel?.lastName)
            putExtra("email", fullUserModel?.email)
            putExtra("com.norvilio.reg.spid35app.bundleKey.document", fullUserModel?.document)
            putExtra("com.norvilio.reg.spid35app.bundleKey.id", fullUserModel?.id)
            putExtra("com.norvilio.reg.spid35app.bundleKey.cardId", selectedCardId)
            setClassName(
                this@CheckoutAppCompatActivity,
                "com.norvilio.reg.spid35app.payments.ui.PaymentsActivity"
            )
        }

        startActivityForResult(intent, 2000)
    }

    /**
     * Opens the terms screen with "terms" as the terms-or-privacy extra and waits for no result.
     */
    private fun navigateToTerms() {
        val intent = Intent().apply {
            putExtra("com.norvilio.reg.spid35app.extra.termsOrPrivacy", "terms")
            setClassName(
                this@CheckoutAppCompatActivity,
                "com.norvilio.reg.spid35app.terms.TermsAndConsActivity"
            )
        }
        startActivity(intent)
    }

    /**
     * Clears the banner and inflates it again, fills it as a card error and shows it. A 3000 ms
     * CountDownTimer then hides it. With a 1000 ms interval, onTick fires but does nothing, so
     * only onFinish matters.
     */
    private fun showCardAddErrorNotification(message: String) {

            runOnUiThread { loadingDialogFragment.hideLoading() }

            binding.notificationView.run { removeAllViews(); inflateLayout() }
            binding.notificationView.showTypedNotification(
                NotificationType.CARD_ADD_ERROR,
                message
            )
            runOnUiThread {
                binding.notificationView.showNotification()
            }

            object : CountDownTimer(3000L, 1000L) {

                override fun onFinish() {
                    runOnUiThread { binding.notificationView.hideNotification() }
                }

                override fun onTick(p0: Long) {
                }

            }.start()

    }


    /**
     * Same flow as showCardAddErrorNotification but with the success type. The banner also
     * disappears after 3000 ms.
     */
    private fun showCardAddSuccessNotification(message: String) {

            runOnUiThread { loadingDialogFragment.hideLoading() }

            binding.notificationView.run { removeAllViews(); inflateLayout() }
            binding.notificationView.showTypedNotification(
                NotificationType.CARD_ADD_SUCCESS,
                message
            )
            runOnUiThread {
                binding.notificationView.showNotification()
            }

            object : CountDownTimer(3000L, 1000L) {

                override fun onFinish() {
                    runOnUiThread { binding.notificationView.hideNotification() }
                }

                override fun onTick(p0: Long) {
                }
            }.start()

    }

    /**
     * Clears the cart before opening the order detail. finish() means back navigation does not
     * return to the emptied checkout.
     */
    private fun startOrderDetail(orderId: String) {
        viewModel.clearCart()
        // An id without "-01" anywhere in it gets the suffix. For example, "5521" becomes
        // "5521-01", while "5521-01" is passed on unchanged.
        val orderIdWithSuffix = if (!orderId.contains("-01")) "$orderId-01" else orderId
        val intent = Intent().apply {
            setClassName(this@CheckoutAppCompatActivity, "com.norvilio.reg.spid35app.orders.OrderDetailActivity")
            putExtra("com.norvilio.reg.spid35app.extra.orderId", orderIdWithSuffix)
            putExtra("com.norvilio.reg.spid35app.extra.isFromCheckout", true)
            putExtra("com.norvilio.reg.spid35app.extra.isOrderInCourse", true)
        }
        startActivity(intent)
        finish()
    }

}
