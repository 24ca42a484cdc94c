/*
 * Declares the network calls for the user side of the shop: sign-in and account, profile and
 * privacy, validation codes and password recovery, addresses, catalog search and collections,
 * cart, checkout and payment, bank accounts, orders, store cookies and seller. Every member
 * suspends, so each call runs inside a coroutine. Most calls take an accessToken followed by a
 * vtexId, and most answer with ApiResult of a response model. logoutUser, submitSurvey and
 * submitReview return Unit instead. Many parameter lists are runs of adjacent Strings, so named
 * arguments keep the ids from being swapped.
 */
package app.user.source

import com.norvilio.reg.spid35app.data.remote.model.AuthenticatorTokenResponse
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import orders.CancelOrder
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountResponse
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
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
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse

import java.util.Locale

import result.ApiResult

import result.ValidationCodeResponse

import config.StoreConfig

import reviews.ProductReviews

import cards.DeleteCardState

import segment.SegmentResponse

import seller.Seller

import dto.CartResponse
import dto.CartSummary
import dto.PriceInfo
import dto.RecommendationsResponse
import dto.UserIdentifier

import orders.RedirectUrl

import policy.PolicyTerms

import feedback.ReviewRequest
import survey.SurveyBody

/**
 * Contrato para operaciones de red del dominio de usuario.
 *
 * Cubre autenticación, perfil, cuenta, banco, direcciones,
 * catálogo básico y operaciones de pago relacionadas al usuario.
 */
interface UserRemoteApi {

    /**
     * Reads the policy named policyId.
     */
    suspend fun getPolicy(accessToken: String, vtexId: String, policyId: String): ApiResult<PolicyTerms>

    // region Autenticación

    suspend fun getRecommendations(credentials: LoginCredentialsDataPackage): ApiResult<RecommendationsResponse>

    /** Signs in with the credentials' email and password: the session token and the user's id. */
    suspend fun signIn(credentials: LoginCredentialsDataPackage, vtexId: String): ApiResult<AuthenticatorTokenResponse>

    /**
     * Returns Unit rather than ApiResult, so there is no result value to inspect; besides the
     * token it needs userId and deviceId.
     */
    suspend fun logoutUser(accessToken: String, vtexId: String, userId: String, deviceId: String)

    /**
     * Needs only the token and vtexId, with no userId, unlike most profile calls.
     */
    suspend fun getPrime(accessToken: String, vtexId: String): ApiResult<Prime>

    /**
     * The only call here that takes accessToken without a vtexId.
     */
    suspend fun getCartSummary(accessToken: String): ApiResult<CartSummary>

    // endregion

    // region Perfil

    suspend fun getUserProfile(accessToken: String, vtexId: String, userId: String): ApiResult<FullUserModel>

    /**
     * The body comes first, before accessToken and vtexId, as in requestValidationCode and
     * verifyValidationCode.
     */
    suspend fun getPrice(body: ChangePasswordBody, accessToken: String, vtexId: String): ApiResult<PriceInfo>

    /**
     * updateUserSettings takes the same body and ids plus two extra flags.
     */
    suspend fun updateUser(accessToken: String, vtexId: String, body: UpdateUserBody, userId: String): ApiResult<UpdateUserResponse>

    /**
     * sendLocales and externalUpdate are adjacent Booleans, so naming them at the call site keeps
     * them from being swapped.
     */
    suspend fun updateUserSettings(accessToken: String, vtexId: String, body: UpdateUserBody, userId: String, sendLocales: Boolean, externalUpdate: Boolean): ApiResult<UpdateUserResponse>

    /**
     * It has the same parameter types and result as acceptPrivacyPolicy, so the compiler cannot
     * tell a call to one from a call to the other.
     */
    suspend fun updatePrivacyPolicy(accessToken: String, vtexId: String, body: UpdateUserPrivacyPolicyBody, userId: String): ApiResult<UpdateUserResponse>

    /**
     * Names the user with a UserIdentifier passed first instead of a userId String, and answers
     * with a Boolean inside ApiResult.
     */
    suspend fun setNotificationPreferences(userIdentifier: UserIdentifier, accessToken: String, vtexId: String): ApiResult<Boolean>

    suspend fun updateAdultStatus(accessToken: String, vtexId: String, body: UpdateUserIsAdultBody, userId: String): ApiResult<UpdateUserResponse>

    suspend fun acceptPrivacyPolicy(accessToken: String, vtexId: String, body: UpdateUserPrivacyPolicyBody, userId: String): ApiResult<UpdateUserResponse>

    /**
     * userId comes before body here, while updateUser puts body before userId; the leading
     * Strings can still be swapped unnoticed.
     */
    suspend fun deleteAccount(accessToken: String, vtexId: String, userId: String, body: DeleteAccountBody): ApiResult<DeleteAccountResponse>

    suspend fun getContests(accessToken: String, vtexId: String): ApiResult<ContestsResponse>

    /**
     * Gives the cards as a list; deleteCard removes one by cardId and reports a DeleteCardState.
     */
    suspend fun getPaymentCards(accessToken: String, vtexId: String, userId: String): ApiResult<List<PaymentCard>>

    /**
     * Returns Unit like submitReview and logoutUser, and names the user by customerId instead of
     * userId.
     */
    suspend fun submitSurvey(accessToken: String, vtexId: String, customerId: String, body: SurveyBody)

    /** A product's review; productId names the product. */
    suspend fun submitReview(accessToken: String, vtexId: String, productId: String, body: ReviewRequest)

    // endregion

    // region Seguridad

    suspend fun requestValidationCode(body: RequestValidationCodeBody, accessToken: String, vtexId: String): ApiResult<ValidationCodeResponse>

    /** Checks a code the shop sent to a channel; a wrong, expired or used-up code is an error. */
    suspend fun verifyValidationCode(body: VerifyValidationCodeBody, accessToken: String, vtexId: String): ApiResult<ValidationCodeResponse>

    /** Sets a new password for the email with the code sent to it. */
    suspend fun recoverPassword(request: PasswordRecoveryRequest, vtexId: String): ApiResult<GenericResponse>

    /** Whether the shop has an account with the email. */
    suspend fun userExists(email: String, vtexId: String): ApiResult<Boolean>

    /** Signs a user up with the code sent to the email (its accessKey). */
    suspend fun registerUser(user: UserModel, vtexId: String): ApiResult<GenericResponse>

    // endregion

    // region Direcciones

    suspend fun saveAddress(accessToken: String, vtexId: String, address: Address, userId: String, country: String): ApiResult<GenericResponse>

    /**
     * Takes a country and yields one Address in ApiResult, while getAddressList takes no country
     * and yields List<Address>.
     */
    suspend fun getAddresses(accessToken: String, vtexId: String, userId: String, country: String): ApiResult<Address>

    /**
     * Unlike the other address calls, userId and address come before accessToken and vtexId.
     */
    suspend fun updateAddress(userId: String, address: Address, accessToken: String, vtexId: String): ApiResult<Address>

    suspend fun getAddressList(accessToken: String, vtexId: String, userId: String): ApiResult<List<Address>>

    /**
     * addressId is a separate String right after userId, so pass both by name.
     */
    suspend fun deleteAddress(accessToken: String, vtexId: String, userId: String, addressId: String): ApiResult<GenericResponse>

    // endregion

    // region Tiendas

    suspend fun getProductReviews(accessToken: String, vtexId: String, productId: String, country: String?): ApiResult<ProductReviews>

    // endregion

    // region Catálogo / Búsqueda

    suspend fun getCollection(seller: String, category: PathCategory, onlyAvailable: Boolean): ApiResult<CollectionResponse>

    /**
     * Free-text search within one seller; searchProductsPaged takes the same ids plus optional
     * ordering and paging.
     */
    suspend fun searchProducts(accessToken: String, vtexId: String, seller: String, query: String): ApiResult<ProductsResponse>

    /**
     * The category is a plain String here, while the collection calls take a PathCategory.
     */
    suspend fun searchProductsByCategory(accessToken: String, vtexId: String, seller: String, category: String, orderBy: String): ApiResult<ProductsResponse>

    /**
     * orderBy, page and pageSize are nullable here, while searchProductsByCategory requires orderBy.
     */
    suspend fun searchProductsPaged(accessToken: String, vtexId: String, seller: String, query: String, orderBy: String?, page: Int?, pageSize: Int?): ApiResult<ProductsResponse>

    /**
     * Needs no accessToken, only vtexId, the seller and the sku.
     */
    suspend fun getProductBySku(vtexId: String, seller: String, sku: String): ApiResult<ProductsResponse>

    /**
     * Same parameters and result type as getCollection and getCollectionProducts, so the three
     * differ only by name at the call site.
     */
    suspend fun getCollectionPage(seller: String, category: PathCategory, onlyAvailable: Boolean): ApiResult<CollectionResponse>

    suspend fun getCollectionProducts(seller: String, category: PathCategory, onlyAvailable: Boolean): ApiResult<CollectionResponse>

    suspend fun getUpselling(vtexId: String, seller: String): ApiResult<UpsellingResponse>

    // endregion

    // region Catálogo

    suspend fun deleteCard(accessToken: String, vtexId: String, userId: String, cardId: String): ApiResult<DeleteCardState>

    /**
     * seller comes before vtexId here and in getCatalogSegment, while getProductBySku and
     * getUpselling put vtexId first.
     */
    suspend fun getRestrictions(seller: String, vtexId: String): ApiResult<List<Restriction>>

    suspend fun getCatalogSegment(seller: String, vtexId: String): ApiResult<SegmentResponse>

    /**
     * Takes only optional custom Headers, with neither token nor vtexId.
     */
    suspend fun getStoreConfig(customHeaders: Headers?): ApiResult<StoreConfig>

    // endregion

    // region Carrito / Pago

    suspend fun getCart(accessToken: String, vtexId: String, cartId: String): ApiResult<CartResponse>

    suspend fun getBanks(accessToken: String, vtexId: String, userId: String): ApiResult<List<Bank>>

    /**
     * Needs the orderFormId as well as the userId; the coupon itself goes in the CuponBody.
     */
    suspend fun validateCoupon(accessToken: String, vtexId: String, userId: String, orderFormId: String, body: CuponBody): ApiResult<CuponValidationsResponse>

    // endregion

    // region Checkout / Órdenes

    suspend fun createCheckout(accessToken: String, vtexId: String, userId: String, cartId: String, deliveryWindow: String): ApiResult<Checkout>

    /**
     * Names the buyer by a consumer String instead of a userId.
     */
    suspend fun submitPayment(accessToken: String, vtexId: String, consumer: String, request: PaymentRequestBody): ApiResult<PaymentResponseBody>

    /**
     * Yields a RedirectUrl built from the UrlRequestBody, not a card model.
     */
    suspend fun getAddCardUrl(accessToken: String, vtexId: String, userId: String, body: UrlRequestBody): ApiResult<RedirectUrl>

    /**
     * orderGroup and gatewayTransactionId are both Strings next to userId; pass them by name.
     */
    suspend fun authorizePayment(accessToken: String, vtexId: String, userId: String, orderGroup: String, gatewayTransactionId: String, body: AuthorizePaymentBody): ApiResult<AuthorizePaymentResponse>

    /**
     * Keyed by sessionId rather than userId.
     */
    suspend fun sendVtexEvent(accessToken: String, vtexId: String, sessionId: String, body: VtexEventRequestBody): ApiResult<VtexEventResponse>

    // endregion

    // region Cuenta bancaria

    suspend fun addBankAccount(accessToken: String, vtexId: String, userId: String, data: AddBankAccountData): ApiResult<UserBankAccountsResponse>

    /**
     * Same parameters and result as addBankAccount and saveBankAccount, so the three differ only
     * by name at the call site.
     */
    suspend fun updateBankAccount(accessToken: String, vtexId: String, userId: String, data: AddBankAccountData): ApiResult<UserBankAccountsResponse>

    suspend fun saveBankAccount(accessToken: String, vtexId: String, userId: String, data: AddBankAccountData): ApiResult<UserBankAccountsResponse>

    suspend fun getBankAccounts(accessToken: String, vtexId: String, userId: String): ApiResult<UserBankAccountsResponse>

    /**
     * bank is a String, not the Bank model that getBanks returns, and the answer is a Boolean
     * inside ApiResult.
     */
    suspend fun checkAccountStatus(accessToken: String, vtexId: String, userId: String, bank: String): ApiResult<Boolean>

    // endregion

    // region Pedidos

    suspend fun getOrderList(accessToken: String, vtexId: String, userId: String, locale: Locale, page: Int): ApiResult<OrderList>

    /**
     * Takes the getOrderList parameters minus page, plus an orderId and a tracking flag.
     */
    suspend fun getOrderDetail(accessToken: String, vtexId: String, userId: String, orderId: String, locale: Locale, tracking: Boolean): ApiResult<OrderDetail>

    /** Asks the shop to cancel one of the user's orders; it refuses an order already being prepared. */
    suspend fun cancelOrder(accessToken: String, vtexId: String, userId: String, body: CancelOrderFormBody): ApiResult<CancelOrder>

    // endregion

    // region Sesión de tienda

    suspend fun refreshCookies(accessToken: String, vtexId: String, userId: String, refreshToken: String, sessionCookie: String, deviceId: String): ApiResult<RefreshCookiesResponse>

    // endregion

    // region Seller

    suspend fun getSeller(accessToken: String, vtexId: String, body: SellerRequestBody, userId: String): ApiResult<Seller?>

    /**
     * Works on an orderFormId, as validateCoupon does, rather than a userId, and its value type
     * ChangeSellerResponse? is nullable.
     */
    suspend fun changeSeller(accessToken: String, vtexId: String, orderFormId: String, body: ChangeSellerRequestBody): ApiResult<ChangeSellerResponse?>

    // endregion
}
