/*
 * Declares two Retrofit recommendation calls with identical authorized headers and a seller query,
 * each returning the raw ProductsResponse for the caller to check.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RecommendationsApi {

    /**
     * Seller is a query parameter here, unlike the path segment the product calls use.
     */
    @GET("v3/recommendations/products")
    suspend fun getRecommendedProducts(
        @Header("Authorization") token: String,
        @Header("x-consumer") consumer: String,
        @Header("apikey") apiKey: String,
        @Header("x-country") country: String,
        @Query("seller") seller: String
    ): Response<ProductsResponse>

    /**
     * Served from v2, while the call above uses v3.
     */
    @GET("v2/recommendations/thought-for-you")
    suspend fun getThoughtForYou(
        @Header("Authorization") token: String,
        @Header("x-consumer") consumer: String,
        @Header("apikey") apiKey: String,
        @Header("x-country") country: String,
        @Query("seller") seller: String
    ): Response<ProductsResponse>

}
