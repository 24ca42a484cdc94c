/*
 * Implements SpidApi as a thin repository in which every method reaches either
 * commonDataSourceFactory.userLocalStore or commonDataSourceFactory.userRemoteApi. Most methods
 * forward their arguments and hand back the source's ApiResult or plain value unchanged. A smaller
 * group shapes data on the way in: some wrap loose arguments into request bodies or pass them
 * through BodyMappers or RecommendationMapper. Another group turns a remote status of 200 into a
 * success result. The class keeps no state of its own beyond the injected factory, so any required
 * call order comes from the stores, not from here.
 */
package app.data.repository

import app.api.SpidApi
import cards.DeleteCardState
import cancelorder.CancelOrderEntity
import cookies.Cookie
import pendingorders.PendingOrder
import com.norvilio.reg.spid35app.data.remote.model.AuthenticatorTokenResponse
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.validationcode.RequestValidationCodeBody
import com.norvilio.reg.spid35app.data.remote.model.validationcode.VerifyValidationCodeBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import request.PasswordRecoveryRequest
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.CuponBody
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
import dto.CartResponse
import dto.CartSummary
import dto.PriceInfo
import dto.RecommendationsResponse
import dto.UserIdentifier
import factory.CommonDataSourceFactory
import feedback.ReviewRequest
import logging.AppLog
import mappers.BodyMappers
import mappers.RecommendationMapper
import model.OrderRequest
import orders.CancelOrder
import orders.RedirectUrl
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import policy.PolicyTerms
import pricing.PriceRequest
import recommendations.RecommendationRequest
import result.ApiResult
import result.ValidationCodeResponse
import reviews.ProductReviews
import segment.SegmentResponse
import seller.Seller
import config.StoreConfig
import java.util.Locale
import javax.inject.Inject

/**
 * The factory is the only dependency, and it is never copied into other fields. Each method reads
 * userLocalStore or userRemoteApi from it at call time.
 */
class CommonDataRepositoryImpl @Inject constructor(
    private val commonDataSourceFactory: CommonDataSourceFactory
) : SpidApi {
    /**
     * Writes through setRatingInfo. getAppRating below reads the same data back through
     * observeRatingInfo.
     */
    override suspend fun saveAppRating(info: AppRatingInfo) {
        commonDataSourceFactory.userLocalStore.setRatingInfo(info)
    }
    /**
     * The nullable data type lets the result report that no rating is stored.
     */
    override suspend fun getAppRating(): ApiResult<AppRatingInfo?> {
        return commonDataSourceFactory.userLocalStore.observeRatingInfo()
    }
    /**
     * Pending analytics order numbers form their own collection. removePendingAnalyticsOrderNumber
     * and getPendingAnalyticsOrderNumbers work on it, and it is separate from the detail
     * collection added to below.
     */
    override suspend fun addPendingAnalyticsOrderNumber(orderNumber: String) {
        commonDataSourceFactory.userLocalStore.addPendingAnalyticsOrderNumber(orderNumber)
    }
    /**
     * Detail order numbers go in as strings but come back from getPendingDetailOrders as
     * PendingOrder items. removePendingDetailOrderNumber takes them out again.
     */
    override suspend fun addPendingDetailOrderNumber(orderNumber: String) {
        commonDataSourceFactory.userLocalStore.addPendingDetailOrderNumber(orderNumber)
    }
    /**
     * Paired with getNotificationsToken and clearNotificationsToken further down, which all go to
     * the same local store.
     */
    override suspend fun setNotificationsToken(token: String) {
        commonDataSourceFactory.userLocalStore.setNotificationsToken(token)
    }
    /**
     * Read side of setShouldShowOffersFtu. The flag comes back wrapped in ApiResult rather than as
     * a bare Boolean.
     */
    override suspend fun shouldShowOffersFtu(): ApiResult<Boolean> {
        return commonDataSourceFactory.userLocalStore.shouldShowOffersFtu()
    }
    /**
     * Reads, through observeCheckoutPaymentMethod, the OrderRequest stored by
     * saveCheckoutPaymentMethod. The data may be null when nothing has been saved.
     */
    override suspend fun getCheckoutPaymentMethod(): ApiResult<OrderRequest?> {
        return commonDataSourceFactory.userLocalStore.observeCheckoutPaymentMethod()
    }
    override suspend fun removePendingAnalyticsOrderNumber(orderNumber: String) {
        commonDataSourceFactory.userLocalStore.removePendingAnalyticsOrderNumber(orderNumber)
    }
    /**
     * The stored key is read back by getConsumerKey and also by fetchProductBySku, which uses it
     * as the apiKey of its remote call.
     */
    override suspend fun setConsumerKey(consumerKey: String) {
        commonDataSourceFactory.userLocalStore.setConsumerKey(consumerKey)
    }
    /**
     * Written here and read back by isCartFirstTime, both on the local store.
     */
    override suspend fun setCartFirstTime(isFirstTime: Boolean) {
        commonDataSourceFactory.userLocalStore.setCartFirstTime(isFirstTime)
    }
    override suspend fun isCartFirstTime(): ApiResult<Boolean> {
        return commonDataSourceFactory.userLocalStore.isCartFirstTime()
    }
    /**
     * All four values are forwarded in the same order they arrive. Three of them are Strings, so
     * swapping any two would still compile.
     */
    override suspend fun submitPayment(
        accessToken: String,
        apiKey: String,
        consumer: String,
        request: PaymentRequestBody
    ): ApiResult<PaymentResponseBody> {
        return commonDataSourceFactory.userRemoteApi.submitPayment(accessToken, apiKey, consumer, request)
    }
    /**
     * Unlike most writers here, this returns the store's Boolean directly instead of discarding it
     * or wrapping it in ApiResult.
     */
    override suspend fun setEnvironmentTag(tag: String): Boolean {
        return commonDataSourceFactory.userLocalStore.setEnvironmentTag(tag)
    }
    /**
     * Only the remote logoutUser call is made, and its result is dropped because the method
     * returns Unit. No local store entry is changed by this method.
     */
    override suspend fun signOut(
        accessToken: String,
        apiKey: String,
        userId: String,
        deviceId: String
    ) {
        commonDataSourceFactory.userRemoteApi.logoutUser(accessToken, apiKey, userId, deviceId)
    }
    /**
     * This maps to remote saveBankAccount. registerBankAccount and updateBankAccount, with the
     * same parameters, map to addBankAccount and updateBankAccount respectively.
     */
    override suspend fun createBankAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.saveBankAccount(accessToken, apiKey, userId, data)
    }
    /**
     * All six arguments are Strings forwarded positionally in the same order. A reordering in
     * either signature would compile and silently send the wrong values.
     */
    override suspend fun refreshCookies(
        accessToken: String,
        apiKey: String,
        userId: String,
        refreshToken: String,
        sessionCookie: String,
        deviceId: String
    ): ApiResult<RefreshCookiesResponse> {
        return commonDataSourceFactory.userRemoteApi.refreshCookies(accessToken, apiKey, userId, refreshToken, sessionCookie, deviceId)
    }
    /**
     * Needs no access token; only apiKey and seller reach the remote call.
     */
    override suspend fun fetchUpselling(
        apiKey: String,
        seller: String
    ): ApiResult<UpsellingResponse> {
        return commonDataSourceFactory.userRemoteApi.getUpselling(apiKey, seller)
    }
    /**
     * page is forwarded as given with no bounds check here, together with the Locale.
     */
    override suspend fun fetchOrderList(
        accessToken: String,
        apiKey: String,
        userId: String,
        locale: Locale,
        page: Int
    ): ApiResult<OrderList> {
        return commonDataSourceFactory.userRemoteApi.getOrderList(accessToken, apiKey, userId, locale, page)
    }
    /**
     * body is a raw String handed to the remote call without any mapping.
     */
    override suspend fun fetchProductReviews(
        accessToken: String,
        apiKey: String,
        productId: String,
        body: String
    ): ApiResult<ProductReviews> {
        return commonDataSourceFactory.userRemoteApi.getProductReviews(accessToken, apiKey, productId, body)
    }
    /**
     * This calls remote getCollectionProducts, while fetchCollectionItems further down calls
     * getCollectionPage. Check the target before editing either method.
     */
    override suspend fun fetchCollectionPage(
        seller: String,
        category: PathCategory,
        onlyAvailable: Boolean
    ): ApiResult<CollectionResponse> {
        return commonDataSourceFactory.userRemoteApi.getCollectionProducts(seller, category, onlyAvailable)
    }
    /**
     * Same parameters as fetchCollectionPage, but this calls remote getCollection.
     */
    override suspend fun fetchCollection(
        seller: String,
        category: PathCategory,
        onlyAvailable: Boolean
    ): ApiResult<CollectionResponse> {
        return commonDataSourceFactory.userRemoteApi.getCollection(seller, category, onlyAvailable)
    }
    /**
     * Remote lookup only. The locally stored seller is handled separately by saveSeller, getSeller
     * and clearSeller.
     */
    override suspend fun fetchSeller(
        accessToken: String,
        body: SellerRequestBody,
        apiKey: String,
        userId: String
    ): ApiResult<Seller?> {
        // getSeller takes its arguments in a different order from this method: apiKey goes
        // second and body third. Keep that order if either signature changes.
        return commonDataSourceFactory.userRemoteApi.getSeller(accessToken, apiKey, body, userId)
    }
    override suspend fun fetchBankAccounts(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.getBankAccounts(accessToken, apiKey, userId)
    }
    /**
     * Takes no userId; only the token and key identify the request.
     */
    override suspend fun fetchContests(
        accessToken: String,
        apiKey: String
    ): ApiResult<ContestsResponse> {
        return commonDataSourceFactory.userRemoteApi.getContests(accessToken, apiKey)
    }
    override suspend fun fetchCart(
        accessToken: String,
        apiKey: String,
        cartId: String
    ): ApiResult<CartResponse> {
        return commonDataSourceFactory.userRemoteApi.getCart(accessToken, apiKey, cartId)
    }
    /**
     * Returns PendingOrder items, whereas the analytics counterpart returns plain strings.
     */
    override suspend fun getPendingDetailOrders(): ApiResult<List<PendingOrder>> {
        return commonDataSourceFactory.userLocalStore.getPendingDetailOrders()
    }
    override suspend fun fetchPaymentCards(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<List<PaymentCard>> {
        return commonDataSourceFactory.userRemoteApi.getPaymentCards(accessToken, apiKey, userId)
    }
    /**
     * Like fetchContests, this takes only the token and key, with no userId.
     */
    override suspend fun fetchPrimeStatus(
        accessToken: String,
        apiKey: String
    ): ApiResult<Prime> {
        return commonDataSourceFactory.userRemoteApi.getPrime(accessToken, apiKey)
    }
    /**
     * seller comes before apiKey, and no access token is sent.
     */
    override suspend fun fetchRestrictions(
        seller: String,
        apiKey: String
    ): ApiResult<List<Restriction>> {
        return commonDataSourceFactory.userRemoteApi.getRestrictions(seller, apiKey)
    }
    /**
     * Delegates to remote getAddCardUrl, so the RedirectUrl returned comes from that call.
     */
    override suspend fun fetchRedirectUrl(
        accessToken: String,
        apiKey: String,
        userId: String,
        body: UrlRequestBody
    ): ApiResult<RedirectUrl> {
        return commonDataSourceFactory.userRemoteApi.getAddCardUrl(accessToken, apiKey, userId, body)
    }
    override suspend fun fetchPriceInfo(
        request: PriceRequest,
        context: String,
        accessToken: String,
        apiKey: String
    ): ApiResult<PriceInfo> {
        // The PriceRequest and the context string are merged into one request by BodyMappers before
        // the call. Only accessToken and apiKey are passed through unchanged.
        return commonDataSourceFactory.userRemoteApi.getPrice(BodyMappers.toChangePasswordBody(request, context), accessToken, apiKey)
    }
    /**
     * Returns a plain String and is the read side of setEnvironmentTag.
     */
    override suspend fun getEnvironmentTag(): String {
        return commonDataSourceFactory.userLocalStore.getEnvironmentTag()
    }
    /**
     * The only remote call here that receives just an access token and no apiKey.
     */
    override suspend fun fetchCartSummary(accessToken: String): ApiResult<CartSummary> {
        return commonDataSourceFactory.userRemoteApi.getCartSummary(accessToken)
    }
    override suspend fun deleteCard(
        accessToken: String,
        apiKey: String,
        userId: String,
        cardId: String
    ): ApiResult<DeleteCardState> {
        return commonDataSourceFactory.userRemoteApi.deleteCard(accessToken, apiKey, userId, cardId)
    }
    /**
     * The tracking flag and Locale are forwarded alongside orderId unchanged.
     */
    override suspend fun fetchOrderDetail(
        accessToken: String,
        apiKey: String,
        userId: String,
        orderId: String,
        locale: Locale,
        tracking: Boolean
    ): ApiResult<OrderDetail> {
        return commonDataSourceFactory.userRemoteApi.getOrderDetail(accessToken, apiKey, userId, orderId, locale, tracking)
    }
    /**
     * The CancelOrderFormBody is sent as given. The cancel-order entities stored locally by
     * setCancelOrderEntities are not consulted here.
     */
    override suspend fun cancelOrder(
        accessToken: String,
        apiKey: String,
        userId: String,
        body: CancelOrderFormBody
    ): ApiResult<CancelOrder> {
        return commonDataSourceFactory.userRemoteApi.cancelOrder(accessToken, apiKey, userId, body)
    }
    override suspend fun fetchPolicy(
        accessToken: String,
        apiKey: String,
        policyId: String
    ): ApiResult<PolicyTerms> {
        return commonDataSourceFactory.userRemoteApi.getPolicy(accessToken, apiKey, policyId)
    }
    /**
     * Returns whatever saveCredentials stored, and the data may be null. This class does no
     * encryption or decryption of that string.
     */
    override suspend fun getCredentials(): ApiResult<String?> {
        return commonDataSourceFactory.userLocalStore.getCredentials()
    }
    override suspend fun requestValidationCode(
        channel: String,
        context: String,
        accessToken: String,
        apiKey: String
    ): ApiResult<ValidationCodeResponse> {
        // channel and context are wrapped together into a single RequestValidationCodeBody. The
        // remote call never sees them as separate arguments.
        return commonDataSourceFactory.userRemoteApi.requestValidationCode(
            RequestValidationCodeBody(channel, context),
            accessToken,
            apiKey
        )
    }
    override suspend fun removePendingDetailOrderNumber(orderNumber: String) {
        commonDataSourceFactory.userLocalStore.removePendingDetailOrderNumber(orderNumber)
    }
    /**
     * Stored as a String with no format check here, and read back by getBirthdate.
     */
    override suspend fun setBirthdate(birthdate: String) {
        commonDataSourceFactory.userLocalStore.setBirthdate(birthdate)
    }
    /**
     * Cookies saved here are a single String, kept apart from the List of Cookie handled by
     * saveCookies and getCookies.
     */
    override suspend fun saveCheckoutDomainCookies(cookies: String) {
        commonDataSourceFactory.userLocalStore.saveCheckoutDomainCookies(cookies)
    }
    override suspend fun validateCoupon(
        accessToken: String, 
        apiKey: String, 
        userId: String, 
        orderFormId: String, 
        couponCode: String
    ): ApiResult<CuponValidationsResponse> {
        // Only the couponCode string is wrapped, into a CuponBody. accessToken, apiKey, userId and
        // orderFormId are forwarded unchanged.
        return commonDataSourceFactory.userRemoteApi.validateCoupon(accessToken, apiKey, userId, orderFormId, CuponBody(couponCode))
    }
    /**
     * Read side of the analytics order numbers added and removed above.
     */
    override suspend fun getPendingAnalyticsOrderNumbers(): ApiResult<List<String>> {
        return commonDataSourceFactory.userLocalStore.getPendingAnalyticsOrderNumbers()
    }
    /**
     * Clears the stored full user set by setFullUser. Nothing remote is called.
     */
    override suspend fun clearFullUser() {
        commonDataSourceFactory.userLocalStore.clearFullUser()
    }
    /**
     * Each of startSession, logout and clearLocalData only calls setNewsletterSubscribed. They
     * pass false, no argument (so the store's default applies) and true respectively.
     */
    override suspend fun startSession() {
        commonDataSourceFactory.userLocalStore.setNewsletterSubscribed(false)
    }
    override suspend fun logout() {
        commonDataSourceFactory.userLocalStore.setNewsletterSubscribed()
    }
    override suspend fun clearLocalData() {
        commonDataSourceFactory.userLocalStore.setNewsletterSubscribed(true)
    }
    /**
     * Non-suspend, so it can be called outside a coroutine. needsToEvaluateLocation reads the
     * value back.
     */
    override fun setNeedsToEvaluateLocation(value: Boolean) {
        commonDataSourceFactory.userLocalStore.setNeedsToEvaluateLocation(value)
    }
    override suspend fun setShouldShowOffersFtu(show: Boolean) {
        commonDataSourceFactory.userLocalStore.setShouldShowOffersFtu(show)
    }
    /**
     * Read back by shouldShowCountriesBottomSheet, which wraps the flag in ApiResult.
     */
    override suspend fun setShouldShowCountriesBottomSheet(show: Boolean) {
        commonDataSourceFactory.userLocalStore.setShouldShowCountriesBottomSheet(show)
    }
    /**
     * Non-suspend read of the flag set by setIsHomeDeprecated.
     */
    override fun isHomeDeprecated(): Boolean {
        return commonDataSourceFactory.userLocalStore.isHomeDeprecated()
    }
    /**
     * Non-suspend read of the flag set by setBiometricEnabled. isBiometricPromptNeeded is a
     * separate flag with no setter in this class.
     */
    override fun isBiometricEnabled(): Boolean {
        return commonDataSourceFactory.userLocalStore.isBiometricEnabled()
    }
    /**
     * Delegates to updateLocale and returns its result, so callers get the stored Locale or null.
     */
    override suspend fun setLocale(locale: Locale): ApiResult<Locale?> {
        return commonDataSourceFactory.userLocalStore.updateLocale(locale)
    }
    /**
     * Writes a log line on every call before reading the locale.
     */
    override fun observeLocale(): ApiResult<Locale?> {
        AppLog.log("Calling commonDataSourceFactory.getCache().getLocaleLocal()")
        return commonDataSourceFactory.userLocalStore.observeLocale()
    }
    override fun clearSession() {
        commonDataSourceFactory.userLocalStore.clearSession()
    }

    /**
     * Stored by setSeller and read back through observeSeller by getSeller.
     */
    override suspend fun saveSeller(seller: Seller) {
        commonDataSourceFactory.userLocalStore.setSeller(seller)
    }
    override suspend fun deleteAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        reason: String,
        comment: String
    ): ApiResult<Boolean> {
        // The request body is built from reason and comment only. accessToken, apiKey and userId
        // are sent as separate arguments of the remote call.
        val request = DeleteAccountBody(reason, comment)
        val apiResult = commonDataSourceFactory.userRemoteApi.deleteAccount(accessToken, apiKey, userId, request)
        // Success requires the response data to carry status 200, and null data falls into the
        // else branch. For example, status 400 yields data false with message and error copied
        // from the remote result.
        return if (apiResult.data?.status == 200) {
            ApiResult(data = true)
        } else {
            ApiResult(data = false, message = apiResult.message, error = apiResult.error)
        }
    }
    override suspend fun changeSeller(
        accessToken: String,
        apiKey: String,
        orderFormId: String,
        body: ChangeSellerRequestBody
    ): ApiResult<ChangeSellerResponse?> {
        return commonDataSourceFactory.userRemoteApi.changeSeller(accessToken, apiKey, orderFormId, body)
    }
    /**
     * Same status-200 rule as deleteAccount, but a failure result here carries only the error, not
     * data false or the message.
     */
    override suspend fun updateAdultStatus(
        accessToken: String,
        apiKey: String,
        isAdult: Boolean,
        userId: String
    ): ApiResult<Boolean> {
        // The first constructor argument is fixed to true, and only the second follows isAdult.
        val requestBody = UpdateUserIsAdultBody(
            true,
            isAdult
        )
        // The remote call takes requestBody before userId, which is the reverse of how isAdult and
        // userId arrive here.
        val apiResult = commonDataSourceFactory.userRemoteApi.updateAdultStatus(accessToken, apiKey, requestBody, userId)
        if (apiResult.data?.status == 200) {
            return ApiResult(data = true)
        }
        return ApiResult(
            error = apiResult.error
        )
    }
    /**
     * The remote call takes the body first and the token and key after it, the reverse of this
     * method's parameter order.
     */
    override suspend fun verifyValidationCode(accessToken: String, apiKey: String, channel: String, code: String): ApiResult<ValidationCodeResponse> {
        return commonDataSourceFactory.userRemoteApi.verifyValidationCode(VerifyValidationCodeBody(channel, code), accessToken, apiKey)
    }
    /**
     * The request object goes first and apiKey second, the opposite of this method's order.
     */
    override suspend fun recoverPassword(apiKey: String, request: PasswordRecoveryRequest): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.recoverPassword(request, apiKey)
    }
    /**
     * email is passed before apiKey, swapped relative to the parameters.
     */
    override suspend fun userExists(apiKey: String, email: String): ApiResult<Boolean> {
        return commonDataSourceFactory.userRemoteApi.userExists(email, apiKey)
    }
    /**
     * The UserModel is sent as is, with no mapping, followed by apiKey.
     */
    override suspend fun registerUser(apiKey: String, user: UserModel): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.registerUser(user, apiKey)
    }
    /**
     * Only email and password are filled in, and the last two fields of
     * LoginCredentialsDataPackage are null. No access token is needed to sign in.
     */
    override suspend fun signIn(apiKey: String, email: String, password: String): ApiResult<AuthenticatorTokenResponse> {
        return commonDataSourceFactory.userRemoteApi.signIn(LoginCredentialsDataPackage(email, password, null, null), apiKey)
    }
    /**
     * The bank is a String forwarded as given to remote checkAccountStatus.
     */
    override suspend fun checkBankAccountStatus(
        accessToken: String,
        apiKey: String,
        userId: String,
        bank: String
    ): ApiResult<Boolean> {
        return commonDataSourceFactory.userRemoteApi.checkAccountStatus(accessToken, apiKey, userId, bank)
    }
    /**
     * This saves the default address in the local store only. A remote save goes through
     * saveShippingAddress, and getDefaultAddress and clearDefaultAddress work on the same local
     * entry.
     */
    override suspend fun saveAddress(address: Address): ApiResult<Address?> {
        return commonDataSourceFactory.userLocalStore.setDefaultAddress(address)
    }
    /**
     * Read back by observeDeeplinkUrl.
     */
    override suspend fun saveDeeplinkUrl(url: String) {
        commonDataSourceFactory.userLocalStore.saveDeeplinkUrl(url)
    }
    /**
     * sessionId is forwarded unchanged. It is taken as a parameter, not read from getSessionKey.
     */
    override suspend fun sendVtexEvent(
        accessToken: String, 
        apiKey: String, 
        sessionId: String, 
        body: VtexEventRequestBody
    ): ApiResult<VtexEventResponse> {
        return commonDataSourceFactory.userRemoteApi.sendVtexEvent(accessToken, apiKey, sessionId, body)
    }
    /**
     * Read side of setSessionKey.
     */
    override suspend fun getSessionKey(): String {
        return commonDataSourceFactory.userLocalStore.getSessionKey()
    }
    override suspend fun observeDeeplinkUrl(): ApiResult<String> {
        return commonDataSourceFactory.userLocalStore.observeDeeplinkUrl()
    }
    /**
     * Non-suspend, unlike the other local string getters around it.
     */
    override fun getNanoId(): String {
        return commonDataSourceFactory.userLocalStore.getNanoId()
    }
    /**
     * Read side of setAuthToken.
     */
    override suspend fun getAuthToken(): String {
        return commonDataSourceFactory.userLocalStore.getAuthToken()
    }
    override suspend fun getNotificationsToken(): String {
        return commonDataSourceFactory.userLocalStore.getNotificationsToken()
    }
    /**
     * Returns raw JSON text, whereas getDefaultAddress returns a typed Address.
     */
    override suspend fun getSelectedAddressJson(): String {
        return commonDataSourceFactory.userLocalStore.getSelectedAddressJson()
    }
    /**
     * Local read of the stored seller, distinct from the remote fetchSeller.
     */
    override suspend fun getSeller(): ApiResult<Seller?> {
        return commonDataSourceFactory.userLocalStore.observeSeller()
    }
    override suspend fun clearDefaultAddress() {
        commonDataSourceFactory.userLocalStore.clearDefaultAddress()
    }
    override suspend fun getBirthdate(): String {
        return commonDataSourceFactory.userLocalStore.getBirthdate()
    }
    override suspend fun getCheckoutDomainCookies(): String {
        return commonDataSourceFactory.userLocalStore.getCheckoutDomainCookies()
    }
    override suspend fun clearSeller() {
        commonDataSourceFactory.userLocalStore.clearSeller()
    }
    override fun setBiometricEnabled(value: Boolean) {
        commonDataSourceFactory.userLocalStore.setBiometricEnabled(value)
    }
    override fun setIsHomeDeprecated(value: Boolean) {
        commonDataSourceFactory.userLocalStore.setIsHomeDeprecated(value)
    }
    /**
     * Stored list that getCancelOrderEntities reads back.
     */
    override fun setCancelOrderEntities(list: List<CancelOrderEntity>) {
        commonDataSourceFactory.userLocalStore.setCancelOrderEntities(list)
    }
    override fun setCountryFlagChanged(value: Boolean) {
        commonDataSourceFactory.userLocalStore.setCountryFlagChanged(value)
    }
    override suspend fun getConsumerKey(): String {
        return commonDataSourceFactory.userLocalStore.getConsumerKey()
    }
    /**
     * This class has no matching setter for this flag.
     */
    override suspend fun isCheckoutAlreadyOpened(): Boolean {
        return commonDataSourceFactory.userLocalStore.isCheckoutAlreadyOpened()
    }
    /**
     * userId comes first and apiKey last here, unlike most remote calls in this class.
     */
    override suspend fun updateAddress(
        userId: String,
        address: Address,
        accessToken: String,
        apiKey: String
    ): ApiResult<Address> {
        return commonDataSourceFactory.userRemoteApi.updateAddress(userId, address, accessToken, apiKey)
    }
    override fun isCountryFlagChanged(): Boolean {
        return commonDataSourceFactory.userLocalStore.isCountryFlagChanged()
    }
    override suspend fun searchProducts(
        accessToken: String, 
        apiKey: String, 
        seller: String, 
        query: String
    ): ApiResult<ProductsResponse> {
        return commonDataSourceFactory.userRemoteApi.searchProducts(accessToken, apiKey, seller, query)
    }
    /**
     * The caller supplies no key here.
     */
    override suspend fun fetchProductBySku(seller: String, sku: String): ApiResult<ProductsResponse> {
        // The stored consumer key serves as apiKey, so the key set by setConsumerKey is what the
        // remote call receives.
        val apiKey = commonDataSourceFactory.userLocalStore.getConsumerKey()
        return commonDataSourceFactory.userRemoteApi.getProductBySku(apiKey, seller, sku)
    }
    override suspend fun getUserBasicInfo(): ApiResult<UserLocalBasicModel> {
        return commonDataSourceFactory.userLocalStore.observeBasicUser()
    }
    override fun getCancelOrderEntities(): List<CancelOrderEntity> {
        val list = commonDataSourceFactory.userLocalStore.getCancelOrderEntities()
        // A null or empty stored list both become emptyList, so callers never receive null.
        return if (list.isNullOrEmpty()) emptyList() else list
    }
    /**
     * Only the mapped request reaches the remote call, with no token or key. The mapper function
     * used is toLoginCredentials.
     */
    override suspend fun fetchProductRecommendations(request: RecommendationRequest): ApiResult<RecommendationsResponse> {
        return commonDataSourceFactory.userRemoteApi.getRecommendations(RecommendationMapper.toLoginCredentials(request))
    }
    override suspend fun getDefaultAddress(): ApiResult<Address?> {
        return commonDataSourceFactory.userLocalStore.observeDefaultAddress()
    }
    /**
     * vtexId sits in the second slot, where most remote calls here take apiKey, and is forwarded
     * in that same position.
     */
    override suspend fun fetchAddresses(accessToken: String, vtexId: String, userId: String): ApiResult<List<Address>> {
        return commonDataSourceFactory.userRemoteApi.getAddressList(accessToken, vtexId, userId)
    }
    /**
     * Same argument layout as fetchAddresses plus addressId, mapped to remote deleteAddress.
     */
    override suspend fun removeAddress(accessToken: String, vtexId: String, userId: String, addressId: String): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.deleteAddress(accessToken, vtexId, userId, addressId)
    }
    /**
     * category and orderBy are forwarded as Strings with no validation here.
     */
    override suspend fun searchProductsByCategory(
        accessToken: String, 
        apiKey: String, 
        seller: String, 
        category: String, 
        orderBy: String
    ): ApiResult<ProductsResponse> {
        return commonDataSourceFactory.userRemoteApi.searchProductsByCategory(accessToken, apiKey, seller, category, orderBy)
    }
    override suspend fun saveCheckoutPaymentMethod(orderRequest: OrderRequest) {
        commonDataSourceFactory.userLocalStore.saveCheckoutPaymentMethod(orderRequest)
    }
    /**
     * A single Headers object is the only input, and no token or key is passed separately.
     */
    override suspend fun fetchHeaderConfig(headers: Headers): ApiResult<StoreConfig> {
        return commonDataSourceFactory.userRemoteApi.getStoreConfig(headers)
    }
    /**
     * deliveryWindow is forwarded as a String alongside cartId.
     */
    override suspend fun createCheckout(
        accessToken: String, 
        apiKey: String, 
        userId: String, 
        cartId: String, 
        deliveryWindow: String
    ): ApiResult<Checkout> {
        return commonDataSourceFactory.userRemoteApi.createCheckout(accessToken, apiKey, userId, cartId, deliveryWindow)
    }
    override suspend fun fetchCatalogSegment(
        seller: String,
        apiKey: String
    ): ApiResult<SegmentResponse> {
        return commonDataSourceFactory.userRemoteApi.getCatalogSegment(seller, apiKey)
    }
    /**
     * Local read of the user stored by setFullUser. fetchUserProfile is the remote counterpart.
     */
    override suspend fun getCurrentUser(): ApiResult<FullUserModel> {
        return commonDataSourceFactory.userLocalStore.observeFullUser()
    }
    override suspend fun setFullUser(user: FullUserModel) {
        commonDataSourceFactory.userLocalStore.setFullUser(user)
    }
    override suspend fun getCookies(): ApiResult<List<Cookie>> {
        return commonDataSourceFactory.userLocalStore.getCookies()
    }
    /**
     * Non-suspend, while its writer saveUserLocal is suspend.
     */
    override fun observeUserLocal(): ApiResult<UserLocalModel> {
        return commonDataSourceFactory.userLocalStore.observeUserLocal()
    }
    override suspend fun setAuthToken(token: String) {
        commonDataSourceFactory.userLocalStore.setAuthToken(token)
    }
    override suspend fun clearNotificationsToken() {
        commonDataSourceFactory.userLocalStore.clearNotificationsToken()
    }
    override suspend fun fetchCollectionItems(
        seller: String,
        category: PathCategory,
        onlyAvailable: Boolean
    ): ApiResult<CollectionResponse> {
        return commonDataSourceFactory.userRemoteApi.getCollectionPage(seller, category, onlyAvailable)
    }
    override suspend fun saveUserLocal(model: UserLocalModel) {
        commonDataSourceFactory.userLocalStore.saveUserLocal(model)
    }
    /**
     * Only isAccepted goes into the body, and a non-200 result keeps just the error.
     */
    override suspend fun updateUserPrivacyPolicy(
        accessToken: String,
        apiKey: String,
        isAccepted: Boolean,
        userId: String
    ): ApiResult<Boolean> {
        val requestBody = UpdateUserPrivacyPolicyBody(
            isAccepted
        )
        // The remote target is acceptPrivacyPolicy, not the updatePrivacyPolicy used by
        // updateUserWithPrivacyPolicies.
        val apiResult = commonDataSourceFactory.userRemoteApi.acceptPrivacyPolicy(accessToken, apiKey, requestBody, userId)
        if (apiResult.data?.status == 200) {
            return ApiResult(data = true)
        }
        return ApiResult(error = apiResult.error)
    }
    /**
     * The remote saveAddress receives country last.
     */
    override suspend fun saveShippingAddress(
        accessToken: String,
        apiKey: String,
        address: Address,
        userId: String,
        country: String
    ): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.saveAddress(accessToken, apiKey, address, userId, country)
    }
    override suspend fun setSessionKey(sessionKey: String) {
        commonDataSourceFactory.userLocalStore.setSessionKey(sessionKey)
    }
    override suspend fun updateBankAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.updateBankAccount(accessToken, apiKey, userId, data)
    }
    /**
     * Maps the user with BodyMappers.toUpdateUserBody and forwards sendLocales and externalUpdate
     * unchanged.
     */
    override suspend fun updateUser(
        accessToken: String, 
        apiKey: String, 
        user: FullUserModel, 
        userId: String, 
        sendLocales: Boolean, 
        externalUpdate: Boolean
    ): ApiResult<FullUserModel> {
        val updateUserBody = BodyMappers.toUpdateUserBody(user)
        val apiResult = commonDataSourceFactory.userRemoteApi.updateUserSettings(accessToken, apiKey, updateUserBody, userId, sendLocales, externalUpdate)
        // On status 200 the input user object is returned as the data, not a copy built from the
        // response.
        if (apiResult.data?.status == 200) {
            return ApiResult(data = user)
        }
        // The failure result here keeps message, error and code, more than the other
        // status-checking methods copy.
        return ApiResult(message = apiResult.message, error = apiResult.error, code = apiResult.code)
    }
    /**
     * identifier goes first and the token and key follow.
     */
    override suspend fun setNotificationPreferences(identifier: UserIdentifier, accessToken: String, apiKey: String): ApiResult<Boolean> {
        return commonDataSourceFactory.userRemoteApi.setNotificationPreferences(identifier, accessToken, apiKey)
    }
    /**
     * The string is stored exactly as received, and getCredentials returns it.
     */
    override suspend fun saveCredentials(encrypted: String) {
        commonDataSourceFactory.userLocalStore.saveCredentials(encrypted)
    }
    override suspend fun updateUserWithPrivacyPolicies(
        accessToken: String,
        apiKey: String,
        user: FullUserModel,
        userId: String
    ): ApiResult<FullUserModel> {
        // Uses a separate mapper from updateUser, and the response data is not read except for its
        // status.
        val updateUserPrivacyPolicyBody = BodyMappers.toUpdateUserPrivacyPolicyBody(user)
        val apiResult = commonDataSourceFactory.userRemoteApi.updatePrivacyPolicy(accessToken, apiKey, updateUserPrivacyPolicyBody, userId)
        // As with updateUser, success echoes the input user. A failure keeps only the error.
        if (apiResult.data?.status == 200) {
            return ApiResult(data = user)
        }
        return ApiResult(error = apiResult.error)
    }
    /**
     * Builds the same body as updateUser, but sends it to remote updateUser instead of
     * updateUserSettings and passes no locale or external flags. A failure keeps only the error.
     */
    override suspend fun updateUserWithTermsAndConditions(accessToken: String, apiKey: String, user: FullUserModel, userId: String): ApiResult<FullUserModel> {
        val updateUserBody = BodyMappers.toUpdateUserBody(user)
        return commonDataSourceFactory.userRemoteApi.updateUser(accessToken, apiKey, updateUserBody, userId)
            .let { apiResult ->
                if (apiResult.data?.status == 200) {
                    ApiResult(data = user)
                } else {
                    ApiResult(error = apiResult.error)
                }
            }
    }
    /**
     * Written through setCookies and read back by getCookies.
     */
    override suspend fun saveCookies(items: List<Cookie>) {
        commonDataSourceFactory.userLocalStore.setCookies(items)
    }
    /**
     * orderGroup and transactionId are forwarded with the body in the same order they arrive.
     */
    override suspend fun authorizePayment(
        accessToken: String,
        apiKey: String,
        userId: String,
        orderGroup: String,
        transactionId: String,
        body: AuthorizePaymentBody
    ): ApiResult<AuthorizePaymentResponse> {
        return commonDataSourceFactory.userRemoteApi.authorizePayment(accessToken, apiKey, userId, orderGroup, transactionId, body)
    }
    /**
     * Fetches the profile remotely. The result is not written to the local store here.
     */
    override suspend fun fetchUserProfile(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<FullUserModel> {
        return commonDataSourceFactory.userRemoteApi.getUserProfile(accessToken, apiKey, userId)
    }
    /**
     * The remote result is dropped because the method returns Unit.
     */
    override suspend fun submitReview(
        accessToken: String,
        apiKey: String,
        productId: String,
        review: ReviewRequest
    ) {
        commonDataSourceFactory.userRemoteApi.submitReview(accessToken, apiKey, productId, review)
    }
    /**
     * Non-suspend read of the flag set by setNeedsToEvaluateLocation.
     */
    override fun needsToEvaluateLocation(): Boolean {
        return commonDataSourceFactory.userLocalStore.needsToEvaluateLocation()
    }
    override suspend fun searchProductsPaged(
        accessToken: String,
        apiKey: String,
        seller: String,
        query: String,
        orderBy: String,
        page: Int?,
        pageSize: Int?
    ): ApiResult<ProductsResponse> {
        // page and pageSize are passed through even when null. No paging defaults are applied here,
        // so range handling for null bounds rests with the remote call.
        return commonDataSourceFactory.userRemoteApi.searchProductsPaged(accessToken, apiKey, seller, query, orderBy, page, pageSize)
    }
    override fun isBiometricPromptNeeded(): Boolean {
        return commonDataSourceFactory.userLocalStore.isBiometricPromptNeeded()
    }
    /**
     * Read side of setShouldShowCountriesBottomSheet, wrapped in ApiResult.
     */
    override suspend fun shouldShowCountriesBottomSheet(): ApiResult<Boolean> {
        return commonDataSourceFactory.userLocalStore.shouldShowCountriesBottomSheet()
    }
    /**
     * Returns a single Address from remote getAddresses, whereas fetchAddresses returns a List.
     */
    override suspend fun fetchAddress(
        accessToken: String,
        apiKey: String,
        userId: String,
        country: String
    ): ApiResult<Address> {
        return commonDataSourceFactory.userRemoteApi.getAddresses(accessToken, apiKey, userId, country)
    }
    /**
     * The token, key and userId are forwarded, and a List of Bank comes back.
     */
    override suspend fun fetchBanks(
        accessToken: String,
        apiKey: String,
        userId: String
    ): ApiResult<List<Bank>> {
        return commonDataSourceFactory.userRemoteApi.getBanks(accessToken, apiKey, userId)
    }
    /**
     * This maps to remote addBankAccount, not the saveBankAccount that createBankAccount uses.
     */
    override suspend fun registerBankAccount(
        accessToken: String,
        apiKey: String,
        userId: String,
        data: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.addBankAccount(accessToken, apiKey, userId, data)
    }
}
