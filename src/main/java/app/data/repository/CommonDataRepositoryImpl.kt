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
 * Implements SpidApi by forwarding each call to either the factory's local store (userLocalStore)
 * or its remote API (userRemoteApi). The class holds no state of its own. Beyond forwarding, it
 * only builds request bodies and turns HTTP status codes into booleans or models.
 */
class CommonDataRepositoryImpl @Inject constructor(
    private val commonDataSourceFactory: CommonDataSourceFactory
) : SpidApi {
    override suspend fun saveAppRating(info: AppRatingInfo) {
        commonDataSourceFactory.userLocalStore.setRatingInfo(info)
    }
    override suspend fun getAppRating(): ApiResult<AppRatingInfo?> {
        return commonDataSourceFactory.userLocalStore.observeRatingInfo()
    }
    override suspend fun removeCoupon(id: String) {
        commonDataSourceFactory.userLocalStore.saveAccessToken(id)
    }
    override suspend fun addCoupon(id: String) {
        commonDataSourceFactory.userLocalStore.saveRefreshToken(id)
    }
    override suspend fun setNotificationsToken(id: String) {
        commonDataSourceFactory.userLocalStore.setNotificationsToken(id)
    }
    override suspend fun shouldShowOffersFtu(): ApiResult<Boolean> {
        return commonDataSourceFactory.userLocalStore.shouldShowOffersFtu()
    }
    override suspend fun getCheckoutPaymentMethod(): ApiResult<OrderRequest?> {
        return commonDataSourceFactory.userLocalStore.observeCheckoutPaymentMethod()
    }
    override suspend fun addToWishlist(id: String) {
        commonDataSourceFactory.userLocalStore.saveDeviceToken(id)
    }
    override suspend fun setConsumerKey(id: String) {
        commonDataSourceFactory.userLocalStore.setConsumerKey(id)
    }
    override suspend fun setCartFirstTime(enabled: Boolean) {
        commonDataSourceFactory.userLocalStore.setCartFirstTime(enabled)
    }
    override suspend fun isCartFirstTime(): ApiResult<Boolean> {
        return commonDataSourceFactory.userLocalStore.isCartFirstTime()
    }
    override suspend fun submitPayment(
        response: String,
        cookie: String,
        auth: String,
        body: PaymentRequestBody
    ): ApiResult<PaymentResponseBody> {
        return commonDataSourceFactory.userRemoteApi.submitPayment(response, cookie, auth, body)
    }
    override suspend fun setEnvironmentTag(id: String): Boolean {
        return commonDataSourceFactory.userLocalStore.setEnvironmentTag(id)
    }
    override suspend fun signOut(
        token: String,
        rfc: String,
        cookie: String,
        body: String
    ) {
        commonDataSourceFactory.userRemoteApi.logoutUser(token, rfc, cookie, body)
    }
    override suspend fun createBankAccount(
        body: String,
        cookie: String,
        token: String,
        bodyBank: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.saveBankAccount(body, cookie, token, bodyBank)
    }
    override suspend fun refreshCookies(
        body: String,
        cookie: String,
        auth: String,
        store: String,
        encrypted: String,
        date: String
    ): ApiResult<RefreshCookiesResponse> {
        return commonDataSourceFactory.userRemoteApi.refreshCookies(body, cookie, auth, store, encrypted, date)
    }
    override suspend fun fetchUpselling(
        body: String,
        cookie: String
    ): ApiResult<UpsellingResponse> {
        return commonDataSourceFactory.userRemoteApi.getUpselling(body, cookie)
    }
    override suspend fun fetchOrderList(
        token: String,
        response: String,
        cookie: String,
        locale: Locale,
        page: Int
    ): ApiResult<OrderList> {
        return commonDataSourceFactory.userRemoteApi.getOrderList(token, response, cookie, locale, page)
    }
    override suspend fun fetchProductReviews(
        response: String,
        variants: String,
        credentials: String,
        body: String
    ): ApiResult<ProductReviews> {
        return commonDataSourceFactory.userRemoteApi.getProductReviews(response, variants, credentials, body)
    }
    override suspend fun fetchCollectionPage(
        response: String,
        tab: PathCategory,
        dataStore: Boolean
    ): ApiResult<CollectionResponse> {
        return commonDataSourceFactory.userRemoteApi.getCollectionProducts(response, tab, dataStore)
    }
    override suspend fun fetchCollection(
        response: String,
        category: PathCategory,
        landing: Boolean
    ): ApiResult<CollectionResponse> {
        return commonDataSourceFactory.userRemoteApi.getCollection(response, category, landing)
    }
    override suspend fun fetchSeller(
        cookie: String,
        body: SellerRequestBody,
        response: String,
        credentials: String
    ): ApiResult<Seller?> {
        // getSeller takes its arguments in a different order from this method: response goes
        // second and body third. Keep that order if either signature changes.
        return commonDataSourceFactory.userRemoteApi.getSeller(cookie, response, body, credentials)
    }
    override suspend fun fetchBankAccounts(
        body: String,
        cookie: String,
        state: String
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.getBankAccounts(body, cookie, state)
    }
    override suspend fun fetchContests(
        params: String,
        response: String
    ): ApiResult<ContestsResponse> {
        return commonDataSourceFactory.userRemoteApi.getContests(params, response)
    }
    override suspend fun fetchCart(
        body: String,
        cookie: String,
        credentials: String
    ): ApiResult<CartResponse> {
        return commonDataSourceFactory.userRemoteApi.getCart(body, cookie, credentials)
    }
    override suspend fun fetchCategories(): ApiResult<List<PendingOrder>> {
        return commonDataSourceFactory.userLocalStore.getPendingDetailOrders()
    }
    override suspend fun fetchPaymentCards(
        body: String,
        cookie: String,
        credentials: String
    ): ApiResult<List<PaymentCard>> {
        return commonDataSourceFactory.userRemoteApi.getPaymentCards(body, cookie, credentials)
    }
    override suspend fun fetchPrimeStatus(
        params: String,
        response: String
    ): ApiResult<Prime> {
        return commonDataSourceFactory.userRemoteApi.getPrime(params, response)
    }
    override suspend fun fetchRestrictions(
        body: String,
        credentials: String
    ): ApiResult<List<Restriction>> {
        return commonDataSourceFactory.userRemoteApi.getRestrictions(body, credentials)
    }
    override suspend fun fetchRedirectUrl(
        result: String,
        acceptLanguage: String,
        cookie: String,
        request: UrlRequestBody
    ): ApiResult<RedirectUrl> {
        return commonDataSourceFactory.userRemoteApi.getAddCardUrl(result, acceptLanguage, cookie, request)
    }
    override suspend fun fetchPriceInfo(
        body: PriceRequest,
        context: String,
        cookie: String,
        response: String
    ): ApiResult<PriceInfo> {
        // The PriceRequest and the context string are merged into one body by BodyMappers before
        // the call. Only cookie and response are passed through unchanged.
        return commonDataSourceFactory.userRemoteApi.getPrice(BodyMappers.toChangePasswordBody(body, context), cookie, response)
    }
    override suspend fun getEnvironmentTag(): String {
        return commonDataSourceFactory.userLocalStore.getEnvironmentTag()
    }
    override suspend fun fetchCartSummary(response: String): ApiResult<CartSummary> {
        return commonDataSourceFactory.userRemoteApi.getCartSummary(response)
    }
    override suspend fun deleteCard(
        locale: String,
        cookie: String,
        channel: String,
        response: String
    ): ApiResult<DeleteCardState> {
        return commonDataSourceFactory.userRemoteApi.deleteCard(locale, cookie, channel, response)
    }
    override suspend fun fetchOrderDetail(
        header: String,
        token: String,
        channel: String,
        response: String,
        locale: Locale,
        landing: Boolean
    ): ApiResult<OrderDetail> {
        return commonDataSourceFactory.userRemoteApi.getOrderDetail(header, token, channel, response, locale, landing)
    }
    override suspend fun cancelOrder(
        accountName: String,
        cookie: String,
        userId: String,
        body: CancelOrderFormBody
    ): ApiResult<CancelOrder> {
        return commonDataSourceFactory.userRemoteApi.cancelOrder(accountName, cookie, userId, body)
    }
    override suspend fun fetchPolicy(
        locale: String,
        cookie: String,
        response: String
    ): ApiResult<PolicyTerms> {
        return commonDataSourceFactory.userRemoteApi.getPolicy(locale, cookie, response)
    }
    override suspend fun getCredentials(): ApiResult<String?> {
        return commonDataSourceFactory.userLocalStore.getCredentials()
    }
    override suspend fun requestValidationCode(
        body: String,
        context: String,
        cookie: String,
        response: String
    ): ApiResult<ValidationCodeResponse> {
        // body and context are wrapped together into a single RequestValidationCodeBody. The
        // remote call never sees them as separate arguments.
        return commonDataSourceFactory.userRemoteApi.requestValidationCode(
            RequestValidationCodeBody(body, context),
            cookie,
            response
        )
    }
    override suspend fun removeFavorite(id: String) {
        commonDataSourceFactory.userLocalStore.saveCountry(id)
    }
    override suspend fun setBirthdate(id: String) {
        commonDataSourceFactory.userLocalStore.setBirthdate(id)
    }
    override suspend fun saveCheckoutDomainCookies(id: String) {
        commonDataSourceFactory.userLocalStore.saveCheckoutDomainCookies(id)
    }
    override suspend fun validateCoupon(
        locale: String, 
        channel: String, 
        cookie: String, 
        variants: String, 
        body: String
    ): ApiResult<CuponValidationsResponse> {
        // Only the body string is wrapped, into a CuponBody. locale, channel, cookie and variants
        // are forwarded unchanged.
        return commonDataSourceFactory.userRemoteApi.validateCoupon(locale, channel, cookie, variants, CuponBody(body))
    }
    override suspend fun fetchSavedSearches(): ApiResult<List<String>> {
        return commonDataSourceFactory.userLocalStore.getFavoriteIds()
    }
    override suspend fun clearFullUser() {
        commonDataSourceFactory.userLocalStore.clearFullUser()
    }
    override suspend fun startSession() {
        // startSession, logout and clearLocalData all write the same newsletter flag. They differ
        // only in the value passed: false here, none in logout, true in clearLocalData.
        commonDataSourceFactory.userLocalStore.setNewsletterSubscribed(false)
    }
    override suspend fun logout() {
        // Called with no argument, so the store's default value for this parameter applies.
        // Changing that default changes what logout writes.
        commonDataSourceFactory.userLocalStore.setNewsletterSubscribed()
    }
    override suspend fun clearLocalData() {
        // Passes true, the opposite of startSession.
        commonDataSourceFactory.userLocalStore.setNewsletterSubscribed(true)
    }
    override fun setNeedsToEvaluateLocation(value: Boolean) {
        commonDataSourceFactory.userLocalStore.setNeedsToEvaluateLocation(value)
    }
    override suspend fun setShouldShowOffersFtu(enabled: Boolean) {
        commonDataSourceFactory.userLocalStore.setShouldShowOffersFtu(enabled)
    }
    override suspend fun setShouldShowCountriesBottomSheet(enabled: Boolean) {
        commonDataSourceFactory.userLocalStore.setShouldShowCountriesBottomSheet(enabled)
    }
    override fun isHomeDeprecated(): Boolean {
        return commonDataSourceFactory.userLocalStore.isHomeDeprecated()
    }
    override fun isBiometricEnabled(): Boolean {
        return commonDataSourceFactory.userLocalStore.isBiometricEnabled()
    }
    override suspend fun setLocale(locale: Locale): ApiResult<Locale?> {
        return commonDataSourceFactory.userLocalStore.updateLocale(locale)
    }
    override fun observeLocale(): ApiResult<Locale?> {
        // This logs on every call, so anything that reads the locale often will produce repeated
        // log lines.
        AppLog.log("Calling commonDataSourceFactory.getCache().getLocaleLocal()")
        return commonDataSourceFactory.userLocalStore.observeLocale()
    }
    override fun clearSession() {
        commonDataSourceFactory.userLocalStore.clearSession()
    }

    override suspend fun saveSeller(seller: Seller) {
        commonDataSourceFactory.userLocalStore.setSeller(seller)
    }
    override suspend fun deleteAccount(
        body: String,
        cookie: String,
        response: String,
        error: String,
        variants: String
    ): ApiResult<Boolean> {
        // The request body is built from error and variants only. body, cookie and response are
        // sent as separate arguments of the remote call.
        val request = DeleteAccountBody(error, variants)
        val apiResult = commonDataSourceFactory.userRemoteApi.deleteAccount(body, cookie, response, request)
        // Success means status 200 inside data. If data is null or carries any other status, the
        // result is false. message and error are copied across so callers can tell a refused
        // deletion from a failed request.
        return if (apiResult.data?.status == 200) {
            ApiResult(data = true)
        } else {
            ApiResult(data = false, message = apiResult.message, error = apiResult.error)
        }
    }
    override suspend fun changeSeller(
        error: String,
        data: String,
        header: String,
        seller: ChangeSellerRequestBody
    ): ApiResult<ChangeSellerResponse?> {
        return commonDataSourceFactory.userRemoteApi.changeSeller(error, data, header, seller)
    }
    override suspend fun updateAdultStatus(
        body: String,
        cookie: String,
        isAdult: Boolean,
        response: String
    ): ApiResult<Boolean> {
        // The first constructor argument is always true. Only the second one follows the isAdult
        // parameter.
        val requestBody = UpdateUserIsAdultBody(
            true,
            isAdult
        )
        val apiResult = commonDataSourceFactory.userRemoteApi.updateAdultStatus(body, cookie, requestBody, response)
        // Any status other than 200, or null data, returns a result holding only error. Unlike
        // deleteAccount, message is not copied and data is left at ApiResult's default, so callers
        // should check error rather than expect false.
        if (apiResult.data?.status == 200) {
            return ApiResult(data = true)
        }
        return ApiResult(
            error = apiResult.error
        )
    }
    override suspend fun verifyValidationCode(accessToken: String, apiKey: String, channel: String, code: String): ApiResult<ValidationCodeResponse> {
        return commonDataSourceFactory.userRemoteApi.verifyValidationCode(VerifyValidationCodeBody(channel, code), accessToken, apiKey)
    }
    override suspend fun recoverPassword(apiKey: String, request: PasswordRecoveryRequest): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.recoverPassword(request, apiKey)
    }
    override suspend fun userExists(apiKey: String, email: String): ApiResult<Boolean> {
        return commonDataSourceFactory.userRemoteApi.userExists(email, apiKey)
    }
    override suspend fun registerUser(apiKey: String, user: UserModel): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.registerUser(user, apiKey)
    }
    override suspend fun signIn(apiKey: String, email: String, password: String): ApiResult<AuthenticatorTokenResponse> {
        return commonDataSourceFactory.userRemoteApi.signIn(LoginCredentialsDataPackage(email, password, null, null), apiKey)
    }
    override suspend fun checkBankAccountStatus(
        body: String,
        cookie: String,
        response: String,
        error: String
    ): ApiResult<Boolean> {
        return commonDataSourceFactory.userRemoteApi.checkAccountStatus(body, cookie, response, error)
    }
    override suspend fun saveAddress(address: Address): ApiResult<Address?> {
        return commonDataSourceFactory.userLocalStore.setDefaultAddress(address)
    }
    override suspend fun saveDeeplinkUrl(id: String) {
        commonDataSourceFactory.userLocalStore.saveDeeplinkUrl(id)
    }
    override suspend fun sendVtexEvent(
        locale: String, 
        channel: String, 
        cookie: String, 
        events: VtexEventRequestBody
    ): ApiResult<VtexEventResponse> {
        return commonDataSourceFactory.userRemoteApi.sendVtexEvent(locale, channel, cookie, events)
    }
    override suspend fun getSessionKey(): String {
        return commonDataSourceFactory.userLocalStore.getSessionKey()
    }
    override suspend fun observeDeeplinkUrl(): ApiResult<String> {
        return commonDataSourceFactory.userLocalStore.observeDeeplinkUrl()
    }
    override fun getNanoId(): String {
        return commonDataSourceFactory.userLocalStore.getNanoId()
    }
    override suspend fun getAuthToken(): String {
        return commonDataSourceFactory.userLocalStore.getAuthToken()
    }
    override suspend fun getNotificationsToken(): String {
        return commonDataSourceFactory.userLocalStore.getNotificationsToken()
    }
    override suspend fun getSelectedAddressJson(): String {
        return commonDataSourceFactory.userLocalStore.getSelectedAddressJson()
    }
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
    override fun setCancelOrderEntities(list: List<CancelOrderEntity>) {
        commonDataSourceFactory.userLocalStore.setCancelOrderEntities(list)
    }
    override fun setCountryFlagChanged(value: Boolean) {
        commonDataSourceFactory.userLocalStore.setCountryFlagChanged(value)
    }
    override suspend fun getConsumerKey(): String {
        return commonDataSourceFactory.userLocalStore.getConsumerKey()
    }
    override suspend fun isCheckoutAlreadyOpened(): Boolean {
        return commonDataSourceFactory.userLocalStore.isCheckoutAlreadyOpened()
    }
    override suspend fun updateAddress(
        body: String,
        address: Address,
        cookie: String,
        response: String
    ): ApiResult<Address> {
        return commonDataSourceFactory.userRemoteApi.updateAddress(body, address, cookie, response)
    }
    override fun isCountryFlagChanged(): Boolean {
        return commonDataSourceFactory.userLocalStore.isCountryFlagChanged()
    }
    override suspend fun searchProducts(
        locale: String, 
        channel: String, 
        cookie: String, 
        credentials: String
    ): ApiResult<ProductsResponse> {
        return commonDataSourceFactory.userRemoteApi.searchProducts(locale, channel, cookie, credentials)
    }
    override suspend fun fetchProductBySku(seller: String, sku: String): ApiResult<ProductsResponse> {
        val apiKey = commonDataSourceFactory.userLocalStore.getConsumerKey()
        return commonDataSourceFactory.userRemoteApi.getProductBySku(apiKey, seller, sku)
    }
    override suspend fun getUserBasicInfo(): ApiResult<UserLocalBasicModel> {
        return commonDataSourceFactory.userLocalStore.observeBasicUser()
    }
    override fun getCancelOrderEntities(): List<CancelOrderEntity> {
        val list = commonDataSourceFactory.userLocalStore.getCancelOrderEntities()
        // Callers never receive null. A missing list and an empty list both come back as an empty
        // list, so an empty result cannot tell "nothing saved" apart from "saved but empty".
        return if (list.isNullOrEmpty()) emptyList() else list
    }
    override suspend fun fetchProductRecommendations(request: RecommendationRequest): ApiResult<RecommendationsResponse> {
        // The request goes through RecommendationMapper before reaching the remote call. Any field
        // the mapper does not copy is never sent.
        return commonDataSourceFactory.userRemoteApi.getRecommendations(RecommendationMapper.toLoginCredentials(request))
    }
    override suspend fun getDefaultAddress(): ApiResult<Address?> {
        return commonDataSourceFactory.userLocalStore.observeDefaultAddress()
    }
    override suspend fun fetchAddresses(accessToken: String, vtexId: String, userId: String): ApiResult<List<Address>> {
        return commonDataSourceFactory.userRemoteApi.getAddressList(accessToken, vtexId, userId)
    }
    override suspend fun removeAddress(accessToken: String, vtexId: String, userId: String, addressId: String): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.deleteAddress(accessToken, vtexId, userId, addressId)
    }
    override suspend fun searchProductsByCategory(
        locale: String, 
        channel: String, 
        category: String, 
        cookie: String, 
        response: String
    ): ApiResult<ProductsResponse> {
        return commonDataSourceFactory.userRemoteApi.searchProductsByCategory(locale, channel, category, cookie, response)
    }
    override suspend fun saveCheckoutPaymentMethod(config: OrderRequest) {
        commonDataSourceFactory.userLocalStore.saveCheckoutPaymentMethod(config)
    }
    /**
     * The Headers value is forwarded as-is. No fields are added or removed here.
     */
    override suspend fun fetchHeaderConfig(cartPublicKey: Headers): ApiResult<StoreConfig> {
        return commonDataSourceFactory.userRemoteApi.getStoreConfig(cartPublicKey)
    }
    override suspend fun createCheckout(
        token: String, 
        response: String, 
        cookie: String, 
        body: String, 
        data: String
    ): ApiResult<Checkout> {
        return commonDataSourceFactory.userRemoteApi.createCheckout(token, response, cookie, body, data)
    }
    override suspend fun fetchCatalogSegment(
        body: String,
        response: String
    ): ApiResult<SegmentResponse> {
        return commonDataSourceFactory.userRemoteApi.getCatalogSegment(body, response)
    }
    override suspend fun getCurrentUser(): ApiResult<FullUserModel> {
        return commonDataSourceFactory.userLocalStore.observeFullUser()
    }
    override suspend fun setFullUser(user: FullUserModel) {
        commonDataSourceFactory.userLocalStore.setFullUser(user)
    }
    override suspend fun getCookies(): ApiResult<List<Cookie>> {
        return commonDataSourceFactory.userLocalStore.getCookies()
    }
    override fun observeUserLocal(): ApiResult<UserLocalModel> {
        return commonDataSourceFactory.userLocalStore.observeUserLocal()
    }
    override suspend fun setAuthToken(email: String) {
        commonDataSourceFactory.userLocalStore.setAuthToken(email)
    }
    override suspend fun clearNotificationsToken() {
        commonDataSourceFactory.userLocalStore.clearNotificationsToken()
    }
    override suspend fun fetchCollectionItems(
        response: String,
        category: PathCategory,
        landing: Boolean
    ): ApiResult<CollectionResponse> {
        return commonDataSourceFactory.userRemoteApi.getCollectionPage(response, category, landing)
    }
    override suspend fun saveUserLocal(model: UserLocalModel) {
        commonDataSourceFactory.userLocalStore.saveUserLocal(model)
    }
    override suspend fun updateUserPrivacyPolicy(
        body: String,
        cookie: String,
        isAccepted: Boolean,
        response: String
    ): ApiResult<Boolean> {
        val requestBody = UpdateUserPrivacyPolicyBody(
            isAccepted
        )
        val apiResult = commonDataSourceFactory.userRemoteApi.acceptPrivacyPolicy(body, cookie, requestBody, response)
        // Same mapping as the isAdult update: status 200 gives data = true, and anything else
        // keeps only error.
        if (apiResult.data?.status == 200) {
            return ApiResult(data = true)
        }
        return ApiResult(error = apiResult.error)
    }
    override suspend fun saveShippingAddress(
        error: String,
        body: String,
        address: Address,
        cookie: String,
        response: String
    ): ApiResult<GenericResponse> {
        return commonDataSourceFactory.userRemoteApi.saveAddress(error, body, address, cookie, response)
    }
    override suspend fun setSessionKey(id: String) {
        commonDataSourceFactory.userLocalStore.setSessionKey(id)
    }
    override suspend fun updateBankAccount(
        body: String,
        cookie: String,
        token: String,
        response: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.updateBankAccount(body, cookie, token, response)
    }
    override suspend fun updateUser(
        locale: String, 
        cookie: String, 
        response: FullUserModel, 
        error: String, 
        data: Boolean, 
        body: Boolean
    ): ApiResult<FullUserModel> {
        // The request body is derived from the model by BodyMappers. Fields the mapper leaves out
        // are never sent, even if they are set on the model.
        val updateUserBody = BodyMappers.toUpdateUserBody(response)
        val apiResult = commonDataSourceFactory.userRemoteApi.updateUserSettings(locale, cookie, updateUserBody, error, data, body)
        // On success, the model that was passed in is returned, not anything read from the
        // response. Any server-side changes are therefore not reflected until the user is fetched
        // again.
        if (apiResult.data?.status == 200) {
            return ApiResult(data = response)
        }
        // Failure keeps message, error and code. This is the only update method here that also
        // copies code, so callers can branch on it.
        return ApiResult(message = apiResult.message, error = apiResult.error, code = apiResult.code)
    }
    override suspend fun setNotificationPreferences(token: UserIdentifier, cookie: String, response: String): ApiResult<Boolean> {
        return commonDataSourceFactory.userRemoteApi.setNotificationPreferences(token, cookie, response)
    }
    override suspend fun saveCredentials(phone: String) {
        commonDataSourceFactory.userLocalStore.saveCredentials(phone)
    }
    override suspend fun updateUserWithPrivacyPolicies(
        locale: String,
        cookie: String,
        response: FullUserModel,
        error: String
    ): ApiResult<FullUserModel> {
        val updateUserPrivacyPolicyBody = BodyMappers.toUpdateUserPrivacyPolicyBody(response)
        val apiResult = commonDataSourceFactory.userRemoteApi.updatePrivacyPolicy(locale, cookie, updateUserPrivacyPolicyBody, error)
        // On 200, the caller's model is returned unchanged. Otherwise only error is kept, and
        // message and code are dropped.
        if (apiResult.data?.status == 200) {
            return ApiResult(data = response)
        }
        return ApiResult(error = apiResult.error)
    }
    override suspend fun updateUserWithTermsAndConditions(locale: String, cookie: String, user: FullUserModel, response: String): ApiResult<FullUserModel> {
        // The body is built by the same mapper as updateUser, even though the call goes to the
        // remote updateUser endpoint for terms and conditions.
        val updateUserBody = BodyMappers.toUpdateUserBody(user)
        return commonDataSourceFactory.userRemoteApi.updateUser(locale, cookie, updateUserBody, response)
            .let { apiResult ->
                if (apiResult.data?.status == 200) {
                    ApiResult(data = user)
                } else {
                    ApiResult(error = apiResult.error)
                }
            }
    }
    override suspend fun saveCookies(items: List<Cookie>) {
        commonDataSourceFactory.userLocalStore.setCookies(items)
    }
    override suspend fun authorizePayment(
        locale: String,
        cookie: String,
        token: String,
        response: String,
        credentials: String,
        body: AuthorizePaymentBody
    ): ApiResult<AuthorizePaymentResponse> {
        return commonDataSourceFactory.userRemoteApi.authorizePayment(locale, cookie, token, response, credentials, body)
    }
    override suspend fun fetchUserProfile(
        locale: String,
        cookie: String,
        response: String
    ): ApiResult<FullUserModel> {
        return commonDataSourceFactory.userRemoteApi.getUserProfile(locale, cookie, response)
    }
    override suspend fun submitReview(
        locale: String,
        cookie: String,
        response: String,
        request: ReviewRequest
    ) {
        commonDataSourceFactory.userRemoteApi.submitReview(locale, cookie, response, request)
    }
    override fun needsToEvaluateLocation(): Boolean {
        return commonDataSourceFactory.userLocalStore.needsToEvaluateLocation()
    }
    override suspend fun searchProductsPaged(
        locale: String,
        channel: String,
        category: String,
        cookie: String,
        response: String,
        from: Int?,
        to: Int?
    ): ApiResult<ProductsResponse> {
        // from and to are passed through even when null. No paging defaults are applied here, so
        // range handling for null bounds rests with the remote call.
        return commonDataSourceFactory.userRemoteApi.searchProductsPaged(locale, channel, category, cookie, response, from, to)
    }
    override fun isBiometricPromptNeeded(): Boolean {
        return commonDataSourceFactory.userLocalStore.isBiometricPromptNeeded()
    }
    override suspend fun shouldShowCountriesBottomSheet(): ApiResult<Boolean> {
        return commonDataSourceFactory.userLocalStore.shouldShowCountriesBottomSheet()
    }
    override suspend fun fetchAddress(
        locale: String,
        cookie: String,
        token: String,
        response: String
    ): ApiResult<Address> {
        return commonDataSourceFactory.userRemoteApi.getAddresses(locale, cookie, token, response)
    }
    override suspend fun fetchBanks(
        body: String,
        cookie: String,
        token: String
    ): ApiResult<List<Bank>> {
        return commonDataSourceFactory.userRemoteApi.getBanks(body, cookie, token)
    }
    override suspend fun registerBankAccount(
        body: String,
        cookie: String,
        token: String,
        bodyBank: AddBankAccountData
    ): ApiResult<UserBankAccountsResponse> {
        return commonDataSourceFactory.userRemoteApi.addBankAccount(body, cookie, token, bodyBank)
    }
}
