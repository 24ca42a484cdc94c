/*
 * Swipe handler for cart rows that ignores the direction, passes the swiped row's layout position
 * to the adapter, and then tells the fragment that its data changed.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.RecyclerView
import fk.SwipeToDeleteCallback

class CartItemSwipeCallback(
    private val fragment: CartFragment,
    context: Context,
    metrics: DisplayMetrics
) : SwipeToDeleteCallback(context, metrics) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.cartItemsAdapter.onItemSwiped(viewHolder.layoutPosition)
        fragment.onDataChanged()
    }
}
