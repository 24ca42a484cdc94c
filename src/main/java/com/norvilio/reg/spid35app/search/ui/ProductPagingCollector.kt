/*
 * Maps each product in the paging stream through submitProduct, which attaches fragment-derived
 * item state, then submits the mapped stream to the product adapter.
 */
package com.norvilio.reg.spid35app.search.ui

import androidx.paging.PagingData
import androidx.paging.map
import com.norvilio.reg.spid35app.search.domain.model.Product

internal suspend fun collectProductPaging(
    pagingData: PagingData<Product>,
    fragment: SearchFragment
) {
    val processedPagingData = pagingData.map { product ->
        submitProduct(product, fragment)
    }

    fragment.productAdapter.submitData(processedPagingData)
}
