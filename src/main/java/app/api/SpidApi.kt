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
        countryCode: String,
        userId: String
    ): ApiResult<ContestsResponse>

    suspend fun setBirthdate(birthdate: String)

    suspend fun fetchPrimeStatus(
        userId: String,
        documentNumber: String
    ): ApiResult<Prime>

    suspend fun fetchCart(
        body: String,
        cookie: String,
        credentials: String
    ): ApiResult<CartResponse>

    suspend fun clearSeller()

    suspend fun setNotificationsToken(token: String)

    suspend fun fetchCategories(): ApiResult<List<PendingOrder>>

    suspend fun setSessionKey(sessionKey: String)

    fun isCountryFlagChanged(): Boolean

    /**
     * The Boolean inside ApiResult is the answer, and the wrapper carries a failed request, so a
     * false answer and a failure are separate cases for the caller.
     */
    suspend fun updateAdultStatus(
        accountName: String,
        userId: String,
        isGuest: Boolean,
        cookie: String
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
        query: String,
        category: PathCategory,
        forceRefresh: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun updateUser(
        accountName: String,
        cookie: String,
        user: FullUserModel,
        token: String,
        acceptsTerms: Boolean,
        acceptsNewsletter: Boolean
    ): ApiResult<FullUserModel>

    suspend fun fetchPolicy(
        accountName: String,
        cookie: String,
        policyId: String
    ): ApiResult<PolicyTerms>

    suspend fun getEnvironmentTag(): String

    suspend fun fetchCatalogSegment(
        accountName: String,
        cookie: String
    ): ApiResult<SegmentResponse>

    suspend fun fetchPaymentCards(
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<List<PaymentCard>>

    suspend fun fetchSavedSearches(): ApiResult<List<String>>

    suspend fun deleteCard(
        accountName: String,
        userId: String,
        cookie: String,
        cardId: String
    ): ApiResult<DeleteCardState>

    suspend fun authorizePayment(
        accountName: String,
        orderGroup: String,
        transactionId: String,
        cookie: String,
        userId: String,
        body: AuthorizePaymentBody
    ): ApiResult<AuthorizePaymentResponse>

    suspend fun fetchSeller(
        accountName: String,
        body: SellerRequestBody,
        cookie: String,
        userId: String
    ): ApiResult<Seller?>

    fun setBiometricEnabled(enabled: Boolean)

    suspend fun requestValidationCode(
        accountName: String,
        orderGroup: String,
        cookie: String,
        userId: String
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
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<FullUserModel>

    suspend fun fetchRestrictions(
        accountName: String,
        cookie: String
    ): ApiResult<List<Restriction>>

    suspend fun registerBankAccount(
        accountName: String,
        userId: String,
        cookie: String,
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
        accountName: String,
        userId: String,
        cookie: String,
        addressId: String
    ): ApiResult<Boolean>

    suspend fun startSession()

    suspend fun fetchRedirectUrl(
        accountName: String,
        userId: String,
        cookie: String,
        body: UrlRequestBody
    ): ApiResult<RedirectUrl>

    suspend fun getSelectedAddressJson(): String

    fun setNeedsToEvaluateLocation(enabled: Boolean)

    /**
     * All six arguments are required Strings, so a positional mix-up still compiles.
     */
    suspend fun refreshCookies(
        userId: String,
        accessToken: String,
        cookie: String,
        sessionId: String,
        userEmail: String,
        countryCode: String
    ): ApiResult<RefreshCookiesResponse>

    suspend fun fetchOrderList(
        accountName: String,
        userId: String,
        cookie: String,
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

    suspend fun removeFavorite(countryCode: String)

    suspend fun addCoupon(orderFormId: String)

    /**
     * Every parameter except address is a String, so swapped positional arguments still
     * compile; named arguments avoid that.
     */
    suspend fun saveShippingAddress(
        error: String,
        body: String,
        address: Address,
        cookie: String,
        response: String
    ): ApiResult<GenericResponse>

    suspend fun fetchUpselling(
        accountName: String,
        productId: String
    ): ApiResult<UpsellingResponse>

    suspend fun getAuthToken(): String

    suspend fun fetchCartSummary(
        response: String
    ): ApiResult<CartSummary>

    fun setIsHomeDeprecated(isHomeDeprecated: Boolean)

    suspend fun fetchProductRecommendations(request: RecommendationRequest): ApiResult<RecommendationsResponse>

    /**
     * Returns Unit rather than ApiResult, so callers get no result value to check after the call
     * returns.
     */
    suspend fun submitReview(
        accountName: String,
        productId: String,
        cookie: String,
        review: ReviewRequest
    )

    suspend fun updateAddress(
        body: String,
        address: Address,
        cookie: String,
        response: String
    ): ApiResult<Address>

    fun observeUserLocal(): ApiResult<UserLocalModel>

    fun needsToEvaluateLocation(): Boolean

    suspend fun setNotificationPreferences(
        identifier: UserIdentifier,
        accountName: String,
        cookie: String
    ): ApiResult<Boolean>

    suspend fun saveSeller(seller: Seller)

    suspend fun searchProducts(
        accountName: String,
        query: String,
        salesChannel: String,
        regionId: String
    ): ApiResult<ProductsResponse>

    /**
     * The catalog's product with this SKU at the seller's store, alone in the list.
     */
    suspend fun fetchProductBySku(seller: String, sku: String): ApiResult<ProductsResponse>

    suspend fun searchProductsByCategory(
        accountName: String,
        categoryId: String,
        salesChannel: String,
        regionId: String,
        sort: String
    ): ApiResult<ProductsResponse>

    suspend fun getUserBasicInfo(): ApiResult<UserLocalBasicModel>

    suspend fun setCartFirstTime(isFirstTime: Boolean)

    suspend fun saveDeeplinkUrl(url: String)

    suspend fun clearFullUser()

    suspend fun createCheckout(
        accountName: String,
        orderFormId: String,
        cookie: String,
        userId: String,
        salesChannel: String
    ): ApiResult<Checkout>

    suspend fun fetchHeaderConfig(headers: Headers): ApiResult<StoreConfig>

    /**
     * Takes five String arguments. Any order of the five compiles, so positional calls must match
     * this order exactly.
     */
    suspend fun deleteAccount(
        accessToken: String,
        orderFormId: String,
        cartId: String,
        customerId: String,
        businessId: String
    ): ApiResult<Boolean>

    suspend fun changeSeller(
        accountName: String,
        orderFormId: String,
        cookie: String,
        body: ChangeSellerRequestBody
    ): ApiResult<ChangeSellerResponse?>

    suspend fun updateBankAccount(
        accountName: String,
        userId: String,
        cookie: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun updateUserWithTermsAndConditions(
        accountName: String,
        cookie: String,
        user: FullUserModel,
        token: String
    ): ApiResult<FullUserModel>

    suspend fun sendVtexEvent(
        accountName: String,
        sessionId: String,
        cookie: String,
        body: VtexEventRequestBody
    ): ApiResult<VtexEventResponse>

    /**
     * from and to are the only nullable parameters in this interface, so callers may pass null for
     * either. Every other argument is required.
     */
    suspend fun searchProductsPaged(
        accountName: String,
        query: String,
        salesChannel: String,
        regionId: String,
        sort: String,
        from: Int?,
        to: Int?
    ): ApiResult<ProductsResponse>

    suspend fun validateCoupon(
        accountName: String,
        orderFormId: String,
        cookie: String,
        userId: String,
        couponCode: String
    ): ApiResult<CuponValidationsResponse>

    suspend fun fetchCollectionPage(
        query: String,
        category: PathCategory,
        forceRefresh: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun setEnvironmentTag(tag: String): Boolean

    suspend fun clearDefaultAddress()

    fun isBiometricEnabled(): Boolean

    /**
     * isGuest is a parameter here, so the caller decides it for each call.
     */
    suspend fun fetchOrderDetail(
        accountName: String,
        orderId: String,
        userId: String,
        cookie: String,
        locale: Locale,
        isGuest: Boolean
    ): ApiResult<OrderDetail>

    /** Asks the shop to cancel the order the body names, with the reason the user gave. */
    suspend fun cancelOrder(
        accountName: String,
        cookie: String,
        userId: String,
        body: CancelOrderFormBody
    ): ApiResult<CancelOrder>

    suspend fun saveUserLocal(user: UserLocalModel)

    suspend fun fetchProductReviews(
        accountName: String,
        productId: String,
        cookie: String,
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
        accountName: String,
        cookie: String,
        user: FullUserModel,
        token: String
    ): ApiResult<FullUserModel>

    suspend fun setConsumerKey(consumerKey: String)

    suspend fun setShouldShowCountriesBottomSheet(show: Boolean)

    suspend fun fetchBankAccounts(
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<UserBankAccountsResponse>

    suspend fun getDefaultAddress(): ApiResult<Address?>

    /**
     * All the saved addresses of the user (fetchAddress answers only the first one).
     */
    suspend fun fetchAddresses(accessToken: String, vtexId: String, userId: String): ApiResult<List<Address>>

    suspend fun removeAddress(accessToken: String, vtexId: String, userId: String, addressId: String): ApiResult<GenericResponse>

    suspend fun fetchAddress(
        accountName: String,
        postalCode: String,
        countryCode: String,
        cookie: String
    ): ApiResult<Address>

    suspend fun getSeller(): ApiResult<Seller?>

    suspend fun removeCoupon(regionId: String)

    /**
     * The request comes first here, before accountName, unlike most remote calls in this
     * interface. salesChannel and cookie are both String, so passing them in the wrong order
     * compiles.
     */
    suspend fun fetchPriceInfo(
        request: PriceRequest,
        accountName: String,
        salesChannel: String,
        cookie: String
    ): ApiResult<PriceInfo>

    /**
     * Sends four values in one call and returns nothing, so there is no result to check.
     */
    suspend fun signOut(
        userId: String,
        accessToken: String,
        cookie: String,
        orderFormId: String
    )

    suspend fun addToWishlist(token: String)

    suspend fun saveCredentials(encrypted: String)

    /**
     * Like saveAddress, this returns an ApiResult, so the stored locale and any failure
     * reach the caller.
     */
    suspend fun setLocale(locale: Locale): ApiResult<Locale?>

    suspend fun fetchBanks(
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<List<Bank>>

    suspend fun getAppRating(): ApiResult<AppRatingInfo?>

    suspend fun fetchCollectionItems(
        query: String,
        category: PathCategory,
        forceRefresh: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun updateUserPrivacyPolicy(
        accountName: String,
        userId: String,
        accepted: Boolean,
        cookie: String
    ): ApiResult<Boolean>

    suspend fun submitPayment(
        accessToken: String,
        publicKey: String,
        header: String,
        request: PaymentRequestBody
    ): ApiResult<PaymentResponseBody>

    suspend fun saveAppRating(ratingInfo: AppRatingInfo)

    /**
     * Create, register and update all take AddBankAccountData and return the whole
     * UserBankAccountsResponse rather than a single account.
     */
    suspend fun createBankAccount(
        accountName: String,
        userId: String,
        cookie: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun setShouldShowOffersFtu(show: Boolean)
}
