/*
 * Reacts to the refresh state of a paging load by driving the search fragment's loading dialog,
 * error flags and rendered view state. Loading posts a callback that shows the dialog. Error posts
 * a dismiss callback, then picks a view state by the error message. NotLoading renders content
 * and, once appending has reached the end, clears input focus and dismisses the dialog. Both Error
 * and NotLoading reset isSearchSubmitted, and NotLoading renders Content from errorState only
 * while it equals "none".
 */
package com.norvilio.reg.spid35app.search.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import logging.AppLog
import presentation.SearchViewState

internal fun handleLoadState(
    loadState: CombinedLoadStates,
    fragment: SearchFragment,
) {
    AppLog.log("SearchFragment - loadState: ${loadState.refresh}")
    when (val state = loadState.refresh) {
        is LoadState.Loading -> {
            fragment.postCallback(ShowChildDialogOnLoading(fragment))
        }

        is LoadState.Error -> {
            // Posted before the message is examined, so the dialog is dismissed for every error
            // kind.
            fragment.postCallback(DismissDialogOnLoad(fragment))

            val msg = state.error.message
            when (msg) {
                "error_paging" -> {
                    fragment.isSearchSubmitted = false
                    fragment.errorState = "error_paging"
                    fragment.renderState(SearchViewState.PagingError)
                }

                "error_empty_list" -> {
                    fragment.isSearchSubmitted = false
                    fragment.errorState = "error_empty_list"
                    fragment.viewModel.pathCategory?.orderBy = fragment.orderBy
                    // Submitting empty paging data clears the products shown before Empty is
                    // rendered.
                    fragment.productAdapter.submitData(fragment.lifecycle, PagingData.empty())
                    fragment.renderState(SearchViewState.Empty)
                }

                else -> {
                    fragment.isSearchSubmitted = false
                    fragment.errorState = "error_general"
                    fragment.viewModel.pathCategory?.orderBy = fragment.orderBy
                    fragment.productAdapter.submitData(fragment.lifecycle, PagingData.empty())
                    fragment.renderState(SearchViewState.Empty)
                }
            }
        }

        is LoadState.NotLoading -> {
            fragment.isSearchSubmitted = false

            if (fragment.errorState == "none") {
                fragment.renderState(SearchViewState.Content)
            }

            if (loadState.append.endOfPaginationReached) {
                fragment.searchEditText?.clearFocus()
                fragment.postCallback(DismissDialogOnNotLoading(fragment))

                // With 0 or 1 items this second Content render is skipped.
                if (fragment.productAdapter.itemCount > 1) {
                    AppLog.log("SearchFragment - initRecyclerView: Not Loading")
                    fragment.renderState(SearchViewState.Content)
                }
            }

            fragment.checkGridColumns()
        }
    }
}
