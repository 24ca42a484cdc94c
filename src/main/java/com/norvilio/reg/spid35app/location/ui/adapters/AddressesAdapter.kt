/*
 * Shows the account's addresses in a RecyclerView through ListAdapter, which diffs each submitted
 * list by address id. Each row's id picks its layout, and that layout id also serves as the view
 * type. Binding either wires the add row to the listener or fills the name, the address line, the
 * selected mark and the menu button. The marked id lives in the adapter and is read only while
 * binding.
 */
package com.norvilio.reg.spid35app.location.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.location.Address

/**
 * The account's saved addresses, each with its menu, and a last row (the address without id) to
 * add one. The address the app delivers to is marked.
 */
class AddressesAdapter(
    private val listener: AddressMenuListener
) : ListAdapter<Address, AddressesAdapter.AddressViewHolder>(DIFF) {

    /**
     * Compared with each row's id while binding; while it is null, no row is marked.
     */
    private var selectedAddressId: String? = null

    /** Starts with no rows and no address marked. */
    fun initialize() {
        selectedAddressId = null
        submitList(emptyList())
    }

    /**
     * Only stores the id. Rows already on screen keep their old mark until they are bound again.
     */
    fun setSelectedAddress(address: Address) {
        selectedAddressId = address.id
    }

    /**
     * A null or empty id gives the add row. Because the layout id doubles as the view type,
     * onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).id.isNullOrEmpty()) R.layout.item_account_address_add else R.layout.item_account_address

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = getItem(position)
        val root = holder.itemView
        if (address.id.isNullOrEmpty()) {
            root.setOnClickListener { listener.onAddAddressClicked() }
            return
        }
        root.findViewById<TextView>(R.id.tvAddressName).text = address.addressName.ifEmpty { address.street }
        // Joins street and number with a space, then adds the city, dropping blank parts. For
        // example, street Main, number 12 and city Lyon give "Main 12, Lyon"; with a blank city
        // the result is "Main 12".
        root.findViewById<TextView>(R.id.tvAddressLine).text =
            listOf(listOfNotNull(address.street, address.number).joinToString(" "), address.city)
                .filter { it.isNotBlank() }
                .joinToString(", ")
        root.isActivated = address.id == selectedAddressId
        root.findViewById<View>(R.id.ivAddressMenu).setOnClickListener { listener.showAddressMenu(address, root) }
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Told about the taps on the list.
     */
    interface AddressMenuListener {
        fun onAddAddressClicked()

        fun showAddressMenu(address: Address, root: View)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Address>() {
            override fun areItemsTheSame(oldItem: Address, newItem: Address) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Address, newItem: Address) = oldItem == newItem
        }
    }
}
