package app.api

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

import cart.CartEntry

import result.ApiResult
import common.PaymentStatus

import product.CartSummary
import product.PriceInfo
import product.ProductDetail
import product.Recommendations
import product.UserIdentifier

import order.OrderRequest
import order.RedirectUrl

import terms.PolicyTerms

import recommendation.RecommendationRequest

import review.ReviewRequest

import category.Category

import cards.DeleteCardState

import rating.ProductReviews

import segment.SegmentResponse

import seller.Seller

import price.PriceRequest

import minicart.CartItem

import config.HeaderConfig

/**
 * Repository contract covering remote store requests and locally stored
 * user, session and cart data.
 */
interface SpidApi {

    /**
     * Members without suspend, such as this setter and its isFirstLaunch reader, can be called
     * from non-coroutine code. The suspend members need a coroutine.
     */
    fun setFirstLaunch(firstLaunch: Boolean)

    /**
     * Returns a non-null String rather than ApiResult, so an unset email cannot be signalled by
     * null or by a failure result.
     */
    suspend fun getUserEmail(): String

    suspend fun saveUserEmail(email: String)

    suspend fun saveAccessToken(token: String)

    suspend fun fetchContests(
        countryCode: String,
        userId: String
    ): ApiResult<ContestsResponse>

    suspend fun saveSessionCookie(cookie: String)

    suspend fun fetchPrimeStatus(
        userId: String,
        documentNumber: String
    ): ApiResult<Prime>

    suspend fun fetchProductDetail(productId: String): ApiResult<ProductDetail>

    /**
     * Not suspend, while clearSession, clearCookies, clearCart and clearUserData are, so only this
     * clear call can run outside a coroutine.
     */
    fun clearUserPreferences()

    suspend fun saveSessionToken(token: String)

    suspend fun fetchCategories(): ApiResult<List<Category>>

    suspend fun saveAdvertisingId(advertisingId: String)

    fun isFirstLaunch(): Boolean

    /**
     * The Boolean inside ApiResult is the answer, and the wrapper carries a failed request, so a
     * false answer and a failure are separate cases for the caller.
     */
    suspend fun validateSession(
        accountName: String,
        userId: String,
        isGuest: Boolean,
        cookie: String
    ): ApiResult<Boolean>

    suspend fun saveOrderRequest(orderRequest: OrderRequest)

    suspend fun getSessionCookie(): String

    suspend fun checkMaintenanceMode(): ApiResult<Boolean>

    suspend fun logout()

    suspend fun fetchCsrfToken(): ApiResult<String>

    suspend fun clearSession()

    fun isLoggedIn(): Boolean

    suspend fun saveCartEntries(entries: List<CartEntry>)

    fun isGuestUser(): Boolean

    suspend fun saveUser(user: FullUserModel)

    suspend fun getAccessToken(): String

    suspend fun clearCookies()

    /**
     * fetchCollection, fetchSubCategoryCollection and fetchBrandCollection share the same
     * parameter list and return type, so calling the wrong one compiles without complaint.
     */
    suspend fun fetchCollection(
        query: String,
        category: PathCategory,
        forceRefresh: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun registerUser(
        accountName: String,
        cookie: String,
        user: FullUserModel,
        token: String,
        acceptsTerms: Boolean,
        acceptsNewsletter: Boolean
    ): ApiResult<FullUserModel>

    suspend fun fetchPolicyTerms(
        accountName: String,
        cookie: String,
        policyId: String
    ): ApiResult<PolicyTerms>

    fun getCountryCode(): String

    suspend fun fetchSegment(
        accountName: String,
        cookie: String
    ): ApiResult<SegmentResponse>

    suspend fun fetchPaymentCards(
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<List<PaymentCard>>

    suspend fun fetchTopSearches(): ApiResult<List<String>>

    suspend fun deletePaymentCard(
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
    ): ApiResult<Seller>

    fun setLocationPermissionAsked(asked: Boolean)

    suspend fun fetchPaymentStatus(
        accountName: String,
        orderGroup: String,
        cookie: String,
        userId: String
    ): ApiResult<PaymentStatus>

    suspend fun fetchUserProfile(
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<FullUserModel>

    suspend fun fetchRestrictions(
        accountName: String,
        cookie: String
    ): ApiResult<List<Restriction>>

    suspend fun addBankAccount(
        accountName: String,
        userId: String,
        cookie: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun refreshSession()

    fun getCartItems(): List<CartItem>

    /**
     * Unlike most save methods, this one returns ApiResult<Address>, so a caller can check the
     * outcome of storing the selected address.
     */
    suspend fun saveSelectedAddress(address: Address): ApiResult<Address>

    suspend fun removeAddress(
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

    suspend fun getSessionToken(): String

    fun setNotificationsEnabled(enabled: Boolean)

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

    suspend fun fetchOrders(
        accountName: String,
        userId: String,
        cookie: String,
        locale: Locale
    ): ApiResult<OrderList>

    suspend fun fetchCurrentUser(): ApiResult<FullUserModel>

    suspend fun getAdvertisingId(): String

    suspend fun fetchAuthToken(): ApiResult<String>

    suspend fun fetchCartEntries(): ApiResult<List<CartEntry>>

    /**
     * Not suspend, yet it returns ApiResult, so it can be called outside a coroutine and still
     * report failure through ApiResult.
     */
    fun getLocale(): ApiResult<Locale>

    suspend fun saveCountryCode(countryCode: String)

    suspend fun saveOrderFormId(orderFormId: String)

    /**
     * Parameter order differs from the other address calls: userId comes first and accountName
     * third. Every parameter except address is a String, so swapped positional arguments still
     * compile; named arguments avoid that.
     */
    suspend fun addAddress(
        userId: String,
        address: Address,
        accountName: String,
        cookie: String
    ): ApiResult<Address>

    suspend fun fetchUpselling(
        accountName: String,
        productId: String
    ): ApiResult<UpsellingResponse>

    suspend fun getOrderFormId(): String

    suspend fun fetchCartSummary(
        accountName: String,
        orderFormId: String,
        cookie: String
    ): ApiResult<CartSummary>

    fun setGuestUser(guest: Boolean)

    suspend fun fetchRecommendations(request: RecommendationRequest): ApiResult<Recommendations>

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
        accountName: String,
        userId: String,
        address: Address,
        addressId: String,
        cookie: String
    ): ApiResult<GenericResponse>

    fun getLocalUser(): ApiResult<UserLocalModel>

    fun hasSeenOnboarding(): Boolean

    suspend fun verifyUser(
        identifier: UserIdentifier,
        accountName: String,
        cookie: String
    ): ApiResult<Boolean>

    suspend fun saveSelectedSeller(seller: Seller)

    suspend fun searchProducts(
        accountName: String,
        query: String,
        salesChannel: String,
        regionId: String
    ): ApiResult<ProductsResponse>

    suspend fun fetchProductsByCategory(
        accountName: String,
        categoryId: String,
        salesChannel: String,
        regionId: String,
        sort: String
    ): ApiResult<ProductsResponse>

    suspend fun getUserBasicInfo(): ApiResult<UserLocalBasicModel>

    suspend fun saveGuestMode(guest: Boolean)

    suspend fun saveUserId(userId: String)

    suspend fun clearCart()

    suspend fun fetchCheckout(
        accountName: String,
        orderFormId: String,
        cookie: String,
        userId: String,
        salesChannel: String
    ): ApiResult<Checkout>

    suspend fun fetchCatalogHeaders(headers: Headers): ApiResult<HeaderConfig>

    /**
     * Takes five String arguments and no accountName or cookie, unlike the other session calls.
     * Any order of the five compiles, so positional calls must match this order exactly.
     */
    suspend fun checkSession(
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
    ): ApiResult<ChangeSellerResponse>

    suspend fun updateBankAccount(
        accountName: String,
        userId: String,
        cookie: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun updateUserProfile(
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
    suspend fun fetchProducts(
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

    suspend fun fetchSubCategoryCollection(
        query: String,
        category: PathCategory,
        forceRefresh: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun isFeatureEnabled(featureKey: String): Boolean

    suspend fun clearUserData()

    fun isLocationPermissionAsked(): Boolean

    /**
     * isGuest is a parameter here, so the value passed is independent of what isGuestUser()
     * reports.
     */
    suspend fun fetchOrderDetail(
        accountName: String,
        orderId: String,
        userId: String,
        cookie: String,
        locale: Locale,
        isGuest: Boolean
    ): ApiResult<OrderDetail>

    suspend fun saveLocalUser(user: UserLocalModel)

    suspend fun fetchProductReviews(
        accountName: String,
        productId: String,
        cookie: String,
        userId: String
    ): ApiResult<ProductReviews>

    fun setCartItems(items: List<CartItem>)

    suspend fun getUserId(): String

    suspend fun isSessionActive(): Boolean

    suspend fun checkForceUpdate(): ApiResult<Boolean>

    suspend fun getSalesChannel(): String

    suspend fun checkUserLoggedIn(): ApiResult<Boolean>

    suspend fun getOrderRequest(): ApiResult<OrderRequest>

    suspend fun completeUserProfile(
        accountName: String,
        cookie: String,
        user: FullUserModel,
        token: String
    ): ApiResult<FullUserModel>

    suspend fun saveSalesChannel(salesChannel: String)

    suspend fun saveTermsAccepted(accepted: Boolean)

    suspend fun fetchBankAccounts(
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<UserBankAccountsResponse>

    suspend fun getSelectedAddress(): ApiResult<Address>

    suspend fun fetchAddress(
        accountName: String,
        postalCode: String,
        countryCode: String,
        cookie: String
    ): ApiResult<Address>

    suspend fun getSelectedSeller(): ApiResult<Seller>

    suspend fun saveRegionId(regionId: String)

    /**
     * The request comes first here, before accountName, unlike most remote calls in this
     * interface. salesChannel and cookie are both String, so passing them in the wrong order
     * compiles.
     */
    suspend fun fetchPrices(
        request: PriceRequest,
        accountName: String,
        salesChannel: String,
        cookie: String
    ): ApiResult<PriceInfo>

    /**
     * Stores four values in one call and returns nothing, so there is no result to check.
     */
    suspend fun saveSessionData(
        userId: String,
        accessToken: String,
        cookie: String,
        orderFormId: String
    )

    suspend fun savePushToken(token: String)

    suspend fun saveLastSearch(query: String)

    /**
     * Like saveSelectedAddress, this returns an ApiResult, so the stored locale and any failure
     * reach the caller.
     */
    suspend fun saveLocale(locale: Locale): ApiResult<Locale>

    suspend fun fetchBanks(
        accountName: String,
        userId: String,
        cookie: String
    ): ApiResult<List<Bank>>

    suspend fun getAppRating(): ApiResult<AppRatingInfo>

    suspend fun fetchBrandCollection(
        query: String,
        category: PathCategory,
        forceRefresh: Boolean
    ): ApiResult<CollectionResponse>

    suspend fun updateMarketingConsent(
        accountName: String,
        userId: String,
        accepted: Boolean,
        cookie: String
    ): ApiResult<Boolean>

    suspend fun sendPayment(
        accountName: String,
        transactionId: String,
        cookie: String,
        body: PaymentRequestBody
    ): ApiResult<PaymentResponseBody>

    suspend fun saveAppRating(ratingInfo: AppRatingInfo)

    /**
     * Add, update and delete all take AddBankAccountData and return the whole
     * UserBankAccountsResponse rather than a single account.
     */
    suspend fun deleteBankAccount(
        accountName: String,
        userId: String,
        cookie: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse>

    suspend fun saveOnboardingShown(shown: Boolean)
}
