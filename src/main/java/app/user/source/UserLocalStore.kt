/*
 * Declares the device-side store for user state: session keys and tokens, the signed-in user in
 * basic, full and local forms, the default address, locale, rating info, seller, cookies and
 * pending order numbers. Members mostly come in set/get or set/observe pairs named for the same
 * item. Return styles differ: some give a bare value and others wrap it in ApiResult. Some members
 * suspend and others are synchronous, so each signature tells the caller whether it needs a
 * coroutine and how a failure can reach it.
 */
package app.user.source

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

import java.util.Locale

import result.ApiResult

import cookies.Cookie

import pendingorders.PendingOrder

import model.OrderRequest

import seller.Seller

import cancelorder.CancelOrderEntity

/**
 * Contrato para el almacenamiento local de datos de usuario.
 */
interface UserLocalStore {

    // region Sesión / Autenticación

    fun getConsumerKey(): String
    /**
     * Gives raw JSON text rather than a typed Address, so the caller parses it itself.
     */
    fun getSelectedAddressJson(): String
    fun getNanoId(): String
    /**
     * Suspends, unlike the synchronous setNotificationsToken and clearNotificationsToken, so it
     * can only be called from a coroutine.
     */
    suspend fun getNotificationsToken(): String
    /**
     * Reports failure through ApiResult; getEnvironmentTag and getCheckoutDomainCookies return a
     * plain String.
     */
    suspend fun getCredentials(): ApiResult<String?>
    suspend fun getEnvironmentTag(): String
    suspend fun getCheckoutDomainCookies(): String
    /**
     * Takes a nullable tag and reports the outcome as a Boolean rather than an ApiResult.
     */
    suspend fun setEnvironmentTag(tag: String?): Boolean
    /**
     * Yields whole PendingOrder objects, while the add and remove members below take only a
     * nullable order-number String.
     */
    suspend fun getPendingDetailOrders(): ApiResult<List<PendingOrder>>

    /**
     * Its counterparts by name are removePendingAnalyticsOrderNumber and
     * getPendingAnalyticsOrderNumbers, which yields List<String>.
     */
    suspend fun addPendingAnalyticsOrderNumber(orderNumber: String?)
    suspend fun addPendingDetailOrderNumber(orderNumber: String?)
    suspend fun saveCheckoutDomainCookies(cookies: String?)
    suspend fun saveDeeplinkUrl(url: String?)
    suspend fun removePendingDetailOrderNumber(orderNumber: String?)
    suspend fun removePendingAnalyticsOrderNumber(orderNumber: String?)
    suspend fun saveCheckoutPaymentMethod(paymentMethod: OrderRequest?)

    fun clearSession()

    fun clearDefaultAddress()

    fun clearNotificationsToken()

    // endregion

    // region Identidad

    fun observeBasicUser(): ApiResult<UserLocalBasicModel>
    /**
     * Not suspend, and it returns a single ApiResult rather than a stream despite the observe
     * prefix; observeBasicUser and observeUserLocal have the same shape.
     */
    fun observeFullUser(): ApiResult<FullUserModel>
    fun observeUserLocal(): ApiResult<UserLocalModel>
    suspend fun observeDeeplinkUrl(): ApiResult<String>
    suspend fun observeCheckoutPaymentMethod(): ApiResult<OrderRequest?>
    /**
     * The flag comes inside ApiResult, while isCheckoutAlreadyOpened returns a bare Boolean, so
     * the two are unwrapped differently.
     */
    suspend fun isCartFirstTime(): ApiResult<Boolean>
    suspend fun shouldShowOffersFtu(): ApiResult<Boolean>
    suspend fun isCheckoutAlreadyOpened(): Boolean

    fun saveUserLocal(user: UserLocalModel)
    fun setFullUser(user: FullUserModel)
    fun setBirthdate(birthdate: String)
    fun setSessionKey(sessionKey: String)
    fun setConsumerKey(consumer: String)
    fun setNeedsToEvaluateLocation(needsToEvaluate: Boolean)
    /**
     * Takes already encrypted text; its reader by name, getCredentials, yields ApiResult<String?>,
     * so callers must handle a null value.
     */
    fun saveCredentials(encrypted: String)
    fun setCountryFlagChanged(changed: Boolean)
    /**
     * The logout wipe. By default (true) the basic user and the biometric data are kept.
     */
    suspend fun setNewsletterSubscribed(keepBasicUserAndBiometrics: Boolean = true)
    fun setSeller(seller: Seller)
    suspend fun setShouldShowOffersFtu(show: Boolean)

    /** Marca que el checkout ya fue abierto. */
    suspend fun setFlagCheckoutAlreadyOpened(value: Boolean = true)
    /**
     * Takes Cookie objects, a different member from saveCheckoutDomainCookies, which takes one
     * nullable String.
     */
    fun setCookies(cookies: List<Cookie>)
    suspend fun setShouldShowCountriesBottomSheet(show: Boolean)
    suspend fun setCartFirstTime(isFirstTime: Boolean)
    fun setBiometricEnabled(enabled: Boolean)

    fun clearSeller()

    fun isBiometricPromptNeeded(): Boolean
    fun needsToEvaluateLocation(): Boolean

    fun isBiometricEnabled(): Boolean
    fun getAuthToken(): String
    fun getBirthdate(): String
    fun getSessionKey(): String

    /**
     * Wrapped in ApiResult, while the matching setter setShouldShowCountriesBottomSheet suspends
     * and returns nothing.
     */
    suspend fun shouldShowCountriesBottomSheet(): ApiResult<Boolean>
    fun isHomeDeprecated(): Boolean

    /**
     * Requires a non-null token, while setAuthToken accepts null.
     */
    fun setNotificationsToken(token: String)
    fun setAuthToken(token: String?)
    fun clearFullUser()

    fun getCookies(): ApiResult<List<Cookie>>

    suspend fun getPendingAnalyticsOrderNumbers(): ApiResult<List<String>>
    // endregion

    // region Ubicación

    fun setDefaultAddress(address: Address): ApiResult<Address?>
    /**
     * The setter setDefaultAddress returns ApiResult<Address?> too, so both reads and writes hand
     * the caller a result to check.
     */
    fun observeDefaultAddress(): ApiResult<Address?>

    fun setCancelOrderEntities(entities: List<CancelOrderEntity>)
    fun getCancelOrderEntities(): List<CancelOrderEntity>
    // endregion

    // region Preferencias (Locale, Rating)

    fun updateLocale(locale: Locale): ApiResult<Locale?>

    /**
     * updateLocale has the same ApiResult<Locale?> type, so a null Locale is a valid value by
     * type.
     */
    fun observeLocale(): ApiResult<Locale?>
    fun observeRatingInfo(): ApiResult<AppRatingInfo?>

    fun setIsHomeDeprecated(isHomeDeprecated: Boolean)
    fun setRatingInfo(info: AppRatingInfo)
    fun isCountryFlagChanged(): Boolean

    // endregion

    // region Seller

    fun observeSeller(): ApiResult<Seller?>

    // endregion
}
