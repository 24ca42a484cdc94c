package com.norvilio.reg.spid35app.location.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.norvilio.reg.spid35app.R

/**
 * The addresses the search suggests; a tap on one hands it to the listener. submitList copies the
 * list, so the screen may keep filling its own.
 */
class SearchLocationAdapter(
    private val listener: SearchResultListener
) : RecyclerView.Adapter<SearchLocationAdapter.PredictionViewHolder>() {

    private val predictions = mutableListOf<AutocompletePrediction>()

    fun submitList(list: List<AutocompletePrediction>) {
        predictions.clear()
        predictions.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = predictions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder =
        PredictionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_location, parent, false))

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        val prediction = predictions[position]
        holder.itemView.findViewById<TextView>(R.id.tvPrimaryText).text = prediction.getPrimaryText(null)
        holder.itemView.findViewById<TextView>(R.id.tvSecondaryText).text = prediction.getSecondaryText(null)
        holder.itemView.setOnClickListener { listener.onPredictionClick(prediction) }
    }

    class PredictionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Told which suggested address the user picked.
     */
    interface SearchResultListener {
        fun onPredictionClick(item: AutocompletePrediction)
    }
}
