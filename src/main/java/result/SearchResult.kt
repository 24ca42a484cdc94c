/*
 * Lists the outcomes a search can report as one sealed hierarchy, so a `when` over it can cover
 * every case. History reads and history writes each have their own three-case subtree.
 */
package result

import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory

/**
 * What the search processor answers.
 */
sealed class SearchResult {
    /**
     * Inside SearchResult, the bare name Seller means this nested class, so the wrapped type must
     * be written with its package, as seller.Seller.
     */
    data class Seller(val seller: seller.Seller) : SearchResult()
    object Error : SearchResult()

    sealed class SearchHistory : SearchResult() {
        data class Success(val history: ProductSearchHistory) : SearchHistory()
        data class Loaded(val items: List<String>) : SearchHistory()
        object Empty : SearchHistory()
    }

    sealed class PutHistory : SearchResult() {
        object Success : PutHistory()
        data class Failure(val items: List<String>) : PutHistory()
        object Empty : PutHistory()
    }

    sealed class Autocomplete : SearchResult() {
        data class Success(val list: AutocompleteList) : Autocomplete()
    }

    data class Products(val page: ProductsResponse) : SearchResult()
    object EventSent : SearchResult()
}
