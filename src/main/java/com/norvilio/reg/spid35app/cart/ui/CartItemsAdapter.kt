/*
 * Holds the cart's rows in a local list that submit replaces wholesale. Binding wires the stepper
 * and the row tap to callbacks for the line's item, while each price goes through the supplied
 * formatter. A swipe removes the row from the local list before calling onRemove, so the row
 * disappears before the cart service answers. The next submit then replaces the whole list with
 * the view model's lines.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.cart.viewmodel.CartLine
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

/**
 * The rows of the cart: each product's name, what its line costs, and a stepper (minus, the
 * quantity, plus). A tap on the row opens the product; a row swiped away ([onItemSwiped]) leaves
 * the list at once and its product leaves the cart.
 */
class CartItemsAdapter(
    private val formatPrice: (Float) -> String,
    private val onPlus: (CartOrderItemModel) -> Unit,
    private val onMinus: (CartOrderItemModel) -> Unit,
    private val onRemove: (CartOrderItemModel) -> Unit,
    private val onSelected: (CartOrderItemModel) -> Unit
) : RecyclerView.Adapter<CartItemsAdapter.LineHolder>() {

    /**
     * The adapter's own copy; only submit and onItemSwiped change it.
     */
    private val lines = mutableListOf<CartLine>()

    fun submit(newLines: List<CartLine>) {
        lines.clear()
        lines.addAll(newLines)
        // Every row is bound again, because submit does not compare the old and new lists.
        notifyDataSetChanged()
    }

    fun onItemSwiped(position: Int) {
        // A position outside the list, such as one left from a stale swipe, is ignored.
        if (position !in lines.indices) return
        // The row is removed before onRemove, so an empty list is already visible to a caller that
        // checks the item count.
        val line = lines.removeAt(position)
        notifyItemRemoved(position)
        onRemove(line.item)
    }

    override fun getItemCount(): Int = lines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
        LineHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_product, parent, false))

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        // The listeners capture this line, so a tap acts on the item from the last bind until the
        // next submit.
        val line = lines[position]
        holder.name.text = line.item.name
        // Shows the line's total, not the unit price, through the formatter the fragment passed
        // in.
        holder.price.text = formatPrice(line.total)
        holder.quantity.text = line.quantityLabel
        holder.plus.setOnClickListener { onPlus(line.item) }
        holder.minus.setOnClickListener { onMinus(line.item) }
        holder.itemView.setOnClickListener { onSelected(line.item) }
    }

    class LineHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.cartItemName)
        val price: TextView = view.findViewById(R.id.cartItemPrice)
        val quantity: TextView = view.findViewById(R.id.cartItemQuantity)
        val minus: View = view.findViewById(R.id.cartItemMinus)
        val plus: View = view.findViewById(R.id.cartItemPlus)
    }
}
