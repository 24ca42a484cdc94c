/*
 * Declares Retrofit suspend endpoints that fetch a category's children and page through products
 * by store, by category and, optionally, by subcategory. The caller supplies the apikey and
 * x-consumer headers on each call, and also the x-country header on the product calls. Results
 * come back wrapped in `Response`, so callers check the status and body themselves.
 */
package app.categories.api

import com.norvilio.reg.spid35app.categories.data.remote.model.ProductsResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoriesApi {

    /**
     * Retrofit escapes the id before putting it in the URL, so reserved characters stay inside one
     * path segment.
     */
    @GET("categories/{id}/children")
    suspend fun fetchSubcategories(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Path("id") categoryId: String
    ): Response<SubcategoriesResponse>

    /**
     * Retrofit binds path values by name, not by parameter order, so `store` fills the first
     * segment even though it is declared third.
     */
    @GET("v3/products/{store}/{category}/{subcategory}")
    suspend fun fetchSubcategoryProducts(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Path("category") categoryId: String,
        @Path("subcategory") subcategoryId: String,
        @Path("store") store: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") country: String,
    ): Response<ProductsResponse>

    /**
     * Because the category path is marked encoded, it is inserted verbatim, so a value such as a/b
     * spans two URL segments instead of becoming a%2Fb.
     */
    @GET("v3/products/{store}/{category}")
    suspend fun fetchCategoryProducts(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Path(value = "category", encoded=true) categoryPath: String,
        @Path("store") store: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") country: String,
    ): Response<ProductsResponse>
}
