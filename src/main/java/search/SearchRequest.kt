package search

/**
 * What the product list shows when it opens: the bottom menu sets it before it changes page.
 */
data class SearchRequest(
    val listType: ListType = ListType.SEARCH_LIST,
    val searchText: String? = null
)

/**
 * The kind of product list a search request opens.
 */
enum class ListType {
    SEARCH_LIST,
    CATEGORIES_LIST
}
