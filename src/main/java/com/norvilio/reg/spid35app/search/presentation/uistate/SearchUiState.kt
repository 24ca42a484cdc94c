package com.norvilio.reg.spid35app.search.presentation.uistate

import com.norvilio.reg.spid35app.search.domain.model.Product

/**
 * What the search screen shows or does next, as its view model posts it.
 */
sealed class SearchUiState {
    object Idle : SearchUiState()
    object Loading : SearchUiState()
    data class GeneralError(val message: String) : SearchUiState()
    data class NavigateToProductDetail(val product: Product) : SearchUiState()
    data class NavigateToSimilarProducts(val product: Product) : SearchUiState()
    object Success : SearchUiState()
    object NavigateBack : SearchUiState()

    /** The history is ready: the list shows every past search. */
    object ShowSuggestions : SearchUiState()

    /** The suggestions for the typed text are ready: the list shows them with the past searches. */
    object ShowRecentSearches : SearchUiState()
    object RequestAddress : SearchUiState()
    object NoInternet : SearchUiState()
    data class Selected(val index: Int) : SearchUiState()
    data class Navigate(val target: Int) : SearchUiState()
    object Reset : SearchUiState()
    object Error : SearchUiState()
    data class History(val items: List<String> = emptyList()) : SearchUiState()
}

/** A store covers the address: the cart works. */
object SellerCoverageAvailable : SearchUiState()

/** No store delivers to the address. */
object NoSellerCoverage : SearchUiState()

object SellerHighDemand : SearchUiState()

object SellerOutOfTimeRange : SearchUiState()
