/*
 * Shows a list of contests whose rows open and close in place. Each bind reads the item's open
 * flag to choose the title colour and whether the description shows. A tap changes that flag on
 * the item itself and asks for the row to be bound again, so the list is never resubmitted for a
 * toggle. Rows are matched by index and compared by equality when a new list arrives.
 */
package com.norvilio.reg.spid35app.account.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.contests.ContestContent

/**
 * The contests list: each row shows its title, and a tap opens or closes its text. An open row's
 * title takes openTitleColor, a closed one closedTitleColor (colour values, not resource ids).
 */
class ContestsAdapter(
    private val openTitleColor: Int,
    private val closedTitleColor: Int
) : ListAdapter<ContestContent, ContestsAdapter.ContestViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestViewHolder =
        ContestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contest, parent, false))

    override fun onBindViewHolder(holder: ContestViewHolder, position: Int) {
        val contest = getItem(position)
        holder.title.text = contest.title
        // The open flag decides both the title colour and the description's visibility, so the two
        // always agree after a bind.
        holder.title.setTextColor(if (contest.open) openTitleColor else closedTitleColor)
        holder.description.text = contest.description
        holder.description.visibility = if (contest.open) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Passes the opposite of the current flag, so a tap on an open row closes it and a tap
            // on a closed row opens it.
            contest.setExpanded(!contest.open)
            // Uses the holder's current position, not the position captured at bind time, because
            // the row may have moved since it was bound.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    class ContestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvContestTitle)
        val description: TextView = view.findViewById(R.id.tvContestDescription)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContestContent>() {
            // Two contests with the same index are treated as the same row, even if their titles
            // or texts differ.
            override fun areItemsTheSame(oldItem: ContestContent, newItem: ContestContent) = oldItem.index == newItem.index

            // Uses equals, so only a row whose content differs is bound again.
            override fun areContentsTheSame(oldItem: ContestContent, newItem: ContestContent) = oldItem == newItem
        }
    }
}
