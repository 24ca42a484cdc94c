package request

import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory

/**
 * What the search view model asks of its processor.
 */
sealed class SearchRequest {
    object Initialize : SearchRequest()
    object Seller : SearchRequest()
    object SearchHistory : SearchRequest()
    data class PutSearchHistory(val history: ProductSearchHistory) : SearchRequest()
    data class Autocomplete(val text: String) : SearchRequest()
    data class OpenSearchEvent(val productId: String, val position: Int, val searchText: String) : SearchRequest()

    /** A page (from 1) of the products the search text finds, in orderBy's order. */
    data class Products(val text: String, val orderBy: String?, val page: Int, val pageSize: Int) : SearchRequest()
}
