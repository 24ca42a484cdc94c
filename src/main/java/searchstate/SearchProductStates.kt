package searchstate

/**
 * Which of its lists the search screen shows: none, the suggestions, the products, the error of a
 * next page, or the message for a search without results.
 */
sealed class SearchProductStates {
    object Hidden : SearchProductStates()
    object ShowSuggestions : SearchProductStates()
    object ShowProducts : SearchProductStates()
    object PagingError : SearchProductStates()
    object NoResults : SearchProductStates()
}
