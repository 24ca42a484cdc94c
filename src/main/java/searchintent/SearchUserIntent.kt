package searchintent

import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory

/**
 * What the search screen asks of its view model.
 */
sealed class SearchUserIntent {
    /** The debounced text of the search box: the suggestions for it. */
    data class Search(val query: String) : SearchUserIntent()
    object NavigateBack : SearchUserIntent()

    /** A search was made: the history keeps lastQuery. */
    data class Refresh(val lastQuery: String) : SearchUserIntent()
    data class OpenProduct(val product: Product) : SearchUserIntent()
    data class OpenSimilarProducts(val product: Product) : SearchUserIntent()

    /** The screen shows its suggestions: the history is read. */
    object Initialize : SearchUserIntent()

    /** Whether a store covers the chosen address. */
    object CheckCoverage : SearchUserIntent()
    object AddressChanged : SearchUserIntent()
    object None : SearchUserIntent()
    object FetchSeller : SearchUserIntent()
    data class Select(val index: Int) : SearchUserIntent()
    data class Navigate(val target: Int) : SearchUserIntent()
    object FetchHistory : SearchUserIntent()
    data class PutHistory(val history: ProductSearchHistory) : SearchUserIntent()
    object Reset : SearchUserIntent()
    data class Autocomplete(val text: String) : SearchUserIntent()
    object Dispatch : SearchUserIntent()
}
