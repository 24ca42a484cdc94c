package app.productlist3

import com.norvilio.reg.spid35app.search.domain.model.ItemSearch

/**
 * Told when the user taps a row of the suggestion list.
 */
interface ProductSearchAdapterCallback {
    fun onSearchItemSelected(itemSearch: ItemSearch)
}
