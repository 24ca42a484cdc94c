/*
 * Feeds a Paging list with search products: each load turns its page key into a products request,
 * runs it through the SearchProcessor and maps the catalog products to Product items that carry
 * their absolute list position. Keys are plain page numbers, linked back down to 1 and forward up
 * to the response's page count. pathCategory is shared with whoever holds it: loads read the query
 * from it and write the count back into it.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ca.CategoryPathFormatter
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.search.domain.model.Product
import processor.SearchProcessor
import request.SearchRequest
import result.SearchResult

/**
 * The pages (from 1, 20 products each) of the search in pathCategory: its searchText in its
 * orderBy. A first page that fails or finds nothing fails with "error_empty_list", a later one
 * with "error_paging"; the first page writes the number of products found into
 * pathCategory.recordsFiltered.
 */
class ProductPagingSource(
    private val searchProcessor: SearchProcessor,
    private val pathCategory: PathCategory
) : PagingSource<Int, Product>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        // A null key marks the initial load; because getRefreshKey returns null, every refresh
        // also starts here at page 1.
        val page = params.key ?: 1
        val request = SearchRequest.Products(pathCategory.searchText, pathCategory.orderBy, page, PAGE_SIZE)
        // A SearchResult of any other type, or a null page, leaves response null and the load
        // fails.
        val response = (searchProcessor.process(request) as? SearchResult.Products)?.page
        val products = response?.products.orEmpty()
        // An empty later page is not an error: it comes back as a Page with no data.
        if (response == null || (page == 1 && products.isEmpty())) {
            return LoadResult.Error(Exception(if (page == 1) "error_empty_list" else "error_paging"))
        }
        if (page == 1) {
            // -1 stands for a count the response lacks.
            pathCategory.recordsFiltered = response.recordsFiltered ?: -1
        }
        // Positions run across pages: on page 3, index 0 gets (3 - 1) * 20 + 0 = 40. With pages 5,
        // keys stop at 5, and a missing page count ends paging after this page.
        return LoadResult.Page(
            data = products.mapIndexed { index, product -> product.toSearchProduct((page - 1) * PAGE_SIZE + index) },
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (page < (response.pages ?: 0)) page + 1 else null
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null

    companion object {
        /**
         * The same size goes into the request and into the position arithmetic, so the two stay in
         * step.
         */
        const val PAGE_SIZE = 20
    }
}

/**
 * The catalog's product as a search result at position in the list.
 */
fun ProductResponse.toSearchProduct(position: Int) = Product(
    name = name,
    id = id,
    description = description,
    titleTag = titleTag,
    brand = brand,
    categoryId = categoryId,
    linkText = linkText,
    properties = properties,
    metaTagDescription = metaTagDescription,
    categoryTree = CategoryPathFormatter.format(categoryTree),
    firstLevelCategoryId = categoryTree?.id,
    secondLevelCategoryId = categoryTree?.getSecondLevelCategoryId(),
    items = items?.let { ArrayList(it) },
    productClusters = productClusters,
    pricePerMeasurementUnit = pricePerMeasurementUnit,
    cartLimit = cartLimit,
    badges = badges,
    skuDataMeasurementUnitUn = properties?.skuData?.firstOrNull()?.measurementUnitUn,
    itemsMeasurementUnit = itemsMeasurementUnit,
    itemsUnitMultiplier = itemsUnitMultiplier,
    displayPpumUnit = displayPpumUnit,
    productCategories = productCategories,
    position = position,
    calculatedPromotions = calculatedPromotions
)
