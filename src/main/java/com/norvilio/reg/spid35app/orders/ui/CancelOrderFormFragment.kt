/*
 * Shows the cancel form for the order id in its arguments and drives it through
 * CancelOrderFormViewModel. On a fresh view it asks the view model for the user, whose data fills
 * only the fields that are still empty. Send builds the request from the trimmed fields and hands
 * it to the view model. Each rendered state enables or disables send and shows the outcome. On
 * success, the fragment posts RESULT_KEY before popping back.
 */
package com.norvilio.reg.spid35app.orders.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.order.state2.CancelOrderState
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.orders.di.DaggerOrdersComponent
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.orders.viewmodel.CancelOrderFormViewModel
import core.coreComponent
import service.OrderService

/**
 * Asks the shop to cancel an order: the user's name, email and phone (filled in from their
 * account) and why they cancel. Once the shop has cancelled it, the order detail below is told
 * (RESULT_KEY) and shown again.
 */
class CancelOrderFormFragment : Fragment() {

    // Written by CancelOrderFormFragmentInjector.
    lateinit var cancelService: OrderService
    /**
     * Must be set by the injector before viewModel is first read, because the lazy view model is
     * created with it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[CancelOrderFormViewModel::class.java] }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the fields are set before any later callback reads
        // them.
        DaggerOrdersComponent.factory().create(coreComponent()).cancelOrderFormInjector().injectMembers(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cancel_order_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing id becomes an empty string.
        val orderId = requireArguments().getString(OrderDetailFragment.EXTRA_ORDER_ID).orEmpty()
        view.findViewById<TextView>(R.id.tv_cancel_order_text).text = getString(R.string.cancel_order_form_text, orderId)
        view.findViewById<View>(R.id.btn_skip).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.btn_send).setOnClickListener {
            val body = CancelOrderFormBody(orderId, text(view, R.id.et_full_name), text(view, R.id.et_email),
                text(view, R.id.et_phone), text(view, R.id.et_observations))
            // When isComplete fails, the hint switches to the missing-fields text; send is called
            // after the hint is set.
            val complete = CancelOrderFormViewModel.isComplete(body)
            view.findViewById<TextView>(R.id.tv_required_fields_text)
                .setText(if (complete) R.string.cancel_order_required_fields else R.string.cancel_order_missing_fields)
            viewModel.send(body)
        }
        viewModel.getState().observe(viewLifecycleOwner) { state -> render(view, state) }
        // Only a new view loads the user. After recreation, the retained view model's LiveData
        // hands the observer its last state instead.
        if (savedInstanceState == null) viewModel.loadUser()
    }

    private fun render(view: View, state: CancelOrderState) {
        // Every state except CancelLoading enables send, so a request in flight can't be sent
        // again from this button.
        view.findViewById<View>(R.id.btn_send).isEnabled = state != CancelOrderState.CancelLoading
        when (state) {
            is CancelOrderState.UserState2.Success -> {
                val user = state.fullUserModel
                // Joins the first and last name with a space and drops a null part, so a null last
                // name leaves just the first name.
                fill(view, R.id.et_full_name, listOfNotNull(user.firstName, user.lastName).joinToString(" "))
                fill(view, R.id.et_email, user.email.orEmpty())
                fill(view, R.id.et_phone, user.phone.orEmpty())
            }
            CancelOrderState.CancelOrderResult.CancelOrderCancelled -> {
                // Posted before popping back; the detail calls refresh when it receives this key.
                setFragmentResult(RESULT_KEY, Bundle())
                findNavController().popBackStack()
            }
            is CancelOrderState.CancelOrderResult.Error ->
                view.findViewById<TextView>(R.id.tv_required_fields_text).setText(
                    if (state.errorCode == NOT_CANCELLABLE) R.string.cant_cancel_order_title else R.string.err_key_general
                )
            else -> Unit
        }
    }

    private fun fill(view: View, id: Int, value: String) {
        val field = view.findViewById<EditText>(id)
        // Leaves in place any text the user typed or the system restored.
        if (field.text.isEmpty()) field.setText(value)
    }

    private fun text(view: View, id: Int): String = view.findViewById<EditText>(id).text.toString().trim()

    companion object {
        const val RESULT_KEY = "cancelOrderForm"
        // Compared with the error code to choose the can't-cancel text over the general error.
        private const val NOT_CANCELLABLE = "order_not_cancellable"
    }
}
