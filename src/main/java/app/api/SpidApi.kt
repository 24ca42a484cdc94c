package app.api

import com.norvilio.reg.spid35app.data.remote.model.AuthenticatorTokenResponse
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.CuponValidationsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import request.PasswordRecoveryRequest
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse

import java.util.Locale

import cancelorder.CancelOrderEntity

import cookies.Cookie

import pendingorders.PendingOrder

import result.ApiResult
import result.ValidationCodeResponse

import dto.CartResponse
import dto.CartSummary
import dto.PriceInfo
import dto.RecommendationsResponse
import dto.UserIdentifier

import model.OrderRequest
import orders.CancelOrder
import orders.RedirectUrl
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody

import policy.PolicyTerms

import recommendations.RecommendationRequest

import feedback.ReviewRequest

import cards.DeleteCardState

import reviews.ProductReviews

import segment.SegmentResponse

import seller.Seller

import pricing.PriceRequest

import config.StoreConfig

/**
 * Repository contract covering remote store requests and locally stored
 * user, session and cart data.
 */
interface SpidApi {

    /**
     * Members without suspend, such as this setter and its isCountryFlagChanged reader, can be
     * called from non-coroutine code. The suspend members need a coroutine.
     */
    fun setCountryFlagChanged(changed: Boolean)

    /**
     * Returns a non-null String rather than ApiResult, so an unset token cannot be signalled by
     * null or by a failure result.
     */
    suspend fun getNotificationsToken(): String

    suspend fun setAuthToken(token: String)

    suspend fun saveCheckoutDomainCookies(cookies: String)

    suspend fun fetchContests(
        accessToken: String,
        apiKey: String
    ): ApiResult<ContestsResponse>

    suspend fun setBirthdate(birthdate: String)

    suspend fun fetchPrimeStatus(
        accessToken: String,
        apiKey: String
    ): ApiResult<Prime>

    suspend fun fetchCart(
        accessToken: String,
        apiKey: String,
        cartId: String
    ): ApiResult<CartResponse>

    suspend fun clearSeller()

    suspend fun setNotificationsToken(token: String)

    suspend fun getPendingDetailOrders(): ApiResult<List<PendingOrder>>

    suspend fun setSessionKey(sessionKey: String)

    fun isCountryFlagChanged(): Boolean

    /**
     * The Boolean inside ApiResult is the answer, and the wrapper carries a failed request, so a
     * false answer and a failure are separate cases for the caller.
     */
    suspend fun updateAdultStatus(
        accessToken: String,
        apiKey: String,
        isAdult: Boolean,
        userId: String
    ): ApiResult<Boolean>

    suspend fun saveCheckoutPaymentMethod(orderRequest: OrderRequest)

    suspend fun getBirthdate(): String

    suspend fun shouldShowOffersFtu(): ApiResult<Boolean>

    suspend fun logout()

    suspend fun getCredentials(): ApiResult<String?>

    fun clearSession()

    fun isHomeDeprecated(): Boolean

    suspend fun saveCookies(entries: List<Cookie>)

    fun isBiometricPromptNeeded(): Boolean

    suspend fun setFullUser(user: FullUserModel)

    suspend fun getCheckoutDomainCookies(): String

    suspend fun clearNotificationsToken()

    /**
     * fetchCollection, fetchCollectionPage and fetchCollectionItems share the same
     * parameter list and return type, so calling the wrong one compiles without complaint.
     */
    suspend fun fetchCollection(
        seller: String,
        category: PathCategory,
        onlyAvailable: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun updateUser(
        accessToken: String,
        apiKey: String,
        user: FullUserModel,
        userId: String,
        sendLocales: Boolean,
        externalUpdate: Boolean
    ): ApiResult<FullUserModel>

    suspend fun fetchPolicy(
        accessToken: String,
        apiKey: String,
        policyId: String
    ): ApiResult<PolicyTerms>

    suspend fun getEnvironmentTag(): String

    suspend fun fetchCatalogSegment(
        seller: String,
        apiKey: String
    ): ApiResult<SegmentResponse>

    suspend fun fetchPaymentCards(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<List<PaymentCard>>

    suspend fun getPendingAnalyticsOrderNumbers(): ApiResult<List<String>>

    suspend fun deleteCard(
        accessToken: String,
        apiKey: String,
        userId: String,
        cardId: String
    ): ApiResult<DeleteCardState>

    suspend fun authorizePayment(
        accessToken: String,
        apiKey: String,
        userId: String,
        orderGroup: String,
        transactionId: String,
        body: AuthorizePaymentBody
    ): ApiResult<AuthorizePaymentResponse>

    suspend fun fetchSeller(
        accessToken: String,
        body: SellerRequestBody,
        apiKey: String,
        userId: String
    ): ApiResult<Seller?>

    fun setBiometricEnabled(enabled: Boolean)

    suspend fun requestValidationCode(
        channel: String,
        context: String,
        accessToken: String,
        apiKey: String
    ): ApiResult<ValidationCodeResponse>

    /**
     * Checks a validation code the shop sent to channel (an email or a phone): a wrong, expired
     * or used-up code comes back as an ApiError (invalid_code, code_expired, max_tries).
     */
    suspend fun verifyValidationCode(accessToken: String, apiKey: String, channel: String, code: String): ApiResult<ValidationCodeResponse>

    /** Sets a new password for the request's email with the code sent to it. */
    suspend fun recoverPassword(apiKey: String, request: PasswordRecoveryRequest): ApiResult<GenericResponse>

    /** Whether the shop has an account with the email. */
    suspend fun userExists(apiKey: String, email: String): ApiResult<Boolean>

    /** Signs the user up with the code sent to their email (the model's accessKey). */
    suspend fun registerUser(apiKey: String, user: UserModel): ApiResult<GenericResponse>

    /** Signs in with the email and password: the session token and the user's id. */
    suspend fun signIn(apiKey: String, email: String, password: String): ApiResult<AuthenticatorTokenResponse>

    suspend fun fetchUserProfile(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<FullUserModel>

    suspend fun fetchRestrictions(
        seller: String,
        apiKey: String
    ): ApiResult<List<Restriction>>

    suspend fun registerBankAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun clearLocalData()

    fun getCancelOrderEntities(): List<CancelOrderEntity>

    /**
     * Unlike most save methods, this one returns ApiResult<Address?>, so a caller can check the
     * outcome of storing the selected address.
     */
    suspend fun saveAddress(address: Address): ApiResult<Address?>

    suspend fun checkBankAccountStatus(
        accessToken: String,
        apiKey: String,
        userId: String,
        bank: String
    ): ApiResult<Boolean>

    suspend fun startSession()

    suspend fun fetchRedirectUrl(
        accessToken: String,
        apiKey: String,
        userId: String,
        body: UrlRequestBody
    ): ApiResult<RedirectUrl>

    suspend fun getSelectedAddressJson(): String

    fun setNeedsToEvaluateLocation(enabled: Boolean)

    /**
     * All six arguments are required Strings, so a positional mix-up still compiles.
     */
    suspend fun refreshCookies(
        accessToken: String,
        apiKey: String,
        userId: String,
        refreshToken: String,
        sessionCookie: String,
        deviceId: String
    ): ApiResult<RefreshCookiesResponse>

    suspend fun fetchOrderList(
        accessToken: String,
        apiKey: String,
        userId: String,
        locale: Locale,
        page: Int
    ): ApiResult<OrderList>

    suspend fun getCurrentUser(): ApiResult<FullUserModel>

    suspend fun getSessionKey(): String

    suspend fun observeDeeplinkUrl(): ApiResult<String>

    suspend fun getCookies(): ApiResult<List<Cookie>>

    /**
     * Not suspend, yet it returns ApiResult, so it can be called outside a coroutine and still
     * report failure through ApiResult.
     */
    fun observeLocale(): ApiResult<Locale?>

    suspend fun removePendingDetailOrderNumber(orderNumber: String)

    suspend fun addPendingDetailOrderNumber(orderNumber: String)

    /**
     * Every parameter except address is a String, so swapped positional arguments still
     * compile; named arguments avoid that.
     */
    suspend fun saveShippingAddress(
        accessToken: String,
        apiKey: String,
        address: Address,
        userId: String,
        country: String
    ): ApiResult<GenericResponse>

    suspend fun fetchUpselling(
        apiKey: String,
        seller: String
    ): ApiResult<UpsellingResponse>

    suspend fun getAuthToken(): String

    suspend fun fetchCartSummary(
        accessToken: String
    ): ApiResult<CartSummary>

    fun setIsHomeDeprecated(isHomeDeprecated: Boolean)

    suspend fun fetchProductRecommendations(request: RecommendationRequest): ApiResult<RecommendationsResponse>

    /**
     * Returns Unit rather than ApiResult, so callers get no result value to check after the call
     * returns.
     */
    suspend fun submitReview(
        accessToken: String,
        apiKey: String,
        productId: String,
        review: ReviewRequest
    )

    suspend fun updateAddress(
        userId: String,
        address: Address,
        accessToken: String,
        apiKey: String
    ): ApiResult<Address>

    fun observeUserLocal(): ApiResult<UserLocalModel>

    fun needsToEvaluateLocation(): Boolean

    suspend fun setNotificationPreferences(
        identifier: UserIdentifier,
        accessToken: String,
        apiKey: String
    ): ApiResult<Boolean>

    suspend fun saveSeller(seller: Seller)

    suspend fun searchProducts(
        accessToken: String,
        apiKey: String,
        seller: String,
        query: String
    ): ApiResult<ProductsResponse>

    /**
     * The catalog's product with this SKU at the seller's store, alone in the list.
     */
    suspend fun fetchProductBySku(seller: String, sku: String): ApiResult<ProductsResponse>

    suspend fun searchProductsByCategory(
        accessToken: String,
        apiKey: String,
        seller: String,
        category: String,
        orderBy: String
    ): ApiResult<ProductsResponse>

    suspend fun getUserBasicInfo(): ApiResult<UserLocalBasicModel>

    suspend fun setCartFirstTime(isFirstTime: Boolean)

    suspend fun saveDeeplinkUrl(url: String)

    suspend fun clearFullUser()

    suspend fun createCheckout(
        accessToken: String,
        apiKey: String,
        userId: String,
        cartId: String,
        deliveryWindow: String
    ): ApiResult<Checkout>

    suspend fun fetchHeaderConfig(headers: Headers): ApiResult<StoreConfig>

    /**
     * Takes five String arguments. Any order of the five compiles, so positional calls must match
     * this order exactly.
     */
    suspend fun deleteAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        reason: String,
        comment: String
    ): ApiResult<Boolean>

    suspend fun changeSeller(
        accessToken: String,
        apiKey: String,
        orderFormId: String,
        body: ChangeSellerRequestBody
    ): ApiResult<ChangeSellerResponse?>

    suspend fun updateBankAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun updateUserWithTermsAndConditions(
        accessToken: String,
        apiKey: String,
        user: FullUserModel,
        userId: String
    ): ApiResult<FullUserModel>

    suspend fun sendVtexEvent(
        accessToken: String,
        apiKey: String,
        sessionId: String,
        body: VtexEventRequestBody
    ): ApiResult<VtexEventResponse>

    /**
     * page and pageSize are the only nullable parameters in this interface, so callers may pass null
     * for either. Every other argument is required.
     */
    suspend fun searchProductsPaged(
        accessToken: String,
        apiKey: String,
        seller: String,
        query: String,
        orderBy: String,
        page: Int?,
        pageSize: Int?
    ): ApiResult<ProductsResponse>

    suspend fun validateCoupon(
        accessToken: String,
        apiKey: String,
        userId: String,
        orderFormId: String,
        couponCode: String
    ): ApiResult<CuponValidationsResponse>

    suspend fun fetchCollectionPage(
        seller: String,
        category: PathCategory,
        onlyAvailable: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun setEnvironmentTag(tag: String): Boolean

    suspend fun clearDefaultAddress()

    fun isBiometricEnabled(): Boolean

    /**
     * tracking is a parameter here, so the caller decides it for each call.
     */
    suspend fun fetchOrderDetail(
        accessToken: String,
        apiKey: String,
        userId: String,
        orderId: String,
        locale: Locale,
        tracking: Boolean
    ): ApiResult<OrderDetail>

    /** Asks the shop to cancel the order the body names, with the reason the user gave. */
    suspend fun cancelOrder(
        accessToken: String,
        apiKey: String,
        userId: String,
        body: CancelOrderFormBody
    ): ApiResult<CancelOrder>

    suspend fun saveUserLocal(user: UserLocalModel)

    suspend fun fetchProductReviews(
        accessToken: String,
        apiKey: String,
        productId: String,
        userId: String
    ): ApiResult<ProductReviews>

    fun setCancelOrderEntities(entities: List<CancelOrderEntity>)

    suspend fun getConsumerKey(): String

    suspend fun isCheckoutAlreadyOpened(): Boolean

    suspend fun isCartFirstTime(): ApiResult<Boolean>

    fun getNanoId(): String

    suspend fun shouldShowCountriesBottomSheet(): ApiResult<Boolean>

    suspend fun getCheckoutPaymentMethod(): ApiResult<OrderRequest?>

    suspend fun updateUserWithPrivacyPolicies(
        accessToken: String,
        apiKey: String,
        user: FullUserModel,
        userId: String
    ): ApiResult<FullUserModel>

    suspend fun setConsumerKey(consumerKey: String)

    suspend fun setShouldShowCountriesBottomSheet(show: Boolean)

    suspend fun fetchBankAccounts(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<UserBankAccountsResponse>

    suspend fun getDefaultAddress(): ApiResult<Address?>

    /**
     * All the saved addresses of the user (fetchAddress answers only the first one).
     */
    suspend fun fetchAddresses(accessToken: String, vtexId: String, userId: String): ApiResult<List<Address>>

    suspend fun removeAddress(accessToken: String, vtexId: String, userId: String, addressId: String): ApiResult<GenericResponse>

    suspend fun fetchAddress(
        accessToken: String,
        apiKey: String,
        userId: String,
        country: String
    ): ApiResult<Address>

    suspend fun getSeller(): ApiResult<Seller?>

    suspend fun addPendingAnalyticsOrderNumber(orderNumber: String)

    /**
     * The request comes first here, before accessToken, unlike most remote calls in this
     * interface. context and accessToken are both String, so passing them in the wrong order
     * compiles.
     */
    suspend fun fetchPriceInfo(
        request: PriceRequest,
        context: String,
        accessToken: String,
        apiKey: String
    ): ApiResult<PriceInfo>

    /**
     * Sends four values in one call and returns nothing, so there is no result to check.
     */
    suspend fun signOut(
        accessToken: String,
        apiKey: String,
        userId: String,
        deviceId: String
    )

    suspend fun removePendingAnalyticsOrderNumber(orderNumber: String)

    suspend fun saveCredentials(encrypted: String)

    /**
     * Like saveAddress, this returns an ApiResult, so the stored locale and any failure
     * reach the caller.
     */
    suspend fun setLocale(locale: Locale): ApiResult<Locale?>

    suspend fun fetchBanks(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<List<Bank>>

    suspend fun getAppRating(): ApiResult<AppRatingInfo?>

    suspend fun fetchCollectionItems(
        seller: String,
        category: PathCategory,
        onlyAvailable: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun updateUserPrivacyPolicy(
        accessToken: String,
        apiKey: String,
        isAccepted: Boolean,
        userId: String
    ): ApiResult<Boolean>

    suspend fun submitPayment(
        accessToken: String,
        apiKey: String,
        consumer: String,
        request: PaymentRequestBody
    ): ApiResult<PaymentResponseBody>

    suspend fun saveAppRating(ratingInfo: AppRatingInfo)

    /**
     * Create, register and update all take AddBankAccountData and return the whole
     * UserBankAccountsResponse rather than a single account.
     */
    suspend fun createBankAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun setShouldShowOffersFtu(show: Boolean)
}
