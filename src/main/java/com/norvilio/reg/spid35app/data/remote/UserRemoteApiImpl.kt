/*
 * Implements UserRemoteApi by turning each method into one of the Retrofit calls of UserApi,
 * CartApi, CheckoutApi or ProductsApi, reordering arguments to fit each endpoint. Most methods go
 * through the companion's call, which turns a Response or a thrown exception into an ApiResult. A
 * few (getAddresses, validateCoupon, changeSeller and the product searches) then reshape that
 * result into another ApiResult type. Catalog, checkout and payment calls take HeaderUseCase's
 * value and the default locale's country fresh on each request. logoutUser, submitSurvey and
 * submitReview bypass call, so their exceptions reach the caller directly.
 */
package com.norvilio.reg.spid35app.data.remote

import app.usecase.HeaderUseCase
import app.user.source.UserRemoteApi
import com.google.gson.Gson
import com.google.gson.JsonObject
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
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import cards.DeleteCardState
import config.StoreConfig
import dto.CartResponse
import dto.CartSummary
import dto.PriceInfo
import dto.RecommendationsResponse
import dto.UserIdentifier
import feedback.ReviewRequest
import survey.SurveyBody
import orders.CancelOrder
import orders.RedirectUrl
import policy.PolicyTerms
import result.ApiResult
import result.ValidationCodeResponse
import retrofit2.Response
import request.PasswordRecoveryRequest
import com.norvilio.reg.spid35app.data.remote.model.validationcode.VerifyValidationCodeBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import reviews.ProductReviews
import segment.SegmentResponse
import seller.Seller
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * UserRemoteApi over the shop's REST services. accessToken is the Authorization value ("Bearer
 * <session key>"), vtexId the consumer's key (apikey) and userId the user; in the catalog calls
 * seller is the store whose catalog is read. A refused call comes back as an ApiResult holding an
 * [ApiError], the HTTP status as code and the server's message.
 */
class UserRemoteApiImpl @Inject constructor(
    private val userApi: UserApi,
    private val cartApi: CartApi,
    private val checkoutApi: CheckoutApi,
    private val productsApi: ProductsApi,
    private val headerUseCase: HeaderUseCase
) : UserRemoteApi {

    /**
     * A getter, not a stored value: Locale.getDefault() is read on every access, so a locale
     * change reaches the next request. For Locale("es", "MX") it yields "MX".
     */
    private val country: String get() = Locale.getDefault().country

    override suspend fun getPolicy(accessToken: String, vtexId: String, policyId: String): ApiResult<PolicyTerms> =
        call { userApi.getPolicy(accessToken, vtexId, policyId) }

    override suspend fun getRecommendations(credentials: LoginCredentialsDataPackage): ApiResult<RecommendationsResponse> =
        call { userApi.getRecommendations(credentials) }

    /**
     * UserApi.login takes the key first and the credentials second, the reverse of this signature.
     */
    override suspend fun signIn(credentials: LoginCredentialsDataPackage, vtexId: String): ApiResult<AuthenticatorTokenResponse> =
        call { userApi.login(vtexId, credentials) }

    /**
     * Not wrapped in call: the Response is not read, and any exception the request throws
     * propagates to the caller.
     */
    override suspend fun logoutUser(accessToken: String, vtexId: String, userId: String, deviceId: String) {
        userApi.logout(accessToken, vtexId, deviceId)
    }

    override suspend fun getPrime(accessToken: String, vtexId: String): ApiResult<Prime> =
        call { userApi.getPrime(accessToken, vtexId) }

    override suspend fun getCartSummary(accessToken: String): ApiResult<CartSummary> =
        call { cartApi.getCartSummary(accessToken, "") }

    override suspend fun getUserProfile(accessToken: String, vtexId: String, userId: String): ApiResult<FullUserModel> =
        call { userApi.getUserProfile(accessToken, vtexId, userId) }

    override suspend fun getPrice(body: ChangePasswordBody, accessToken: String, vtexId: String): ApiResult<PriceInfo> =
        call { userApi.getPrice(accessToken, vtexId, body) }

    /**
     * Passes null for both query flags, which Retrofit leaves off the URL; updateUserSettings
     * below is the variant that sends them.
     */
    override suspend fun updateUser(accessToken: String, vtexId: String, body: UpdateUserBody, userId: String): ApiResult<UpdateUserResponse> =
        call { userApi.updateUser(accessToken, vtexId, userId, body, null, null) }

    override suspend fun updateUserSettings(
        accessToken: String, vtexId: String, body: UpdateUserBody, userId: String, sendLocales: Boolean, externalUpdate: Boolean
    ): ApiResult<UpdateUserResponse> =
        call { userApi.updateUser(accessToken, vtexId, userId, body, sendLocales, externalUpdate) }

    /**
     * Sends the same request as acceptPrivacyPolicy below.
     */
    override suspend fun updatePrivacyPolicy(
        accessToken: String, vtexId: String, body: UpdateUserPrivacyPolicyBody, userId: String
    ): ApiResult<UpdateUserResponse> = call { userApi.updatePrivacyPolicy(accessToken, vtexId, userId, body) }

    override suspend fun setNotificationPreferences(userIdentifier: UserIdentifier, accessToken: String, vtexId: String): ApiResult<Boolean> =
        call { userApi.setNotificationPreferences(accessToken, vtexId, userIdentifier) }

    override suspend fun updateAdultStatus(accessToken: String, vtexId: String, body: UpdateUserIsAdultBody, userId: String): ApiResult<UpdateUserResponse> =
        call { userApi.updateAdultStatus(accessToken, vtexId, userId, body) }

    override suspend fun acceptPrivacyPolicy(
        accessToken: String, vtexId: String, body: UpdateUserPrivacyPolicyBody, userId: String
    ): ApiResult<UpdateUserResponse> = call { userApi.updatePrivacyPolicy(accessToken, vtexId, userId, body) }

    override suspend fun deleteAccount(accessToken: String, vtexId: String, userId: String, body: DeleteAccountBody): ApiResult<DeleteAccountResponse> =
        call { userApi.deleteAccount(accessToken, vtexId, userId, body) }

    override suspend fun getContests(accessToken: String, vtexId: String): ApiResult<ContestsResponse> =
        call { userApi.getContests(accessToken, vtexId) }

    override suspend fun getPaymentCards(accessToken: String, vtexId: String, userId: String): ApiResult<List<PaymentCard>> =
        call { userApi.getPaymentCards(accessToken, vtexId, userId) }

    /**
     * Bypasses call: a non-2xx answer surfaces as an HttpException thrown from here, not as an
     * ApiResult.
     */
    override suspend fun submitSurvey(accessToken: String, vtexId: String, customerId: String, body: SurveyBody) {
        userApi.submitSurvey(accessToken, vtexId, customerId, body)
    }

    /**
     * Also bypasses call. The Response<Unit> is discarded, so only exceptions thrown by the
     * request reach the caller.
     */
    override suspend fun submitReview(accessToken: String, vtexId: String, productId: String, body: ReviewRequest) {
        userApi.submitReview(accessToken, vtexId, productId, body)
    }

    override suspend fun requestValidationCode(body: RequestValidationCodeBody, accessToken: String, vtexId: String): ApiResult<ValidationCodeResponse> =
        call { userApi.requestValidationCode(accessToken, vtexId, body) }

    override suspend fun verifyValidationCode(body: VerifyValidationCodeBody, accessToken: String, vtexId: String): ApiResult<ValidationCodeResponse> =
        call { userApi.verifyValidationCode(accessToken, vtexId, body) }

    override suspend fun recoverPassword(request: PasswordRecoveryRequest, vtexId: String): ApiResult<GenericResponse> =
        call { userApi.recoverPassword(vtexId, request) }

    override suspend fun userExists(email: String, vtexId: String): ApiResult<Boolean> =
        call { userApi.userExists(vtexId, email) }

    override suspend fun registerUser(user: UserModel, vtexId: String): ApiResult<GenericResponse> =
        call { userApi.registerUser(vtexId, user) }

    /**
     * The country argument becomes the query value; it is not written into the Address.
     */
    override suspend fun saveAddress(accessToken: String, vtexId: String, address: Address, userId: String, country: String): ApiResult<GenericResponse> =
        call { userApi.saveAddress(accessToken, vtexId, userId, country, address) }

    /**
     * The user's first address in that country (or the first one at all).
     */
    override suspend fun getAddresses(accessToken: String, vtexId: String, userId: String, country: String): ApiResult<Address> {
        // Reads the full list through the same request that getAddressList uses.
        val result = call { userApi.getAddresses(accessToken, vtexId, userId) }
        // A failed call, or a success with no body, ends here: its message, error and code are
        // copied into a result typed for a single Address.
        val addresses = result.data ?: return ApiResult(message = result.message, error = result.error, code = result.code)
        // A country match wins first, then any address. With [A in CO, B in MX], country MX picks
        // B, and country PE falls back to A.
        val address = addresses.firstOrNull { it.country == country } ?: addresses.firstOrNull()
        // Only an empty list reaches the else branch. It builds ApiError(404, "address_not_found")
        // locally, although the server answered with a success.
        return if (address != null) ApiResult(address, code = result.code) else ApiResult(error = ApiError(404, "address_not_found", null), code = 404)
    }

    /**
     * address.id is nullable while the path parameter needs a String, so orEmpty fills it; the
     * whole Address still goes as the body.
     */
    override suspend fun updateAddress(userId: String, address: Address, accessToken: String, vtexId: String): ApiResult<Address> =
        call { userApi.updateAddress(accessToken, vtexId, userId, address.id.orEmpty(), address) }

    override suspend fun getAddressList(accessToken: String, vtexId: String, userId: String): ApiResult<List<Address>> =
        call { userApi.getAddresses(accessToken, vtexId, userId) }

    override suspend fun deleteAddress(accessToken: String, vtexId: String, userId: String, addressId: String): ApiResult<GenericResponse> =
        call { userApi.deleteAddress(accessToken, vtexId, userId, addressId) }

    override suspend fun getProductReviews(accessToken: String, vtexId: String, productId: String, country: String?): ApiResult<ProductReviews> =
        call { userApi.getProductReviews(accessToken, vtexId, productId) }

    override suspend fun getCollection(seller: String, category: PathCategory, onlyAvailable: Boolean): ApiResult<CollectionResponse> =
        call {
            // PathCategory's nullable category and orderBy become Strings through orEmpty. Only
            // the category is sent, not the subcategory as getCollectionPage does.
            productsApi.getProductsByCategory(headerUseCase(), seller, "", category.category.orEmpty(), category.orderBy.orEmpty(), onlyAvailable, country)
        }

    /**
     * Always asks for available products only (true). It converts the collection page with
     * toProducts without a page size, so the result's pageSize is null.
     */
    override suspend fun searchProducts(accessToken: String, vtexId: String, seller: String, query: String): ApiResult<ProductsResponse> =
        call { productsApi.searchProducts(headerUseCase(), seller, vtexId, query, "", true, country) }.toProducts()

    /**
     * Same conversion as searchProducts, with category and orderBy passed straight through.
     */
    override suspend fun searchProductsByCategory(
        accessToken: String, vtexId: String, seller: String, category: String, orderBy: String
    ): ApiResult<ProductsResponse> =
        call { productsApi.getProductsByCategory(headerUseCase(), seller, vtexId, category, orderBy, true, country) }.toProducts()

    /**
     * Without a page the first one is read, 20 products a page.
     */
    override suspend fun searchProductsPaged(
        accessToken: String, vtexId: String, seller: String, query: String, orderBy: String?, page: Int?, pageSize: Int?
    ): ApiResult<ProductsResponse> = call {
        // page ?: 1 and pageSize ?: PAGE_SIZE feed both the request and toProducts, so the two
        // agree. page = null with pageSize = null asks for page 1 of 20 and reports 20; pageSize =
        // 40 asks for and reports 40.
        productsApi.searchProductsPaged(headerUseCase(), seller, vtexId, query, page ?: 1, pageSize ?: PAGE_SIZE, orderBy.orEmpty(), true, country)
    }.toProducts(pageSize ?: PAGE_SIZE)

    /**
     * Arguments are reordered for ProductsApi: the key first, then HeaderUseCase's value and the
     * country. The answer is not converted.
     */
    override suspend fun getProductBySku(vtexId: String, seller: String, sku: String): ApiResult<ProductsResponse> =
        call { productsApi.getProductBySku(vtexId, headerUseCase(), country, seller, sku) }

    /**
     * A page of the subcategory when the path names one, otherwise of the category.
     */
    override suspend fun getCollectionPage(seller: String, category: PathCategory, onlyAvailable: Boolean): ApiResult<CollectionResponse> =
        call {
            // listOfNotNull drops a missing subcategory. Category "drinks" with subcategory
            // "water" gives "drinks/water"; without a subcategory it gives just "drinks".
            val path = listOfNotNull(category.category, category.subcategory).joinToString("/")
            // Sends the joined path where getCollection sends only the category, with orderBy from
            // the path and the caller's onlyAvailable.
            productsApi.getProductsByCategory(headerUseCase(), seller, "", path, category.orderBy.orEmpty(), onlyAvailable, country)
        }

    /**
     * Sends the identical request to getCollectionPage.
     */
    override suspend fun getCollectionProducts(seller: String, category: PathCategory, onlyAvailable: Boolean): ApiResult<CollectionResponse> =
        getCollectionPage(seller, category, onlyAvailable)

    override suspend fun getUpselling(vtexId: String, seller: String): ApiResult<UpsellingResponse> =
        call { userApi.getUpselling(vtexId, seller) }

    /**
     * Deletes the saved card named by the last argument.
     */
    override suspend fun deleteCard(accessToken: String, vtexId: String, userId: String, cardId: String): ApiResult<DeleteCardState> =
        call { userApi.deleteCard(accessToken, vtexId, userId, cardId) }

    /**
     * Argument order flips for UserApi, which takes the key before the seller.
     */
    override suspend fun getRestrictions(seller: String, vtexId: String): ApiResult<List<Restriction>> =
        call { userApi.getRestrictions(vtexId, seller) }

    override suspend fun getCatalogSegment(seller: String, vtexId: String): ApiResult<SegmentResponse> =
        call { productsApi.getCatalogSegment(vtexId, headerUseCase(), seller) }

    override suspend fun getStoreConfig(customHeaders: Headers?): ApiResult<StoreConfig> {
        // A null Headers, or one without values, becomes an empty map, so each lookup below simply
        // misses.
        val headers = customHeaders?.values.orEmpty()
        // Each header falls back on its own: apikey through orEmpty, x-consumer to HeaderUseCase's
        // value, and x-country to the locale country. For example, headers holding only x-country
        // = CO keep CO and take the consumer from HeaderUseCase.
        return call { userApi.getStoreConfig(headers["apikey"].orEmpty(), headers["x-consumer"] ?: headerUseCase(), headers["x-country"] ?: country) }
    }

    override suspend fun getCart(accessToken: String, vtexId: String, cartId: String): ApiResult<CartResponse> =
        call { cartApi.getCart(accessToken, vtexId) }

    override suspend fun getBanks(accessToken: String, vtexId: String, userId: String): ApiResult<List<Bank>> =
        call { userApi.getBanks(accessToken, vtexId) }

    /**
     * The coupon is tried on the cart; a refused coupon answers with its status and message.
     */
    override suspend fun validateCoupon(
        accessToken: String, vtexId: String, userId: String, orderFormId: String, body: CuponBody
    ): ApiResult<CuponValidationsResponse> {
        // Adds the coupon to the cart. The returned cart is not kept; only the status and message
        // are used below.
        val result = call { cartApi.addCoupon(accessToken, vtexId, body) }
        // A success gives CuponValidationsResponse(code, null). A refusal, say a 400 with message
        // M, gives CuponValidationsResponse(400, M) plus the message, error and code. A thrown
        // failure takes the same else branch, with no HTTP code from call.
        return if (result.error == null) ApiResult(CuponValidationsResponse(result.code, null), code = result.code)
        else ApiResult(CuponValidationsResponse(result.code, result.message), result.message, result.error, result.code)
    }

    /**
     * ifEmpty turns an empty window into null, which Retrofit drops from the query; the x-consumer
     * header comes from HeaderUseCase.
     */
    override suspend fun createCheckout(accessToken: String, vtexId: String, userId: String, cartId: String, deliveryWindow: String): ApiResult<Checkout> =
        call { cartApi.getCheckout(accessToken, vtexId, headerUseCase(), deliveryWindow.ifEmpty { null }) }

    /**
     * consumer carries the x-consumer header (PayCheckoutUseCase passes HeaderUseCase's value).
     */
    override suspend fun submitPayment(accessToken: String, vtexId: String, consumer: String, request: PaymentRequestBody): ApiResult<PaymentResponseBody> =
        call { checkoutApi.payForOrder(bearerToken = accessToken, apikey = vtexId, consumer = consumer, country = country, body = request) }

    override suspend fun getAddCardUrl(accessToken: String, vtexId: String, userId: String, body: UrlRequestBody): ApiResult<RedirectUrl> =
        call { userApi.getAddCardUrl(accessToken, vtexId, userId, body) }

    /**
     * gatewayTransactionId fills the {transactionId} segment next to orderGroup.
     */
    override suspend fun authorizePayment(
        accessToken: String, vtexId: String, userId: String, orderGroup: String, gatewayTransactionId: String, body: AuthorizePaymentBody
    ): ApiResult<AuthorizePaymentResponse> = call { userApi.authorizePayment(accessToken, vtexId, orderGroup, gatewayTransactionId, body) }

    /**
     * sessionId goes in the x-session header.
     */
    override suspend fun sendVtexEvent(accessToken: String, vtexId: String, sessionId: String, body: VtexEventRequestBody): ApiResult<VtexEventResponse> =
        call { userApi.sendVtexEvent(accessToken, vtexId, sessionId, body) }

    override suspend fun addBankAccount(accessToken: String, vtexId: String, userId: String, data: AddBankAccountData): ApiResult<UserBankAccountsResponse> =
        call { userApi.addBankAccount(accessToken, vtexId, userId, data) }

    /**
     * Sends a PUT to the same path with the same body type as addBankAccount.
     */
    override suspend fun updateBankAccount(accessToken: String, vtexId: String, userId: String, data: AddBankAccountData): ApiResult<UserBankAccountsResponse> =
        call { userApi.updateBankAccount(accessToken, vtexId, userId, data) }

    /**
     * Sends the same POST as addBankAccount.
     */
    override suspend fun saveBankAccount(accessToken: String, vtexId: String, userId: String, data: AddBankAccountData): ApiResult<UserBankAccountsResponse> =
        call { userApi.addBankAccount(accessToken, vtexId, userId, data) }

    override suspend fun getBankAccounts(accessToken: String, vtexId: String, userId: String): ApiResult<UserBankAccountsResponse> =
        call { userApi.getBankAccounts(accessToken, vtexId, userId) }

    override suspend fun checkAccountStatus(accessToken: String, vtexId: String, userId: String, bank: String): ApiResult<Boolean> =
        call { userApi.checkAccountStatus(accessToken, vtexId, userId, bank) }

    /**
     * The Locale becomes a BCP 47 tag for Accept-Language, for example Locale("es", "MX") gives
     * "es-MX".
     */
    override suspend fun getOrderList(accessToken: String, vtexId: String, userId: String, locale: Locale, page: Int): ApiResult<OrderList> =
        call { userApi.getOrderList(accessToken, vtexId, userId, locale.toLanguageTag(), page) }

    /**
     * Uses the same language tag, plus tracking as a query flag.
     */
    override suspend fun getOrderDetail(
        accessToken: String, vtexId: String, userId: String, orderId: String, locale: Locale, tracking: Boolean
    ): ApiResult<OrderDetail> = call { userApi.getOrderDetail(accessToken, vtexId, userId, orderId, locale.toLanguageTag(), tracking) }

    /**
     * The order id in the path is read from the form body, so the two always match.
     */
    override suspend fun cancelOrder(accessToken: String, vtexId: String, userId: String, body: CancelOrderFormBody): ApiResult<CancelOrder> =
        call { userApi.cancelOrder(accessToken, vtexId, userId, body.orderId, body) }

    /**
     * UserApi takes the session cookie before the device and the refresh token last, unlike this
     * signature. All three are Strings, so a swapped order would still compile.
     */
    override suspend fun refreshCookies(
        accessToken: String, vtexId: String, userId: String, refreshToken: String, sessionCookie: String, deviceId: String
    ): ApiResult<RefreshCookiesResponse> = call { userApi.refreshCookies(accessToken, vtexId, sessionCookie, deviceId, refreshToken) }

    /**
     * The explicit <Seller?> makes call's T nullable, matching Response<Seller?> and the declared
     * result.
     */
    override suspend fun getSeller(accessToken: String, vtexId: String, body: SellerRequestBody, userId: String): ApiResult<Seller?> =
        call<Seller?> { userApi.getSeller(accessToken, vtexId, body) }

    /**
     * The items the new seller can't sell come back as removedItems (their eans).
     */
    override suspend fun changeSeller(
        accessToken: String, vtexId: String, orderFormId: String, body: ChangeSellerRequestBody
    ): ApiResult<ChangeSellerResponse?> {
        // Changing the seller answers with the updated cart.
        val result = call { cartApi.changeSeller(accessToken, vtexId, body) }
        // On a failure or an empty body, the message, error and code are passed on with no data.
        val cart = result.data ?: return ApiResult(message = result.message, error = result.error, code = result.code)
        // Only messages coded itemQuantityNotAvailable count, and mapNotNull drops those without
        // fields or ean. For example, messages [(itemQuantityNotAvailable, ean 111), (other code,
        // ean 222)] give [111].
        val removed = cart.messages.orEmpty().filter { it.code == ITEM_NOT_AVAILABLE }.mapNotNull { it.fields?.ean }
        // The new seller code is echoed from the request body, not read from the cart.
        return ApiResult(ChangeSellerResponse(body.sellerCode, removed), code = result.code)
    }

    /**
     * A collection page as a products page.
     */
    private fun ApiResult<CollectionResponse>.toProducts(pageSize: Int? = null): ApiResult<ProductsResponse> = ApiResult(
        data?.let { ProductsResponse(code, message, null, it.products, it.pages, it.page, pageSize, it.recordsFiltered) },
        message, error, code
    )

    /**
     * PAGE_SIZE is the default page length for searchProductsPaged, and ITEM_NOT_AVAILABLE is the
     * cart message code that changeSeller filters on.
     */
    companion object {
        const val PAGE_SIZE = 20
        const val ITEM_NOT_AVAILABLE = "itemQuantityNotAvailable"

        /**
         * Runs a call: a 2xx answer gives its body; any other status the error body's message and
         * errKey; a failure to connect the exception.
         */
        suspend fun <T> call(block: suspend () -> Response<T>): ApiResult<T> = try {
            // The request runs inside try, so an exception thrown by Retrofit or the network lands
            // in the catch branches below.
            val response = block()
            // isSuccessful means a 2xx status. A 204 or a missing body leaves data null while the
            // code is still set.
            if (response.isSuccessful) {
                ApiResult(response.body(), code = response.code())
            } else {
                // runCatching covers an unreadable or non-JSON error body. Then body is null and
                // message and errKey stay null, but the status still yields an ApiError.
                val body = runCatching { Gson().fromJson(response.errorBody()?.string(), JsonObject::class.java) }.getOrNull()
                // takeUnless skips a JSON null, on which asString would throw.
                val message = body?.get("message")?.takeUnless { it.isJsonNull }?.asString
                val errKey = body?.get("errKey")?.takeUnless { it.isJsonNull }?.asString
                // For example, a 409 with {"message":"Out of stock","errKey":"no_stock"} gives
                // message "Out of stock", ApiError(409, "no_stock", "Out of stock") and code 409.
                ApiResult(message = message, error = ApiError(response.code(), errKey, message), code = response.code())
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being turned
            // into a failed ApiResult by the catch below.
            throw e
        } catch (e: Exception) {
            // Any other exception, such as an IOException from the network, becomes a result with
            // its message and the exception as error, but no HTTP code.
            ApiResult(message = e.message, error = e)
        }
    }
}
