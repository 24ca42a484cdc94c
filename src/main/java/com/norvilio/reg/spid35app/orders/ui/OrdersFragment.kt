/*
 * Dagger fills the fields in onAttach, before any view exists. onViewCreated then gets the view
 * model through the injected factory and feeds its paging flow to a paging adapter on the list.
 * The adapter's load states drive the refresh spinner and the empty or error layout. A swipe
 * refreshes through the adapter, and a row tap passes the order id to the detail screen.
 */
package com.norvilio.reg.spid35app.orders.ui

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.orders.di.DaggerOrdersComponent
import com.norvilio.reg.spid35app.orders.viewmodel.OrdersViewModel
import core.coreComponent
import extensions.formatDate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pricing.PriceFormatter
import service.OrderService

/**
 * The user's order history (delivered and cancelled orders), a page of the shop's at a time; a
 * tap opens the order's detail. An empty history or a failed page says so in place of the list.
 */
class OrdersFragment : Fragment() {

    // Written by OrdersFragmentInjector.
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var orderService: OrderService
    lateinit var priceFormatter: PriceFormatter
    /**
     * Read in onViewCreated; being lateinit, it throws there if onAttach has not injected it
     * first.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        DaggerOrdersComponent.factory().create(coreComponent()).ordersInjector().injectMembers(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_orders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the fragment, so the same view model and its cached pages outlive the view and
        // a configuration change.
        val viewModel = ViewModelProvider(this, viewModelFactory)[OrdersViewModel::class.java]
        val adapter = OrdersAdapter { order -> openDetail(order) }
        view.findViewById<RecyclerView>(R.id.rvOrdersTotal).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.swptr_orders)
        // The spinner is not stopped here; the load state listener clears it when the new refresh
        // load leaves Loading.
        refresh.setOnRefreshListener { adapter.refresh() }
        adapter.addLoadStateListener { states ->
            refresh.isRefreshing = states.refresh is LoadState.Loading
            // Only a failed refresh shows the layout; a failed append leaves the loaded rows as
            // they are. An empty history is told apart from other errors by the message EMPTY_LIST
            // alone.
            val error = (states.refresh as? LoadState.Error)?.error?.message
            view.findViewById<View>(R.id.layoutEmptyLists).visibility = if (error != null) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tvEmptyMssg)
                .setText(if (error == EMPTY_LIST) R.string.orders_empty_list else R.string.err_key_general)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view's lifecycle, the collection ends with the view; collectLatest
            // cancels a pending submitData when newer paging data comes.
            viewModel.orders.collectLatest { page -> adapter.submitData(page) }
        }
    }

    private fun openDetail(order: Order) {
        // With in course false, the detail view model's nextPoll completes the poll at the first
        // answer, so a past order is not followed.
        findNavController().navigate(
            R.id.action_ordersFragment_to_orderDetailActivity,
            bundleOf(OrderDetailFragment.EXTRA_ORDER_ID to order.orderId, OrderDetailFragment.EXTRA_IN_COURSE to false)
        )
    }

    private class OrdersAdapter(private val onClick: (Order) -> Unit) :
        PagingDataAdapter<Order, RecyclerView.ViewHolder>(SAME_ORDER) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_finished, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val order = getItem(position) ?: return
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tvOrderNumber).text = view.context.getString(R.string.order_number) + order.orderId
            // Set to empty when the date is null, so a reused row does not keep the previous
            // order's date.
            view.findViewById<TextView>(R.id.tvOrderDate).text = order.originCompletedAt?.let { formatDate(it) }.orEmpty()
            view.findViewById<TextView>(R.id.tvTitle).setText(
                if (order.isCanceled()) R.string.order_canceled_title else R.string.orders_in_course_cell_complete_title
            )
            // Set on each bind, replacing the listener a reused row had, so a tap opens the order
            // bound now.
            view.findViewById<View>(R.id.lytItem).setOnClickListener { onClick(order) }
        }
    }

    companion object {
        private const val EMPTY_LIST = "error_empty_list"

        private val SAME_ORDER = object : DiffUtil.ItemCallback<Order>() {
            // Same id with different contents counts as one row changed, so it is rebound in place
            // rather than removed and inserted.
            override fun areItemsTheSame(oldItem: Order, newItem: Order) = oldItem.orderId == newItem.orderId
            override fun areContentsTheSame(oldItem: Order, newItem: Order) = oldItem == newItem
        }
    }
}
