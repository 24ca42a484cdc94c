package processor

import android.content.Context
import app.api.SpidApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventProductItem
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteItem
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import javax.inject.Inject
import request.SearchRequest
import result.SearchResult
import seller.Seller

/**
 * Answers the search screen: the store chosen for the user's address (seller), the pages of
 * products a text finds in that store's catalog, the product names offered for a typed text,
 * the user's past searches (kept on the device) and the event of a result opened.
 */
class SearchProcessor @Inject constructor(
    private val repository: SpidApi,
    context: Context
) {
    private val preferences = context.getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE)

    suspend fun process(request: SearchRequest): SearchResult = when (request) {
        is SearchRequest.Seller -> repository.sellerForDefaultAddress()?.let { SearchResult.Seller(it) } ?: SearchResult.Error
        is SearchRequest.Initialize, is SearchRequest.SearchHistory -> {
            val history = readHistory()
            if (history.isEmpty()) SearchResult.SearchHistory.Empty
            else SearchResult.SearchHistory.Success(ProductSearchHistory(history))
        }
        is SearchRequest.PutSearchHistory -> {
            val history = readHistory() - request.history.queries.toSet() + request.history.queries
            preferences.edit().putString(HISTORY_KEY, Gson().toJson(history)).apply()
            SearchResult.PutHistory.Success
        }
        is SearchRequest.Autocomplete -> page(request.text, null, 1, AUTOCOMPLETE_SIZE)?.let { page ->
            SearchResult.Autocomplete.Success(AutocompleteList(page.page.products.orEmpty().map { AutocompleteItem(it.name) }))
        } ?: SearchResult.Error
        is SearchRequest.Products -> page(request.text, request.orderBy, request.page, request.pageSize) ?: SearchResult.Error
        is SearchRequest.OpenSearchEvent -> {
            val body = VtexEventRequestBody(SEARCH_CLICK, null, listOf(VtexEventProductItem(request.productId, 0f, 1)))
            if (repository.sendVtexEvent("", "", "", body).data != null) SearchResult.EventSent else SearchResult.Error
        }
    }

    /**
     * A page of the chosen store's products that match text; null without a store or when the
     * catalog fails.
     */
    private suspend fun page(text: String, orderBy: String?, page: Int, pageSize: Int): SearchResult.Products? {
        val seller = repository.getSeller().data?.code ?: return null
        val response = repository.searchProductsPaged("", "", seller, text, orderBy.orEmpty(), page, pageSize)
        return response.data?.let { SearchResult.Products(it) }
    }

    private fun readHistory(): List<String> =
        preferences.getString(HISTORY_KEY, null)?.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
            .orEmpty()

    companion object {
        private const val HISTORY_FILE = "com.norvilio.reg.spid35app.search.history"
        private const val HISTORY_KEY = "queries"
        private const val AUTOCOMPLETE_SIZE = 5
        private const val SEARCH_CLICK = "search.click"
    }
}

/**
 * The store for the kept delivery address. While a new address waits to be evaluated, or no store
 * is kept, the shop is asked which store serves the address; the store found is kept and the
 * address counts as evaluated. A failed lookup answers with the kept store, if any.
 */
suspend fun SpidApi.sellerForDefaultAddress(): Seller? {
    val kept = getSeller().data
    if (kept != null && !needsToEvaluateLocation()) return kept
    val address = getDefaultAddress().data ?: return kept
    val body = SellerRequestBody(address.postalCode, address.geoCoordinate?.latitude, address.geoCoordinate?.longitude)
    val found = fetchSeller("", body, "", "").data ?: return kept
    saveSeller(found)
    setNeedsToEvaluateLocation(false)
    return found
}
