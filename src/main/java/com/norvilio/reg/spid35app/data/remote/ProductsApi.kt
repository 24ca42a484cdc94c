/*
 * Declares the Retrofit calls for product listing, search, SKU lookup, similar items and catalog
 * segments. Each is a suspend function returning the raw Response, so callers check success and
 * parse the body themselves. Every call identifies the seller, and all but the segment call also
 * send a country header.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import segment.SegmentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductsApi {

    /**
     * Category is inserted without encoding, so the caller must percent-encode it. Any slash
     * inside it splits the URL path.
     */
    @GET("v3/products/{seller}/{category}")
    suspend fun getProductsByCategory(
        @Header("x-consumer") consumer: String,
        @Path("seller") seller: String,
        @Header("apikey") apiKey: String,
        @Path(value = "category", encoded = true) category: String,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") country: String
    ): Response<CollectionResponse>

    /**
     * Same endpoint as the paged variant below; here the value goes in fq and no page or pageSize
     * is sent.
     */
    @GET("v3/products/{seller}/")
    suspend fun searchProducts(
        @Header("x-consumer") consumer: String,
        @Path("seller") seller: String,
        @Header("apikey") apiKey: String,
        @Query("fq") category: String,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") country: String
    ): Response<CollectionResponse>

    // Paginación por parámetros (para resultados de búsqueda)
    @GET("v3/products/{seller}/")
    suspend fun searchProductsPaged(
        @Header("x-consumer") consumer: String,
        @Path("seller") seller: String,
        @Header("apikey") apiKey: String,
        @Query("fq") fq: String,                 // query de búsqueda
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") country: String
    ): Response<CollectionResponse>

    /**
     * Returns ProductsResponse rather than the CollectionResponse of the listing calls; the sku
     * goes in the query on a path ending in a slash.
     */
    @GET("v3/catalog/{seller}/sku/")
    suspend fun getProductBySku(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Path("seller") seller: String,
        @Query("sku") sku: String
    ): Response<ProductsResponse>

    /**
     * Unlike the other product calls, this one needs an Authorization header. A null categoryId or
     * subCategoryId drops that query parameter from the URL.
     */
    @GET("v2/products/{seller}/similar")
    suspend fun getSimilarProducts(
        @Header("Authorization") token: String,
        @Header("x-consumer") consumer: String,
        @Header("apikey") apiKey: String,
        @Header("x-country") country: String,
        @Path("seller") seller: String,
        @Query("itemId") itemId: String,
        @Query("categoryId") categoryId: Int?,
        @Query("subCategoryId") subCategoryId: Int?
    ): Response<ProductsResponse>

    /**
     * Sends no x-country header and passes the seller only in the path.
     */
    @GET("v1/catalog/segment/{seller}")
    suspend fun getCatalogSegment(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Path("seller") seller: String
    ): Response<SegmentResponse>
}
