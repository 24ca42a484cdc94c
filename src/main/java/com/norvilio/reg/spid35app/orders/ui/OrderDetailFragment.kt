/*
 * Renders one order from OrderDetailViewModel, which it starts with the order id and in-course
 * flag from its arguments. It also resumes and pauses the view model along with the fragment. Two
 * LiveData streams drive the screen. The detail state toggles the loading shimmer, the error text
 * and the bound order. The action state answers a tap on cancel by opening the cancel form or the
 * contact sheet. The form's RESULT_KEY makes the view model refresh. Back finishes the activity,
 * and for an order opened from checkout it first opens the main screen.
 */
package com.norvilio.reg.spid35app.orders.ui

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.order.state.OrderActionState
import app.order.state2.OrderDetailState
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.remoteconfig.RemoteConfig
import com.norvilio.reg.spid35app.domain.usecase.seller.GetSellerLocalUseCase
import com.norvilio.reg.spid35app.orders.di.DaggerOrdersComponent
import com.norvilio.reg.spid35app.orders.viewmodel.OrderDetailViewModel
import com.norvilio.reg.spid35app.style.uicomponent.orderTrackingComponent.OrderTrackingComponentViewImpl
import core.coreComponent
import extensions.formatDate
import pricing.PriceFormatter
import service.OrderService

/**
 * One order as the shop has it: its number, date and state, its products and total. While the
 * order is in course it shows how far it has gone and follows it (OrderDetailViewModel's poll);
 * until the store starts picking it, it can be cancelled through the cancel form, and after that
 * the can't-cancel sheet says whom to call. Its arguments are the extras of OrderDetailActivity.
 */
class OrderDetailFragment : Fragment() {

    // Written by OrderDetailFragmentInjector.
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var remoteConfig: RemoteConfig
    lateinit var getSellerLocalUseCase: GetSellerLocalUseCase
    lateinit var priceFormatter: PriceFormatter
    lateinit var orderService: OrderService
    lateinit var stringProvider: PriceFormatter
    /**
     * Set by the injector. The lazy initialiser of viewModel reads it, so nothing may touch
     * viewModel before onAttach.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[OrderDetailViewModel::class.java] }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so every lateinit field is set before onViewCreated runs.
        DaggerOrdersComponent.factory().create(coreComponent()).orderDetailInjector().injectMembers(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Binds the tracking view's layout before any state reaches updateStatus through bind.
        view.findViewById<OrderTrackingComponentViewImpl>(R.id.orderTrackingComponent).inflateBinding()
        view.findViewById<View>(R.id.btnCancelOrder).setOnClickListener { viewModel.cancelOrder() }
        viewModel.getDetailState().observe(viewLifecycleOwner) { state -> render(view, state) }
        viewModel.getActionState().observe(viewLifecycleOwner) { state -> onCancel(view, state) }
        // Fires when the cancel form posts RESULT_KEY after a successful cancel.
        setFragmentResultListener(CancelOrderFormFragment.RESULT_KEY) { _, _ -> viewModel.refresh() }
        // Tied to the view's lifecycle, so the callback goes away with the view and is not stacked
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close(args.getBoolean(EXTRA_FROM_CHECKOUT))
        })
        // Called on every view creation; a missing id becomes an empty string and a missing flag
        // becomes false.
        viewModel.start(args.getString(EXTRA_ORDER_ID).orEmpty(), args.getBoolean(EXTRA_IN_COURSE))
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        // The view model is paused while the fragment is out of the foreground and resumed again
        // in onResume.
        viewModel.pause()
        super.onPause()
    }

    private fun render(view: View, state: OrderDetailState) {
        // Each state sets the shimmer and the error text, so the shimmer shows only while loading
        // and the error only on Error. Any other state hides both.
        view.findViewById<View>(R.id.shimmerOrderDetail).visibility =
            if (state == OrderDetailState.OrderDetailErrorState.OrderDetailLoading) View.VISIBLE else View.GONE
        val error = view.findViewById<TextView>(R.id.tvEmptyMssg)
        error.visibility = if (state is OrderDetailState.OrderDetailErrorState.Error) View.VISIBLE else View.GONE
        if (state is OrderDetailState.GetOrderDetailSuccessfulState) bind(view, state.orderDetail)
    }

    /** The shop gives the order's amounts in currency units. */
    private fun bind(view: View, order: OrderDetail) {
        val country = getString(R.string.country_iso)
        view.findViewById<View>(R.id.lytScrollOrder).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvOrderNumber).text = getString(R.string.order_number) + order.orderId
        view.findViewById<TextView>(R.id.tvOrderDate).text = order.creationDate?.let { formatDate(it) }.orEmpty()
        view.findViewById<TextView>(R.id.tvOrderMapStatusLabel).text = statusTitle(order.status)
        val tracking = view.findViewById<OrderTrackingComponentViewImpl>(R.id.orderTrackingComponent)
        // A finished order hides the tracking bar here and the cancel button below. updateStatus
        // receives only the status, with empty strings for its other two arguments.
        tracking.visibility = if (order.isFinished()) View.GONE else View.VISIBLE
        if (!order.isFinished()) tracking.updateStatus(order.status, "", "")
        val products = view.findViewById<LinearLayout>(R.id.lytProducts)
        // Cleared first so each successful state rebuilds the product rows instead of appending to
        // them.
        products.removeAllViews()
        order.products.forEach { product ->
            val row = layoutInflater.inflate(R.layout.order_product_item, products, false)
            row.findViewById<TextView>(R.id.tvProductName).text = product.title
            row.findViewById<TextView>(R.id.tvQuantityProduct).text = getString(R.string.order_product_quantity, product.quantity)
            row.findViewById<TextView>(R.id.tv_product_normal_price).text =
                stringProvider.format((product.sellingPrice ?: product.listPrice) * product.quantity, country)
            products.addView(row)
        }
        view.findViewById<TextView>(R.id.tvTotalPrice).text = priceFormatter.format(order.value, country)
        view.findViewById<View>(R.id.btnCancelOrder).visibility = if (order.isFinished()) View.GONE else View.VISIBLE
    }

    /**
     * Because the when is used as an expression, it must cover every OrderTrackingStatus value, so
     * a new enum value needs a branch here.
     */
    private fun statusTitle(status: OrderTrackingStatus): String = getString(
        when (status) {
            OrderTrackingStatus.PENDING -> R.string.orders_in_course_cell_pending_title2_with_icon
            OrderTrackingStatus.CREATED -> R.string.orders_in_course_cell_created_title
            OrderTrackingStatus.PICKING -> R.string.orders_in_course_cell_picking_title
            OrderTrackingStatus.INVOICE -> R.string.orders_in_course_cell_invoice_title
            OrderTrackingStatus.SHIPPING -> R.string.orders_in_course_cell_shipping_title
            OrderTrackingStatus.COMPLETED -> R.string.orders_in_course_cell_complete_title
            OrderTrackingStatus.CANCELED -> R.string.order_canceled_title
        }
    )

    /** Opens the cancel form, or shows the sheet of an order that can't be cancelled any more. */
    private fun onCancel(view: View, state: OrderActionState) {
        val sheet = view.findViewById<ComposeView>(R.id.bottom_container)
        // Hidden first on every action state, so only Error leaves the sheet on screen.
        sheet.visibility = View.GONE
        when (state) {
            is OrderActionState.CancelOrderResult.Success -> {
                // Reported before navigating, because coming back recreates this view and LiveData
                // hands a new observer its latest value.
                viewModel.cancelHandled()
                findNavController().navigate(
                    R.id.action_orderDetailFragment_to_cancelOrderFormFragment,
                    bundleOf(EXTRA_ORDER_ID to state.cancelOrderForm.orderId)
                )
            }
            is OrderActionState.CancelOrderResult.Error -> {
                // The contacts are read from the view model when the error arrives and passed into
                // the sheet.
                val contacts = viewModel.contacts()
                sheet.visibility = View.VISIBLE
                sheet.setContent {
                    OrderCancellationBottomSheetDialog(contacts.phone, contacts.email) { viewModel.dismissCancel() }
                }
            }
            else -> Unit
        }
    }

    /** Back from a just-placed order goes to the main screen, not to the checkout left behind. */
    private fun close(fromCheckout: Boolean) {
        if (fromCheckout) {
            // CLEAR_TOP with NEW_TASK brings the main activity forward and removes the activities
            // above it in its task.
            startActivity(
                Intent().setClassName(requireContext(), MAIN_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Runs in both cases, so back always finishes the order activity.
        requireActivity().finish()
    }

    companion object {
        /**
         * This key also carries the id into the cancel form's arguments.
         */
        const val EXTRA_ORDER_ID = "com.norvilio.reg.spid35app.extra.orderId"
        const val EXTRA_FROM_CHECKOUT = "com.norvilio.reg.spid35app.extra.isFromCheckout"
        const val EXTRA_IN_COURSE = "com.norvilio.reg.spid35app.extra.isOrderInCourse"
        /**
         * Named as a string; setClassName resolves it against the current context's package.
         */
        private const val MAIN_ACTIVITY = "com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity"
    }
}
