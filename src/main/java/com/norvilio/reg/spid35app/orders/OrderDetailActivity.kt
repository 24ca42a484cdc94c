package com.norvilio.reg.spid35app.orders

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.norvilio.reg.spid35app.R

/**
 * One order: its detail, and the form to cancel it (nav_graph_order_detail). The checkout opens it
 * on the order just placed; its extras (extra.orderId, extra.isFromCheckout,
 * extra.isOrderInCourse) are the detail's arguments.
 */
class OrderDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showGraph(this, R.xml.nav_graph_order_detail, intent.extras)
    }
}

/**
 * The user's order history, whose orders open in OrderDetailActivity (nav_graph_orders).
 */
class OrdersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showGraph(this, R.xml.nav_graph_orders, null)
    }
}

/**
 * Puts a navigation host of [graph] as the activity's content, its start screen given [args]; it
 * handles back.
 */
private fun showGraph(activity: AppCompatActivity, graph: Int, args: Bundle?) {
    val host = NavHostFragment.create(graph, args)
    activity.supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, host)
        .setPrimaryNavigationFragment(host)
        .commit()
}
