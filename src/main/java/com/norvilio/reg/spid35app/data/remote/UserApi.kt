/*
 * Declares the account service as Retrofit suspend functions, where each method is one HTTP
 * request. Its path, query and header values come straight from the parameters, and the @Body
 * argument is serialized by the Retrofit converter. Every method except submitSurvey returns
 * Response<T>, so a non-2xx status arrives as a Response to inspect rather than as an exception.
 * UserRemoteApiImpl wraps those Responses in its call helper to turn them into ApiResult. No
 * header is fixed here: callers pass the token, key and any x-* values on each call, and the base
 * URL comes from the Retrofit instance that DataLayerModule.service builds.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.data.remote.model.AuthenticatorTokenResponse
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountResponse
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
import com.norvilio.reg.spid35app.data.remote.model.validationcode.RequestValidationCodeBody
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import cards.DeleteCardState
import config.StoreConfig
import dto.PriceInfo
import dto.RecommendationsResponse
import dto.UserIdentifier
import feedback.ReviewRequest
import survey.SurveyBody
import orders.CancelOrder
import orders.RedirectUrl
import policy.PolicyTerms
import result.ValidationCodeResponse
import retrofit2.Response
import request.PasswordRecoveryRequest
import com.norvilio.reg.spid35app.data.remote.model.validationcode.VerifyValidationCodeBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import seller.Seller
import reviews.ProductReviews

/**
 * The account service: session, profile and flags, addresses, cards, bank account, orders, the
 * seller of an address, and the smaller store calls. Calls about the user send the session as a
 * Bearer token in Authorization and the consumer's key as apikey.
 */
interface UserApi {

    /** Signs in with the body's email and password; a wrong pair is refused. */
    @POST("api/v1/auth/login")
    suspend fun login(@Header("apikey") apiKey: String, @Body body: LoginCredentialsDataPackage): Response<AuthenticatorTokenResponse>

    /**
     * Sends no body. The device id goes in x-device next to the session, and the answer carries
     * only a status (Response<Unit>).
     */
    @POST("api/v1/auth/logout")
    suspend fun logout(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-device") deviceId: String
    ): Response<Unit>

    /**
     * Every credential of the refresh travels as a header and none in the body: the current token,
     * the session cookie in x-session, the device in x-device and the refresh token in
     * x-refresh-token.
     */
    @POST("api/v1/auth/refresh")
    suspend fun refreshCookies(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-session") sessionCookie: String,
        @Header("x-device") deviceId: String,
        @Header("x-refresh-token") refreshToken: String
    ): Response<RefreshCookiesResponse>

    /**
     * userId is substituted into the {userId} segment. Retrofit URL-encodes it, so a slash in it
     * becomes %2F rather than a new segment.
     */
    @GET("api/v1/users/{userId}")
    suspend fun getUserProfile(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String
    ): Response<FullUserModel>

    @PUT("api/v1/users/{userId}")
    suspend fun updateUser(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body body: UpdateUserBody,
        @Query("sendLocales") sendLocales: Boolean?,
        @Query("externalUpdate") externalUpdate: Boolean?
    ): Response<UpdateUserResponse>

    /**
     * Uses the same userId path as updateUser with an /adult suffix, and the answer reuses
     * UpdateUserResponse.
     */
    @PUT("api/v1/users/{userId}/adult")
    suspend fun updateAdultStatus(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body body: UpdateUserIsAdultBody
    ): Response<UpdateUserResponse>

    /**
     * UserRemoteApiImpl routes both updatePrivacyPolicy and acceptPrivacyPolicy to this one
     * request.
     */
    @PUT("api/v1/users/{userId}/privacy-policy")
    suspend fun updatePrivacyPolicy(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body body: UpdateUserPrivacyPolicyBody
    ): Response<UpdateUserResponse>

    /**
     * No userId in the path: which user is meant travels in the UserIdentifier body, and the
     * answer is a bare Boolean.
     */
    @PUT("api/v1/users/notifications")
    suspend fun setNotificationPreferences(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: UserIdentifier
    ): Response<Boolean>

    @HTTP(method = "DELETE", path = "api/v1/users/{userId}", hasBody = true)
    suspend fun deleteAccount(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body body: DeleteAccountBody
    ): Response<DeleteAccountResponse>

    /**
     * Takes only the token and key; the user is not named in the path or the query.
     */
    @GET("api/v1/users/prime")
    suspend fun getPrime(@Header("Authorization") bearerToken: String, @Header("apikey") apiKey: String): Response<Prime>

    /**
     * Sends the same two headers as getPrime and has no parameters of its own.
     */
    @GET("api/v1/contests")
    suspend fun getContests(@Header("Authorization") bearerToken: String, @Header("apikey") apiKey: String): Response<ContestsResponse>

    /**
     * First step of a validation-code exchange; the follow-up is verifyValidationCode below, and
     * both answer with ValidationCodeResponse.
     */
    @POST("api/v1/validation-code")
    suspend fun requestValidationCode(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: RequestValidationCodeBody
    ): Response<ValidationCodeResponse>

    /**
     * Second step after requestValidationCode, posted to the /verify sub-path with its own body
     * type.
     */
    @POST("api/v1/validation-code/verify")
    suspend fun verifyValidationCode(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: VerifyValidationCodeBody
    ): Response<ValidationCodeResponse>

    /**
     * Sends only apikey and no Authorization, so the call needs no session; the recovery request
     * goes in the body.
     */
    @POST("api/v1/auth/password")
    suspend fun recoverPassword(@Header("apikey") apiKey: String, @Body body: PasswordRecoveryRequest): Response<GenericResponse>

    /**
     * The email travels as a query value, URL-encoded by Retrofit, and the answer is a Boolean,
     * again without a session.
     */
    @GET("api/v1/users/exists")
    suspend fun userExists(@Header("apikey") apiKey: String, @Query("email") email: String): Response<Boolean>

    /**
     * Registration posts the whole UserModel with only apikey; the answer is a GenericResponse,
     * not the new user.
     */
    @POST("api/v1/users")
    suspend fun registerUser(@Header("apikey") apiKey: String, @Body body: UserModel): Response<GenericResponse>

    /**
     * Answers the whole list. UserRemoteApiImpl.getAddresses picks one address from it, while
     * getAddressList returns it as is.
     */
    @GET("api/v1/users/{userId}/addresses")
    suspend fun getAddresses(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String
    ): Response<List<Address>>

    /**
     * country goes as a query value, separate from the Address body. Unlike updateAddress, the
     * answer is a GenericResponse rather than the saved Address.
     */
    @POST("api/v1/users/{userId}/addresses")
    suspend fun saveAddress(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Query("country") country: String,
        @Body address: Address
    ): Response<GenericResponse>

    /**
     * addressId fills the path while the full Address goes in the body; UserRemoteApiImpl takes
     * the id from address.id.
     */
    @PUT("api/v1/users/{userId}/addresses/{addressId}")
    suspend fun updateAddress(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Path("addressId") addressId: String,
        @Body address: Address
    ): Response<Address>

    /**
     * Both ids go in the path, and there is no body.
     */
    @DELETE("api/v1/users/{userId}/addresses/{addressId}")
    suspend fun deleteAddress(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Path("addressId") addressId: String
    ): Response<GenericResponse>

    /**
     * Answers a JSON array of the saved cards for the user in the path.
     */
    @GET("api/v1/users/{userId}/cards")
    suspend fun getPaymentCards(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String
    ): Response<List<PaymentCard>>

    /**
     * userId and cardId both fill path segments, and the answer is a DeleteCardState.
     */
    @DELETE("api/v1/users/{userId}/cards/{cardId}")
    suspend fun deleteCard(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Path("cardId") cardId: String
    ): Response<DeleteCardState>

    /**
     * A POST whose answer is a RedirectUrl rather than a card.
     */
    @POST("api/v1/users/{userId}/cards/url")
    suspend fun getAddCardUrl(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body body: UrlRequestBody
    ): Response<RedirectUrl>

    /**
     * The GET, POST and PUT below share this bank-account path and the UserBankAccountsResponse
     * answer; only the verb and the body differ.
     */
    @GET("api/v1/users/{userId}/bank-account")
    suspend fun getBankAccounts(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String
    ): Response<UserBankAccountsResponse>

    /**
     * POST with AddBankAccountData; UserRemoteApiImpl sends both addBankAccount and
     * saveBankAccount here.
     */
    @POST("api/v1/users/{userId}/bank-account")
    suspend fun addBankAccount(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body data: AddBankAccountData
    ): Response<UserBankAccountsResponse>

    /**
     * Takes the same body type as the POST above, sent as a PUT.
     */
    @PUT("api/v1/users/{userId}/bank-account")
    suspend fun updateBankAccount(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body data: AddBankAccountData
    ): Response<UserBankAccountsResponse>

    /**
     * bank is a query value on the /status sub-path, and the answer is a bare Boolean.
     */
    @GET("api/v1/users/{userId}/bank-account/status")
    suspend fun checkAccountStatus(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Query("bank") bank: String
    ): Response<Boolean>

    /**
     * The bank list is not per user: only the token and key are sent.
     */
    @GET("api/v1/banks")
    suspend fun getBanks(@Header("Authorization") bearerToken: String, @Header("apikey") apiKey: String): Response<List<Bank>>

    /**
     * The language travels in the Accept-Language header, where UserRemoteApiImpl passes a tag
     * such as es-MX, and the page number goes as an Int query value.
     */
    @GET("api/v1/users/{userId}/orders")
    suspend fun getOrderList(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Header("Accept-Language") language: String,
        @Query("page") page: Int
    ): Response<OrderList>

    /**
     * tracking is a non-null Boolean query, so it is always sent, rendered as true or false.
     */
    @GET("api/v1/users/{userId}/orders/{orderId}")
    suspend fun getOrderDetail(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Path("orderId") orderId: String,
        @Header("Accept-Language") language: String,
        @Query("tracking") tracking: Boolean
    ): Response<OrderDetail>

    /**
     * orderId goes in the path and the form in the body; UserRemoteApiImpl reads orderId from that
     * same body.
     */
    @POST("api/v1/users/{userId}/orders/{orderId}/cancel")
    suspend fun cancelOrder(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Path("orderId") orderId: String,
        @Body body: CancelOrderFormBody
    ): Response<CancelOrder>

    /**
     * Not under /users: the payment is addressed by order group and transaction id alone.
     */
    @POST("api/v1/orders/{orderGroup}/payments/{transactionId}/authorize")
    suspend fun authorizePayment(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("orderGroup") orderGroup: String,
        @Path("transactionId") transactionId: String,
        @Body body: AuthorizePaymentBody
    ): Response<AuthorizePaymentResponse>

    /**
     * Answers Response<Seller?>, so a successful call may carry no seller body.
     */
    @POST("api/v1/sellers/search")
    suspend fun getSeller(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: SellerRequestBody
    ): Response<Seller?>

    /**
     * policyId fills the path, and the terms come back as PolicyTerms.
     */
    @GET("api/v1/policies/{policyId}")
    suspend fun getPolicy(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("policyId") policyId: String
    ): Response<PolicyTerms>

    @POST("api/v1/prices")
    suspend fun getPrice(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Body body: ChangePasswordBody
    ): Response<PriceInfo>

    /**
     * Declares no header parameters, so this method adds only the body to the request.
     */
    @POST("api/v1/recommendations")
    suspend fun getRecommendations(@Body body: LoginCredentialsDataPackage): Response<RecommendationsResponse>

    /**
     * productId fills the path; submitReview posts to the same path.
     */
    @GET("api/v1/products/{productId}/reviews")
    suspend fun getProductReviews(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("productId") productId: String
    ): Response<ProductReviews>

    /**
     * Posts a ReviewRequest and answers Response<Unit>, so only the status comes back.
     */
    @POST("api/v1/products/{productId}/reviews")
    suspend fun submitReview(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("productId") productId: String,
        @Body body: ReviewRequest
    ): Response<Unit>

    /** Answers nothing: a refusal comes as an HttpException. */
    @POST("api/v1/users/{userId}/surveys")
    suspend fun submitSurvey(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Path("userId") userId: String,
        @Body body: SurveyBody
    )

    /**
     * Sends only apikey: the seller is a path segment before /upselling, and no session is sent.
     */
    @GET("api/v1/products/{seller}/upselling")
    suspend fun getUpselling(@Header("apikey") apiKey: String, @Path("seller") seller: String): Response<UpsellingResponse>

    /**
     * seller is a query value here, not a path segment as in getUpselling.
     */
    @GET("api/v1/restrictions")
    suspend fun getRestrictions(@Header("apikey") apiKey: String, @Query("seller") seller: String): Response<List<Restriction>>

    /**
     * Sends no Authorization; consumer and country arrive as the x-consumer and x-country headers.
     * UserRemoteApiImpl.getStoreConfig fills these from the caller's headers or its own defaults.
     */
    @GET("api/v1/store/config")
    suspend fun getStoreConfig(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String
    ): Response<StoreConfig>

    /**
     * Carries a session id in x-session besides the token and key; the event itself is the body.
     */
    @POST("api/v1/events")
    suspend fun sendVtexEvent(
        @Header("Authorization") bearerToken: String,
        @Header("apikey") apiKey: String,
        @Header("x-session") sessionId: String,
        @Body body: VtexEventRequestBody
    ): Response<VtexEventResponse>
}
