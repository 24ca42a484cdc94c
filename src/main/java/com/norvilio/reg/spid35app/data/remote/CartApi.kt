package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.CuponBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import dto.CartResponse
import dto.CartSummary
import dto.OrderItemsBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The cart of the signed-in user (the shop's order form): every call answers with the whole cart,
 * its totals and the messages about quantities the shop cut.
 */
interface CartApi {

    @GET("api/v1/cart")
    suspend fun getCart(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String
    ): Response<CartResponse>

    @GET("api/v1/cart/summary")
    suspend fun getCartSummary(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String
    ): Response<CartSummary>

    /**
     * Adds the quantities to what the cart holds.
     */
    @POST("api/v1/cart/items")
    suspend fun addItems(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: OrderItemsBody
    ): Response<CartResponse>

    /**
     * Sets the quantities; 0 removes the item.
     */
    @PUT("api/v1/cart/items")
    suspend fun updateItems(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: OrderItemsBody
    ): Response<CartResponse>

    @DELETE("api/v1/cart/items")
    suspend fun clearItems(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String
    ): Response<CartResponse>

    @PUT("api/v1/cart/seller")
    suspend fun changeSeller(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: ChangeSellerRequestBody
    ): Response<CartResponse>

    @POST("api/v1/cart/coupons")
    suspend fun addCoupon(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: CuponBody
    ): Response<CartResponse>

    @DELETE("api/v1/cart/coupons")
    suspend fun removeCoupon(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String
    ): Response<CartResponse>

    /**
     * The checkout of the cart: its sums, delivery windows and the chosen coupon, with the
     * shipping of the delivery window that starts at deliveryWindow (without one, the first).
     */
    @POST("api/v1/checkout")
    suspend fun getCheckout(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Query("deliveryWindow") deliveryWindow: String?
    ): Response<Checkout>
}
