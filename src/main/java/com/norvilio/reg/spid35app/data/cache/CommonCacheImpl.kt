/*
 * Persists user, session, address, seller, cookie, locale, order-tracking and assorted flag state
 * in the key-value store wrapped by SharedPreferencesCommon, one key per value from the companion
 * object. Objects are written as JSON through JsonHelper or Gson and parsed back on each read.
 * Most object readers return an ApiResult carrying an error when the stored string is null or
 * empty, and the parsed value otherwise. Clearing either writes an empty string, which those
 * readers then treat as absent, or removes the key so the next boolean read falls back to the
 * default it passes. setNewsletterSubscribed chains the private and public clear methods into one
 * reset of the stored session.
 */
package com.norvilio.reg.spid35app.data.cache

import pendingorders.PendingOrder
import app.user.source.UserLocalStore
import preferences.SharedPreferencesCommon
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexNanoId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import seller.Seller
import javax.inject.Inject
import model.OrderRequest
import logging.AppLog
import json.JsonHelper
import nanoid.generateNanoId
import nanoid.hasExpired
import java.util.Date
import java.util.Locale
import cancelorder.CancelOrderEntity
import cookies.Cookie
import result.ApiResult

/**
 * CommonCacheImpl
 *
 * Implementation of common cache operations backed by shared preferences.
 */
class CommonCacheImpl @Inject constructor(
    private val sharedPreferencesCommon: SharedPreferencesCommon,
) :
    UserLocalStore {
    /**
     * Writes two records per call: the whole model under USER and a reduced copy with only
     * firstName and email under USER_BASIC, so the two can later be cleared independently.
     */
    override fun saveUserLocal(userLocalModel: UserLocalModel) {
        sharedPreferencesCommon.putString(USER,
            JsonHelper.toJson(userLocalModel))
        sharedPreferencesCommon.putString(USER_BASIC,
            JsonHelper.toJson(UserLocalBasicModel(firstName = userLocalModel.firstName,
                email = userLocalModel.email,)))
    }

    override fun observeUserLocal(): ApiResult<UserLocalModel> {
        val json = sharedPreferencesCommon.getString(USER, "")
        // A missing key and the empty string that clearUser writes both give an error result; only
        // a non-empty string is parsed into UserLocalModel.
        return if (json.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(
                JsonHelper.fromJson<UserLocalModel?>(json, object : TypeToken<UserLocalModel>() {}.type))
        }
    }

    override fun observeBasicUser(): ApiResult<UserLocalBasicModel> {
        val json = sharedPreferencesCommon.getString(USER_BASIC, "")
        // Only saveUserLocal writes this key, so unless clearUserBasic has blanked it since, it
        // holds the firstName and email of the last full model saved.
        return if (json.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(JsonHelper.fromJson<UserLocalBasicModel?>(json,
                object : TypeToken<UserLocalBasicModel>() {}.type))
        }
    }

    /**
     * Cleared by clearFullUser, which blanks the same key.
     */
    override fun observeFullUser(): ApiResult<FullUserModel> {
        val json = sharedPreferencesCommon.getString(FULL_USER, "")
        return if (json.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(JsonHelper.fromJson<FullUserModel?>(json,
                object : TypeToken<FullUserModel>() {}.type))
        }
    }

    override fun setFullUser(user: FullUserModel) {
        sharedPreferencesCommon.putString(FULL_USER, JsonHelper.toJson(user))
    }

    private fun clearUser() {
        // Blanks rather than removes USER; observeUserLocal maps the empty string to an error
        // result.
        sharedPreferencesCommon.putString(USER, "")
    }

    private fun saveNanoId(id: VtexNanoId) {
        // Stored with Gson directly rather than JsonHelper, and getNanoId reads it back with Gson,
        // so the writer and the reader share one format.
        sharedPreferencesCommon.putString(
            VTEX_NANOID,
            Gson().toJson(id)
        )
    }

    /**
     * Read-modify-write of the whole pending list: the stored JSON is parsed, one entry stamped
     * with the current time is appended, and the full list is written back. Nothing deduplicates,
     * so adding the same order number twice stores two entries, both of which
     * removePendingDetailOrder later drops.
     */
    private fun addPendingDetailOrder(orderNumber: String?) {
        val json = sharedPreferencesCommon.getString(
            PENDING_ORDER_NUMBERS,
            ""
        )
        try {
            // Gson returns null for an empty string, so the first add starts from a new empty list
            // instead of failing.
            val currentOrders =
                (Gson().fromJson(json,
                    MutableList::class.java
                ) as MutableList<PendingOrder>?)
                    ?: mutableListOf()
            currentOrders.add(
                PendingOrder(
                    id = orderNumber,
                    date = Date()
                )
            )
            sharedPreferencesCommon.putString(
                PENDING_ORDER_NUMBERS,
                Gson().toJson(currentOrders)
            )
        } catch (e: Exception) {
            // Any exception is only logged; the stored list keeps its previous value and the
            // caller is not told.
            AppLog.error(e.message)
        }
    }

    /**
     * Called only from setDefaultAddress, writing each address field as a plain string rather than
     * as JSON.
     */
    private fun saveAnalyticsSeller(address: Address) {
        sharedPreferencesCommon.putString(
            ANALYTICS_SELLER_CITY,
            address.city
        )
        sharedPreferencesCommon.putString(
            ANALYTICS_SELLER_NEIGHBORHOOD,
            address.neighborhood
        )
        sharedPreferencesCommon.putString(
            ANALYTICS_SELLER_STATE,
            address.state
        )
    }

    /**
     * isAdding defaults to false, so callers that pass only the id, such as
     * removePendingDetailOrderNumber, take the remove path.
     */
    private fun updatePendingDetailOrder(id: String?, isAdding: Boolean = false) {
        if (isAdding) addPendingDetailOrder(id) else removePendingDetailOrder(
            id
        )
    }

    private fun updatePendingAnalyticsOrder(stringId: String?, isAdding: Boolean = false) {
        // Copies the stored set before editing so the instance handed back by the read is not
        // changed in place; the edited copy is then written as a whole.
        val currentSet = sharedPreferencesCommon.getStringSet(
            PENDING_ANALYTICS_ORDER_NUMBERS,
            mutableSetOf()
        ).toMutableSet()
        // Set semantics make both branches idempotent: adding an order number already present or
        // removing one that is absent leaves the set's contents as they were, and a null id is
        // stored like any other element.
        if (isAdding) currentSet.add(stringId) else currentSet.remove(stringId)
        sharedPreferencesCommon.putStringSet(
            PENDING_ANALYTICS_ORDER_NUMBERS,
            currentSet
        )
    }

    /**
     * Blanks the key read by getAuthToken and written by setAuthToken.
     */
    private fun clearAuthToken() {
        sharedPreferencesCommon.putString(AUTH_TOKEN, "")
    }

    private fun clearCartFirstTime() {
        sharedPreferencesCommon.remove(CART_FIRST_TIME)
    }

    private fun clearPendingAnalyticsOrders() {
        sharedPreferencesCommon.remove(PENDING_ANALYTICS_ORDER_NUMBERS)
    }

    private fun clearPendingDetailOrders() {
        sharedPreferencesCommon.remove(PENDING_ORDER_NUMBERS)
    }

    private fun clearCheckoutPaymentMethod() {
        sharedPreferencesCommon.remove(CHECKOUT_PAYMENT_METHOD)
    }

    private fun clearSessionKey() {
        // Blanked rather than removed, so getSessionKey returns an empty string either way.
        sharedPreferencesCommon.putString(SESSION_KEY, "")
    }

    private fun clearOffersFtuFlag() {
        sharedPreferencesCommon.remove(SHOW_OFFERS_FTU)
    }

    private fun clearUserBasic() {
        // Blanks USER_BASIC, after which observeBasicUser returns an error result.
        sharedPreferencesCommon.putString(USER_BASIC, "")
    }

    /**
     * Once SHOW_BIOMETRIC is removed, isBiometricPromptNeeded returns its default of true.
     */
    private fun clearBiometricState() {
        // With IS_BIOMETRIC_ENABLED gone, isBiometricEnabled reads its default of false.
        sharedPreferencesCommon.remove(IS_BIOMETRIC_ENABLED)
        sharedPreferencesCommon.remove(SHOW_BIOMETRIC)
        sharedPreferencesCommon.remove(CREDENTIALS)
    }

    /**
     * Drops every entry whose id equals orderNumber and rewrites the list; when nothing is stored
     * the key is left untouched.
     */
    private fun removePendingDetailOrder(orderNumber: String?) {
        val json = sharedPreferencesCommon.getString(
            PENDING_ORDER_NUMBERS,
            ""
        )

        try {
            if (!json.isNullOrBlank()) {
                val type = object : TypeToken<List<PendingOrder>>() {}.type
                val savedList =
                    Gson().fromJson<MutableList<PendingOrder>>(json,
                        type
                    )
                // Matching is on id alone, so a stored list with ids A, B, A and orderNumber A
                // leaves just B; a null orderNumber removes entries whose id is null.
                savedList.removeAll {
                    it.id == orderNumber
                }
                sharedPreferencesCommon.putString(
                    PENDING_ORDER_NUMBERS,
                    Gson().toJson(savedList)
                )
            }
        } catch (e: Exception) {
            // Failures are logged as warnings and leave the stored list unchanged.
            AppLog.warn(e.message)
        }
    }

    /**
     * SELECTED_ADDRESS is blanked rather than removed; observeDefaultAddress and getSelectedAddressJson
     * both treat blank as empty.
     */
    override fun clearDefaultAddress() {
        sharedPreferencesCommon.putString(SELECTED_ADDRESS, "")
        sharedPreferencesCommon.remove(ANALYTICS_SELLER_CITY)
        sharedPreferencesCommon.remove(ANALYTICS_SELLER_NEIGHBORHOOD)
        sharedPreferencesCommon.remove(ANALYTICS_SELLER_STATE)
    }

    override fun clearFullUser() {
        sharedPreferencesCommon.putString(FULL_USER, "")
    }

    override fun isCountryFlagChanged(): Boolean =
        sharedPreferencesCommon.getBoolean(COUNTRY_FLAG_CHANGED, false)

    /**
     * Passes true as the default, so the prompt counts as needed until clearSession stores false
     * for this key.
     */
    override fun isBiometricPromptNeeded(): Boolean =
        sharedPreferencesCommon.getBoolean(SHOW_BIOMETRIC, true)

    override fun needsToEvaluateLocation(): Boolean =
        sharedPreferencesCommon.getBoolean(NEED_TO_EVALUATE_LOCATION, false)

    override fun setNeedsToEvaluateLocation(value: Boolean) {
        sharedPreferencesCommon.putBoolean(NEED_TO_EVALUATE_LOCATION, value)
    }

    override fun setCountryFlagChanged(changed: Boolean) {
        sharedPreferencesCommon.putBoolean(
            COUNTRY_FLAG_CHANGED,
            changed
        )
    }

    override fun isHomeDeprecated(): Boolean =
        sharedPreferencesCommon.getBoolean(HOME_DEPRECATED, false)

    /**
     * The wrapper's getString result is nullable, so the elvis keeps the returned value non-null;
     * the other String getters in this class follow the same pattern.
     */
    override fun getConsumerKey(): String =
        sharedPreferencesCommon.getString(CONSUMER, "") ?: ""

    override fun setConsumerKey(consumer: String) {
        sharedPreferencesCommon.putString(CONSUMER, consumer)
    }

    override suspend fun setFlagCheckoutAlreadyOpened(flag: Boolean) {
        sharedPreferencesCommon.putBoolean(
            CHECKOUT_ALREADY_OPENED,
            flag
        )
    }

    override fun setNotificationsToken(token: String) {
        sharedPreferencesCommon.putString(
            FIREBASE_NOTIFICATIONS_TOKEN,
            token
        )
    }

    /**
     * Returns the raw stored JSON, not a parsed Address; an unset or cleared address gives an
     * empty string.
     */
    override fun getSelectedAddressJson(): String =
        sharedPreferencesCommon.getString(SELECTED_ADDRESS, "") ?: ""

    override fun setIsHomeDeprecated(isHomeDeprecated: Boolean) {
        sharedPreferencesCommon.putBoolean(
            HOME_DEPRECATED,
            isHomeDeprecated
        )
    }

    override fun getBirthdate(): String =
        sharedPreferencesCommon.getString(BIRTHDATE_KEY, "") ?: ""

    override fun getAuthToken(): String =
        sharedPreferencesCommon.getString(AUTH_TOKEN, "") ?: ""

    override fun setAuthToken(token: String?) {
        // The token is nullable and handed straight to the wrapper; getAuthToken maps a null read
        // to an empty string.
        sharedPreferencesCommon.putString(AUTH_TOKEN, token)
    }

    /**
     * Returns the stored nano id while it has not expired; otherwise stores and returns a new one.
     */
    override fun getNanoId(): String {
        // Passes null as the default, so the null check below separates an absent record from a
        // stored one.
        val nanoIdPref = sharedPreferencesCommon.getString(
            VTEX_NANOID,
            null
        )
        val newNanoId: String = generateNanoId()

        if (nanoIdPref != null) {
            try {
                // Parsed with Gson to match saveNanoId; a malformed record throws and is then
                // handled like an expired one.
                val vtexNanoId = Gson().fromJson<VtexNanoId>(nanoIdPref,
                    object : TypeToken<VtexNanoId>() {}.type
                )
                val isExpired: Boolean = vtexNanoId.timeStamp.hasExpired()

                if (!isExpired) {
                    // A readable, unexpired record is returned as is, with a null nanoId field
                    // turned into an empty string rather than replaced.
                    return vtexNanoId.nanoId.orEmpty()
                }
            } catch (e: Exception) {
                AppLog.warn(e.toString())
            }
        }

        // Every other path, whether nothing stored, unreadable or expired, overwrites the record
        // with the new id stamped with the current time, so later calls return this id until its
        // timestamp expires.
        saveNanoId(VtexNanoId(nanoId = newNanoId, timeStamp = Date()))
        return newNanoId
    }

    override fun getSessionKey(): String =
        sharedPreferencesCommon.getString(SESSION_KEY, "") ?: ""

    /**
     * Adds the order number to the pending analytics set; removePendingAnalyticsOrderNumber
     * removes it from the same set.
     */
    override suspend fun addPendingAnalyticsOrderNumber(orderNumber: String?) = updatePendingAnalyticsOrder(
        orderNumber,
        true
    )

    /**
     * Appends to the pending detail order list; removePendingDetailOrderNumber removes matching
     * entries from that list.
     */
    override suspend fun addPendingDetailOrderNumber(orderNumber: String?) = updatePendingDetailOrder(
        orderNumber,
        true
    )

    override fun setBiometricEnabled(enabled: Boolean) {
        sharedPreferencesCommon.putBoolean(
            IS_BIOMETRIC_ENABLED,
            enabled
        )
    }

    override fun setSessionKey(sessionKey: String) {
        sharedPreferencesCommon.putString(SESSION_KEY, sessionKey)
    }

    override suspend fun getEnvironmentTag(): String =
        sharedPreferencesCommon.getString(ENVIRONMENT_TAG, "") ?: ""

    override fun isBiometricEnabled(): Boolean =
        sharedPreferencesCommon.getBoolean(IS_BIOMETRIC_ENABLED, false)

    /**
     * Stores the value under ENVIRONMENT_TAG, which getEnvironmentTag reads, and always returns true.
     */
    override suspend fun setEnvironmentTag(tag: String?): Boolean {
        sharedPreferencesCommon.putString(ENVIRONMENT_TAG, tag)
        return true
    }

    override fun setCookies(cookies: List<Cookie>) {
        // Stored as a JSON array; clearCookies writes the JSON form of an empty list rather than
        // an empty string.
        sharedPreferencesCommon.putString(COOKIES, JsonHelper.toJson(cookies))
    }

    override suspend fun getCredentials(): ApiResult<String?> {
        val userToken =
            sharedPreferencesCommon.getString(CREDENTIALS, "")
        // Only a non-empty string counts as success, and it is passed through exactly as
        // saveCredentials stored it, with no decoding here.
        return if (userToken.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(userToken)
        }
    }

    override fun saveCredentials(encrypted: String) {
        sharedPreferencesCommon.putString(CREDENTIALS, encrypted)
    }

    override suspend fun saveCheckoutDomainCookies(cookies: String?) {
        sharedPreferencesCommon.putString(CHECKOUT_DOMAIN_COOKIES, cookies)
    }

    override suspend fun saveDeeplinkUrl(url: String?) {
        sharedPreferencesCommon.putString(DEEPLINK_URL, url)
    }

    override suspend fun getPendingAnalyticsOrderNumbers(): ApiResult<List<String>> {
        // The stored set can hold a null added through updatePendingAnalyticsOrder; filterNotNull
        // drops it, so a set of A, null and B yields a list of just A and B.
        val ids = sharedPreferencesCommon.getStringSet(
            PENDING_ANALYTICS_ORDER_NUMBERS,
            mutableSetOf(),
        ).filterNotNull()
        return ApiResult(ids)
    }

    override suspend fun getPendingDetailOrders(): ApiResult<List<PendingOrder>> {
        return try {
            val json = sharedPreferencesCommon.getString(PENDING_ORDER_NUMBERS, "")
            val type = object : TypeToken<List<PendingOrder>>() {}.type
            val orders = Gson().fromJson<List<PendingOrder>>(json, type)
            ApiResult(orders)
        } catch (e: Exception) {
            // On any exception the key is removed and an empty list returned, so an unreadable
            // value is discarded instead of failing on every later call.
            clearPendingDetailOrders()
            ApiResult(emptyList())
        }
    }

    override suspend fun observeDeeplinkUrl(): ApiResult<String> {
        // Wraps whatever the read returns, the empty default included, instead of producing an
        // error for an unset key as the other observe methods do.
        val email = sharedPreferencesCommon.getString(DEEPLINK_URL, "")
        return ApiResult(email)
    }

    override suspend fun getCheckoutDomainCookies(): String {
        return sharedPreferencesCommon.getString(CHECKOUT_DOMAIN_COOKIES, "") ?: ""
    }

    override suspend fun getNotificationsToken(): String {
        return sharedPreferencesCommon.getString(FIREBASE_NOTIFICATIONS_TOKEN, "") ?: ""
    }

    override suspend fun observeCheckoutPaymentMethod(): ApiResult<OrderRequest?> {
        val json = sharedPreferencesCommon.getString(CHECKOUT_PAYMENT_METHOD, "")
        return if (json.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(JsonHelper.fromJson<OrderRequest?>(json, object : TypeToken<OrderRequest>() {}.type))
        }
    }

    override suspend fun saveCheckoutPaymentMethod(paymentMethod: OrderRequest?) {
        // Written whole as JSON; setNewsletterSubscribed removes the key through
        // clearCheckoutPaymentMethod, after which observeCheckoutPaymentMethod gives an error
        // result.
        sharedPreferencesCommon.putString(
            CHECKOUT_PAYMENT_METHOD,
            JsonHelper.toJson(paymentMethod)
        )
    }

    override suspend fun isCheckoutAlreadyOpened(): Boolean =
        sharedPreferencesCommon.getBoolean(CHECKOUT_ALREADY_OPENED, false)

    override suspend fun setShouldShowOffersFtu(show: Boolean) {
        sharedPreferencesCommon.putBoolean(SHOW_OFFERS_FTU, show)
    }

    /**
     * Defaults to true when unset; setShouldShowOffersFtu writes the same key.
     */
    override suspend fun shouldShowOffersFtu(): ApiResult<Boolean> {
        val enabled = sharedPreferencesCommon.getBoolean(SHOW_OFFERS_FTU, true)
        return ApiResult(enabled)
    }

    override suspend fun isCartFirstTime(): ApiResult<Boolean> {
        // Passes true as the default, so the cart counts as first-time until
        // setCartFirstTime(false) is stored.
        val firstTime = sharedPreferencesCommon.getBoolean(CART_FIRST_TIME, true)
        return ApiResult(firstTime)
    }

    override fun clearSession() {
        // Touches only SHOW_BIOMETRIC, storing false; tokens, user data and credentials stay, and
        // isBiometricPromptNeeded then returns false.
        sharedPreferencesCommon.putBoolean(SHOW_BIOMETRIC, false)
    }

    override fun setRatingInfo(appRatingInfo: AppRatingInfo) {
        sharedPreferencesCommon.putString(
            APP_RATING_INFO,
            JsonHelper.toJson(appRatingInfo)
        )
    }

    override fun observeRatingInfo(): ApiResult<AppRatingInfo?> {
        val json = sharedPreferencesCommon.getString(APP_RATING_INFO, "")
        return if (json.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(
                JsonHelper.fromJson<AppRatingInfo?>(
                    json,
                    object : TypeToken<AppRatingInfo>() {}.type
            ))
        }
    }

    override fun clearSeller() {
        // Blanks only the SELLER JSON, so observeSeller then returns an error; the
        // ANALYTICS_SELLER_NAME value written by setSeller stays.
        sharedPreferencesCommon.putString(SELLER, "")
    }

    override fun getCancelOrderEntities(): List<CancelOrderEntity> {
        val recentSearchesJson = sharedPreferencesCommon.getString(
            CANCEL_ORDER_ENTITY,
            ""
        )
        // Unlike the ApiResult readers, an unset or empty value yields an empty list instead of an
        // error.
        return if (recentSearchesJson.isNullOrEmpty()) {
            listOf()
        } else {
            JsonHelper.fromJson(recentSearchesJson, object : TypeToken<List<CancelOrderEntity>>() {}.type)
        }
    }

    override fun setCancelOrderEntities(list: List<CancelOrderEntity>) {
        val savedRecentSearches = JsonHelper.toJson(list)
        sharedPreferencesCommon.putString(CANCEL_ORDER_ENTITY, savedRecentSearches)
    }

    override fun getCookies(): ApiResult<List<Cookie>> {
        val json = sharedPreferencesCommon.getString(COOKIES, "")
        return if (json.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(JsonHelper.fromJson<List<Cookie>?>(json, object : TypeToken<List<Cookie>>() {}.type))
        }
    }

    override fun observeDefaultAddress(): ApiResult<Address?> {
        return try {
            val observeAddressLocal  = sharedPreferencesCommon.getString(SELECTED_ADDRESS, "")
            // Reported with a Throwable whose message is JsonNullOrEmpty, so callers can tell this
            // case from a parse failure by its message.
            if (observeAddressLocal.isNullOrEmpty()) {
                AppLog.warn("JsonNullOrEmpty")
                ApiResult(error = Throwable("JsonNullOrEmpty"))
            } else {
                ApiResult(JsonHelper.fromJson<Address>(
                    observeAddressLocal,
                    object : TypeToken<Address>() {}.type
                ))
            }
        } catch (e: Exception) {
            // Any parse exception becomes an error result carrying only its message; the original
            // exception and its stack trace are not kept.
            ApiResult(error = Throwable(e.message))
        }
    }

    override fun setDefaultAddress(address: Address): ApiResult<Address?> {
        val newAddress = JsonHelper.toJson(address)
        sharedPreferencesCommon.putString(SELECTED_ADDRESS,newAddress)
        // The city, neighborhood and state are stored separately as well, and clearDefaultAddress
        // removes them.
        saveAnalyticsSeller(address)
        // Logs the whole address through its string form; the returned result always wraps the
        // input address.
        AppLog.info("saveAddressLocal: $address")
        return ApiResult(address)
    }

    override fun observeSeller(): ApiResult<Seller?> {
        val json = sharedPreferencesCommon.getString(SELLER, "")
        return if (json.isNullOrEmpty()) {
            ApiResult(error = Exception())
        } else {
            ApiResult(JsonHelper.fromJson<Seller?>(
                json,
                object : TypeToken<Seller>() {}.type)
            )
        }
    }

    override fun setSeller(seller: Seller) {
        val json = JsonHelper.toJson(seller)
        sharedPreferencesCommon.putString(SELLER, json)
        // The seller name is also stored under its own key as a plain string, next to the full
        // JSON.
        sharedPreferencesCommon.putString(ANALYTICS_SELLER_NAME, seller.name)
    }

    override fun setBirthdate(birthdate: String) {
        sharedPreferencesCommon.putString(BIRTHDATE_KEY, birthdate)
    }


    override suspend fun setShouldShowCountriesBottomSheet(show: Boolean) {
        sharedPreferencesCommon.putBoolean(
            SHOW_COUNTRIES_BOTTOM_SHEET,
            show
        )
    }

    /**
     * Passes true as the default, so the sheet counts as to be shown until
     * setShouldShowCountriesBottomSheet(false) is stored.
     */
    override suspend fun shouldShowCountriesBottomSheet(): ApiResult<Boolean> =
        ApiResult(
            sharedPreferencesCommon.getBoolean(SHOW_COUNTRIES_BOTTOM_SHEET, true)
        )

    fun clearCookies() {
        // Stores the JSON form of an empty list, unlike the other clear methods here, which write
        // an empty string or remove the key.
        sharedPreferencesCommon.putString(COOKIES, JsonHelper.toJson(emptyList<Cookie>()))
    }

    fun clearBirthdate() {
        // Blanks the value, so getBirthdate returns an empty string afterwards.
        sharedPreferencesCommon.putString(BIRTHDATE_KEY, "")
    }

    // When keepBasicUserAndBiometrics is true the basic user and biometric data are kept.
    override suspend fun setNewsletterSubscribed(keepBasicUserAndBiometrics: Boolean) {
        // Every call below writes or removes keys that no other call in this method touches, so
        // the order of steps does not change the final stored state; SELLER,
        // ANALYTICS_SELLER_NAME, the nano id, the locale and the other keys not named here
        // survive.
        clearCookies()
        // Stores false rather than removing the key; isCheckoutAlreadyOpened reads false either
        // way.
        setFlagCheckoutAlreadyOpened(false)
        clearAuthToken()
        clearSessionKey()
        clearDefaultAddress()
        clearUser()
        clearFullUser()
        clearBirthdate()
        // Removed boolean keys fall back to their read defaults, so isCartFirstTime and
        // shouldShowOffersFtu report true again.
        clearCartFirstTime()
        // Both pending order stores are removed outright, so the next addPendingDetailOrderNumber
        // starts a fresh list and getPendingAnalyticsOrderNumbers yields an empty list.
        clearPendingDetailOrders()
        clearPendingAnalyticsOrders()
        clearOffersFtuFlag()
        clearCheckoutPaymentMethod()
        // With keepBasicUserAndBiometrics true, USER is cleared but USER_BASIC survives, so
        // observeBasicUser can still succeed while observeUserLocal fails.
        if (!keepBasicUserAndBiometrics) {
            clearUserBasic()
            // Also removes CREDENTIALS, so getCredentials then returns an error.
            clearBiometricState()
        }
    }

    /**
     * Uses the default isAdding of false, so this removes the number from the analytics set;
     * removing an absent number rewrites the set unchanged.
     */
    override suspend fun removePendingAnalyticsOrderNumber(orderNumber: String?) = updatePendingAnalyticsOrder(
        orderNumber
    )

    override suspend fun setCartFirstTime(isFirstTime: Boolean) {
        sharedPreferencesCommon.putBoolean(
            CART_FIRST_TIME,
            isFirstTime
        )
    }
    /**
     * Also relies on the false default, routing to removePendingDetailOrder.
     */
    override suspend fun removePendingDetailOrderNumber(orderNumber: String?) = updatePendingDetailOrder(
        orderNumber
    )

    /**
     * Blanks the token, after which getNotificationsToken returns an empty string.
     */
    override fun clearNotificationsToken() {
        sharedPreferencesCommon.putString(
            FIREBASE_NOTIFICATIONS_TOKEN,
            ""
        )
    }

    override fun updateLocale(locale: Locale): ApiResult<Locale?> {
        sharedPreferencesCommon.putString(SELECTED_LOCALE_KEY,
            JsonHelper.toJson(locale))
        // Returns the given locale as success whatever the write did; observeLocale parses the
        // stored JSON back.
        return ApiResult(locale)
    }

    override fun observeLocale(): ApiResult<Locale?> {
        val localeString =
            sharedPreferencesCommon.getString(SELECTED_LOCALE_KEY, "")
        // Logs the raw stored string before any check, so an empty value is logged too.
        AppLog.info("getLocaleLocal(): Locale as string is $localeString")
        return if (localeString.isNullOrEmpty()) {
            // The exception is created only to log its stack trace and to be carried as the error;
            // nothing throws it.
            val exception: Exception = Exception()
            AppLog.info("getLocaleLocal(): Locale generated an exception ${exception.stackTraceToString()}")
            ApiResult(error = exception)
        } else {
            // Parsed with a TypeToken for Locale; the display fields logged next come from the
            // parsed object and are rendered in the device's default locale.
            val json = JsonHelper.fromJson<Locale>(localeString,
                object : TypeToken<Locale>() {}.type
            )
            AppLog.info(
                "getLocaleLocal(): Locale is ${json.displayName} ${json.country} ${json.displayLanguage} ${json.displayVariant}"
            )
            ApiResult(json)
        }
    }

    /**
     * Each constant is the storage key for one value; changing a string leaves data saved under
     * the old key unread, and two constants sharing a string would overwrite each other.
     */
    companion object {
        private const val USER = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.user"
        private const val USER_BASIC = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.userBasic"
        private const val FULL_USER = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.fullUser"
        private const val VTEX_NANOID = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.nanoId"
        private const val PENDING_ORDER_NUMBERS =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.pendingDetailOrderNumbers"
        private const val PENDING_ANALYTICS_ORDER_NUMBERS =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.pendingAnalyticsOrderNumbers"
        private const val ANALYTICS_SELLER_CITY =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.analyticsSellerCity"
        private const val ANALYTICS_SELLER_NEIGHBORHOOD =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.analyticsSellerNeighborhood"
        private const val ANALYTICS_SELLER_STATE =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.analyticsSellerState"
        private const val ANALYTICS_SELLER_NAME =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.analyticsSellerName"
        private const val AUTH_TOKEN = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.authToken"
        private const val CART_FIRST_TIME = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.isCartFirstTime"
        private const val CHECKOUT_PAYMENT_METHOD =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.checkoutSelectedPaymentMethod"
        private const val SESSION_KEY = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sessionKey"
        private const val SHOW_OFFERS_FTU =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.shouldShowOffersFtuOnboarding"
        private const val IS_BIOMETRIC_ENABLED =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.isBiometricEnabled"
        private const val SHOW_BIOMETRIC =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.isBiometricPromptNeeded"
        private const val CREDENTIALS = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.credentials"
        private const val NEED_TO_EVALUATE_LOCATION =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.needToEvaluateLocation"
        private const val BIRTHDATE_KEY = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.birthdateKey"
        private const val CHECKOUT_DOMAIN_COOKIES =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.choeckoutDomainCookies"
        private const val SELECTED_LOCALE_KEY =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.selectedLocaleKey"
        private const val COOKIES = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.cookies"
        private const val HOME_DEPRECATED = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.isHomeDeprecated"
        private const val CONSUMER = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.consumer"
        private const val SELLER = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.seller"
        private const val SHOW_COUNTRIES_BOTTOM_SHEET =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.shouldShowCountriesBottomSheet"
        private const val FIREBASE_NOTIFICATIONS_TOKEN =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.firebaseNotificationsToken"
        private const val SELECTED_ADDRESS = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.selectedAddress"
        private const val ENVIRONMENT_TAG = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag"
        private const val APP_RATING_INFO = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.appRateInfo"
        private const val CHECKOUT_ALREADY_OPENED =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.checkoutAlreadyOpened"
        private const val COUNTRY_FLAG_CHANGED =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.countryFlagChanged"
        private const val DEEPLINK_URL = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.deeplinkUrl"
        private const val CANCEL_ORDER_ENTITY =
            "com.norvilio.reg.spid35app.data.cache.sharedPreferences.cancelOrderEntity"
    }
}
