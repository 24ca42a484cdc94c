/*
 * Shows search entries in a RecyclerView, one row per ItemSearch in the given list. Each row is
 * inflated from item_list_search and shows the entry's name. History entries get a history icon
 * and every other type gets a lens icon. Tapping anywhere on a row passes its ItemSearch to the
 * callback's onSearchItemSelected.
 */
package app.productlist3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norvilio.reg.spid35app.search.domain.model.ItemSearch
import com.norvilio.reg.spid35app.search.domain.model.ItemSearchItemsType
import common.DrawableRes
import search.R

class SearchResultsAdapter(
    private var context: Context,
    private var items : ArrayList<ItemSearch>,
    private var productSearchAdapterCallback: ProductSearchAdapterCallback
) : RecyclerView.Adapter<SearchResultsAdapter.SearchViewHolder>(){

    /**
     * Holds the three row views, looked up once when the row is created, so binding does not
     * search the view tree again.
     */
    class SearchViewHolder : RecyclerView.ViewHolder{

        var nameView: TextView
        var iconButton: ImageButton
        var itemLayout: ConstraintLayout

        constructor(itemView: View) : super(itemView) {
            nameView = itemView.findViewById(R.id.tv_item_search_name)
            iconButton = itemView.findViewById(R.id.ib_item_search_icon)
            itemLayout = itemView.findViewById(R.id.cl_item_list_search)
        }
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val search = items.get(position)

        // Any type other than History falls back to the lens icon, so a new entry type needs no
        // change here.
        if(search.itemSearchItemsType is ItemSearchItemsType.History){
            holder.iconButton.setBackground(AppCompatResources.getDrawable(context, DrawableRes.ic_search_history))
        }else{
            holder.iconButton.setBackground(AppCompatResources.getDrawable(context, DrawableRes.ic_search_lens))
        }

        holder.nameView.text = search.name

        //Manejar evento click
        holder.itemLayout.setOnClickListener{
            // The click listener is set again on every bind and holds this position's item, so a
            // recycled row reports its current entry rather than an earlier one.
            productSearchAdapterCallback.onSearchItemSelected(search)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        // Passing parent lets the row's XML layout params apply, and false leaves adding the row
        // to the RecyclerView itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_list_search,
                parent, false
            )
        return SearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
