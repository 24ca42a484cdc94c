/*
 * A base fragment that listens for a store schedule broadcast while registered. For each event it
 * updates the home flag or notifies the subclass, then clears the cart. Subclasses call
 * registerNotifyReceiver and unregisterNotifyReceiver, and the receiverRegistered flag stops
 * either call from acting twice in a row. Showing a dialog logs the cart out before the base
 * handling runs.
 */
package com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.DialogFragment
import app.cart.api.CartFacade
import extensions.registerReceiver
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import javax.inject.Inject
import usecase.SetIsHomeDeprecatedUseCase

abstract class NotifyAlarmBaseFragment : BaseFragment() {

    @Inject
    lateinit var commonCart: CartFacade

    @Inject
    lateinit var setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase

    private var receiverRegistered = false
    private val notifyEventReceiver = NotifyEventReceiver()
    private val intentFilter = IntentFilter("com.norvilio.reg.spid35app.action.STORE_SCHEDULE_EVENT")
    private var scheduleState = "None"

    /**
     * The receiver is an inner class so that onReceive can call handleScheduleEvent on this
     * fragment instance.
     */
    inner class NotifyEventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleScheduleEvent(intent)
        }
    }

    protected open fun onScheduleClosed() {
        // Subclasses can override this method
    }

    /**
     * The extra falls back to -1 when it is absent. Code 3 calls the use case with true and code 4
     * calls onScheduleClosed. Any other value does neither, but the cart is cleared for every
     * event.
     */
    protected fun handleScheduleEvent(intent: Intent) {
        // Event codes carried by the store schedule broadcast
        when (intent.getIntExtra("com.norvilio.reg.spid35app.extra.STORE_SCHEDULE", -1)) {
            3 -> setIsHomeDeprecatedUseCase(true)
            4 -> onScheduleClosed()
        }
        commonCart.clearCart()
    }

    override fun onDialogShown(dialog: DialogFragment) {
        commonCart.logoutCart()
        super.onDialogShown(dialog)
    }

    /**
     * The receiver is registered only when it is not already registered, but the cart is cleared
     * on every call.
     */
    protected fun registerNotifyReceiver() {
        if (!receiverRegistered) {
            registerReceiver(requireActivity(), notifyEventReceiver, intentFilter)
        }
        receiverRegistered = true

        commonCart.clearCart()
    }

    /**
     * The flag guards this call because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    protected fun unregisterNotifyReceiver() {
        if (receiverRegistered) {
            requireActivity().unregisterReceiver(notifyEventReceiver)
        }
        receiverRegistered = false
    }
}
